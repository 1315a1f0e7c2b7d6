/*
 * Resolves CreationStatus values from numbers through an array indexed by number, and from names
 * through a switch on name length followed by a content comparison; unknown numbers or names give
 * null.
 */
package us.galbevio.gui.lib;

/**
 * Converts between names or numbers and {@link CreationStatus} values.
 */
enum CreationStatusResolver implements EnumLookup {
  INSTANCE;

  /**
   * The array index equals each constant's number, so a new constant needs a larger array, a new
   * slot and a name case.
   */
  private static final CreationStatus[] valuesByNumber = new CreationStatus[5];
  static {
    valuesByNumber[ 0 ] = CreationStatus.Unknown;
    valuesByNumber[ 1 ] = CreationStatus.Success;
    valuesByNumber[ 2 ] = CreationStatus.OtherError;
    valuesByNumber[ 3 ] = CreationStatus.FailureNumerical;
    valuesByNumber[ 4 ] = CreationStatus.FailureLockedOut;
  }

  public static CreationStatus fromNumber(int number) {
    // For example 4 returns FailureLockedOut, while -1 or 5 return null instead of throwing.
    if (number < 0 || number >= valuesByNumber.length) {
      return null;
    }
    return valuesByNumber[ number ];
  }

  @Override
  public final EnumValue findValueByName(CharSequence name) {
    // Length narrows the candidates before any comparison: a 16-character name is tested only
    // against FailureNumerical and FailureLockedOut, and any other length, such as 6, returns null
    // at once.
    switch (name.length()) {
      case 7:
        if (Strings.contentEquals("Unknown", name)) {
          return CreationStatus.Unknown;
        } else if (Strings.contentEquals("Success", name)) {
          return CreationStatus.Success;
        }
        break;
      case 10:
        if (Strings.contentEquals("OtherError", name)) {
          return CreationStatus.OtherError;
        }
        break;
      case 16:
        if (Strings.contentEquals("FailureNumerical", name)) {
          return CreationStatus.FailureNumerical;
        } else if (Strings.contentEquals("FailureLockedOut", name)) {
          return CreationStatus.FailureLockedOut;
        }
        break;
    }
    return null;
  }

  @Override
  public final EnumValue findValueByNumber(int number) {
    return fromNumber(number);
  }
}
