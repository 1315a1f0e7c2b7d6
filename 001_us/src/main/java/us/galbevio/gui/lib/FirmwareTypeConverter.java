/*
 * Maps numbers and names back to FirmwareType constants through one array, where each constant's
 * index equals its ordinal. INSTANCE is the single lookup object that FirmwareType.getConverter
 * hands out.
 */
package us.galbevio.gui.lib;

enum FirmwareTypeConverter implements EnumLookup {

  INSTANCE;

  private static final FirmwareType[] valuesByNumber = {
                                                               FirmwareType.APPLICATION,
                                                               FirmwareType.BOOTLOADER,
                                                               FirmwareType.OTHER,
                                                               };

  /**
   * The bounds check makes any negative number, or any number of 3 or more, return null instead of
   * throwing.
   */
  public static FirmwareType lookup(int number) {
    return number < 0 || number >= valuesByNumber.length ? null : valuesByNumber[number];
  }

  @Override
  public final EnumValue findValueByNumber(int number) {
    return lookup(number);
  }

  @Override
  public final EnumValue findValueByName(CharSequence name) {
    // Runs a linear scan that compares character content, so any CharSequence can be passed. It
    // returns null when no name matches.
    for (FirmwareType value : valuesByNumber) {
      if (value.getName().contentEquals(name)) {
        return value;
      }
    }
    return null;
  }
}
