/*
 * Maps numbers and names back to ArQuality2 constants through the single INSTANCE, which
 * ArQuality2.valueMap hands to the keyed writer and reader. A static array indexed by wire number
 * serves number lookups. Name lookups switch on length first and only then compare text, so a name
 * whose length is not listed costs no string comparison.
 */
package us.galbevio.gui.lib;

enum ArQualityValueMap implements EnumLookup {

  INSTANCE;

  /**
   * The index of each entry equals that constant's wire number. A new constant needs a larger
   * array and a new entry here, or lookup returns null for it.
   */
  private static final ArQuality2[] VALUES = new ArQuality2[7];
  static {
    VALUES[0] = ArQuality2.ArQualityNotAvailable;
    VALUES[1] = ArQuality2.ArQualityLimitedUnknown;
    VALUES[2] = ArQuality2.ArQualityLimitedInitializing;
    VALUES[3] = ArQuality2.ArQualityLimitedRelocalizing;
    VALUES[4] = ArQuality2.ArQualityLimitedExcessiveMotion;
    VALUES[5] = ArQuality2.ArQualityLimitedInsufficientFeatures;
    VALUES[6] = ArQuality2.ArQualityNormal;
  }

  /**
   * Interface form of lookup, typed as EnumValue.
   */
  @Override
  public final EnumValue findValueByNumber(int value) {
    return lookup(value);
  }

  public static ArQuality2 lookup(int value) {
    // The bounds check turns negative or too-large numbers, such as -1 or 7, into null rather than
    // an ArrayIndexOutOfBoundsException.
    if (value < 0 || value >= VALUES.length) {
      return null;
    }
    return VALUES[value];
  }

  /**
   * Expects a non-null name, because length() is read before any comparison.
   */
  @Override
  public final EnumValue findValueByName(CharSequence name) {

    switch (name.length()) {
      case 15:
        if (Strings.contentEquals("ArQualityNormal", name)) return VALUES[6];
        break;
      case 21:
        if (Strings.contentEquals("ArQualityNotAvailable", name)) return VALUES[0];
        break;
      case 23:
        if (Strings.contentEquals("ArQualityLimitedUnknown", name)) return VALUES[1];
        break;
      // Two names share length 28, so both comparisons sit under one case.
      // ArQualityLimitedRelocalizing fails the first test and matches the second, giving
      // VALUES[3].
      case 28:
        if (Strings.contentEquals("ArQualityLimitedInitializing", name)) return VALUES[2];
        if (Strings.contentEquals("ArQualityLimitedRelocalizing", name)) return VALUES[3];
        break;
      case 31:
        if (Strings.contentEquals("ArQualityLimitedExcessiveMotion", name)) return VALUES[4];
        break;
      case 36:
        if (Strings.contentEquals("ArQualityLimitedInsufficientFeatures", name)) return VALUES[5];
        break;
    }
    
    // Reached for an unknown name of a listed length or for any other length.
    return null;
  }
}
