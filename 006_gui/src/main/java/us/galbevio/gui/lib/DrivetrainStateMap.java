/*
 * Resolves DrivetrainState2 constants either from a number, by array index, or from a name, by its
 * length and then its exact text. Each lookup returns null when nothing matches. INSTANCE is the
 * value map that DrivetrainState2.internalValueMap hands to the message readers and writers.
 */
package us.galbevio.gui.lib;

enum DrivetrainStateMap implements EnumLookup {
  INSTANCE;

  public static DrivetrainState2 forNumber(final int anInt) {
    // Numbers equal array indexes, so the bounds check is the whole validation: 4 gives
    // SAFETY_FAULT, while 5 or -1 gives null.
    return (anInt < 0 || anInt >= VALUES.length) ? null : VALUES[anInt];
  }

  private static final DrivetrainState2[] VALUES;

  static {
    // Slot i must hold the constant whose number is i, because forNumber indexes by the number
    // itself.
    VALUES = new DrivetrainState2[5];
    VALUES[0] = DrivetrainState2.DRIVETRAIN_STATE_NORMAL;
    VALUES[1] = DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_CURRENT;
    VALUES[2] = DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_POSITION;
    VALUES[3] = DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_EFFORT;
    VALUES[4] = DrivetrainState2.DRIVETRAIN_STATE_SAFETY_FAULT;
  }


  @Override
  public EnumValue findValueByName(final CharSequence chars) {
    CharSequence name = chars;
    // Each of the lengths 23, 29, 36, 37 and 38 belongs to one name only, so each branch does a
    // single comparison. An empty name, any other length, or the right length with different text
    // all end at null.
    switch (chars.length()) {
      case 23: {
        if (Strings.isEqual("DRIVETRAIN_STATE_NORMAL", name))
          return DrivetrainState2.DRIVETRAIN_STATE_NORMAL;
        break;
      }
      case 29: {
        if (Strings.isEqual("DRIVETRAIN_STATE_SAFETY_FAULT", name))
          return DrivetrainState2.DRIVETRAIN_STATE_SAFETY_FAULT;
        break;
      }
      case 36: {
        if (Strings.isEqual("DRIVETRAIN_STATE_UNCALIBRATED_EFFORT", name))
          return DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_EFFORT;
        break;
      }
      case 37: {
        if (Strings.isEqual("DRIVETRAIN_STATE_UNCALIBRATED_CURRENT", name))
          return DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_CURRENT;
        break;
      }
      case 38: {
        if (Strings.isEqual("DRIVETRAIN_STATE_UNCALIBRATED_POSITION", name))
          return DrivetrainState2.DRIVETRAIN_STATE_UNCALIBRATED_POSITION;
        break;
      }
    }
    return null;
  }

  /**
   * Delegates to the static forNumber, so lookups by number and through the map share the same
   * range check.
   */
  @Override
  public EnumValue findValueByNumber(int number) {
    return forNumber(number);
  }

}
