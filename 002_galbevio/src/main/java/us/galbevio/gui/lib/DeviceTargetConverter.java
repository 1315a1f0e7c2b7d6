/*
 * Turns wire numbers and names back into DeviceTarget constants for the request's parsers and
 * writers.
 */
package us.galbevio.gui.lib;

enum DeviceTargetConverter implements EnumLookup
{
  INSTANCE;

  /**
   * Indexed by wire value, which holds because the numbers run 0 to 3 without gaps.
   */
  private static final DeviceTarget[] values;
  static
  {
    values = new DeviceTarget[4];
    values[0] = DeviceTarget.None;
    values[1] = DeviceTarget.Robot;
    values[2] = DeviceTarget.MobileIO;
    values[3] = DeviceTarget.Static;
  }

  public static DeviceTarget findByNumber(final int value) {
    // Guards both ends, so -1 or 4 yield null instead of an index exception.
    if (value < 0 || value >= values.length)
      return null;
      
    return values[value];
  }



	@Override
	public final EnumValue findValueByName(final CharSequence value) {
	  // Switching on length first means at most one compare per call; "Static" has length 6 and
	  // reaches only that case.
	  switch (value.length()) {
      case 4: 
        if (Strings.contentEquals("None", value))
          return DeviceTarget.None;
        break;
      case 5: 
        if (Strings.contentEquals("Robot", value))
          return DeviceTarget.Robot;
        break;
      case 6: 
        if (Strings.contentEquals("Static", value))
          return DeviceTarget.Static;
        break;
      case 8: 
        if (Strings.contentEquals("MobileIO", value))
          return DeviceTarget.MobileIO;
        break;
    }
	  
		return null;
	}

	@Override
	public final EnumValue findValueByNumber(final int value) {
	  return findByNumber(value);
	}
	
	

}
