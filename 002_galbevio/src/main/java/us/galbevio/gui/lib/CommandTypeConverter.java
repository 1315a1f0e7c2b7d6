/*
 * Maps wire numbers and names back to CommandType constants for the request's parsers and writers.
 */
package us.galbevio.gui.lib;

enum CommandTypeConverter implements EnumLookup
{
  INSTANCE;

  /**
   * Indexed by wire value, which works because the values run 0, 1, 2 with no gaps.
   */
  private static final CommandType[] values;
  static
  {
    values = new CommandType[3];
    values[0] = CommandType.NoCommand;
    values[1] = CommandType.List;
    values[2] = CommandType.Autonumber;
  }

  public static CommandType findByNumber(final int value) {
    // Out-of-range numbers such as 3 or -1 yield null rather than throwing.
    if (value < 0 || value >= values.length)
      return null;
      
    return values[value];
  }



	@Override
	public final EnumValue findValueByName(final CharSequence value) {
	  // Length narrows the choice to one candidate before the content compare; any other length
	  // yields null.
	  switch (value.length()) {
      case 4: 
        if (Strings.contentEquals("List", value))
          return CommandType.List;
        break;
      case 9: 
        if (Strings.contentEquals("NoCommand", value))
          return CommandType.NoCommand;
        break;
      case 10: 
        if (Strings.contentEquals("Autonumber", value))
          return CommandType.Autonumber;
        break;
    }
	  
		return null;
	}

	@Override
	public final EnumValue findValueByNumber(final int value) {
	  return findByNumber(value);
	}
	
	

}
