/*
 * Maps wire numbers and exact names to Status constants for StatusMessage's parsers, and returns
 * null for anything unmatched.
 */
package us.galbevio.gui.lib;

enum StatusHelper implements EnumLookup {
  INSTANCE;

  public static Status forNumber(final int value) {
    // forNumber(4) and forNumber(-1) both return null because the table has four entries.
    if (value < 0 || value >= values.length) { return null; }
    return values[value];
  }

  @Override
  public final EnumValue findValueByNumber(final int number) {
    return forNumber(number);
  }

  @Override
  public final EnumValue findValueByName(final CharSequence name) {
    // Unknown and Success are both seven letters long, so both are tried under one length check.
    if (name.length() == 7) {
      if (MessageUtils.nameEquals("Unknown", name)) {
        return Status.Unknown;
      }
      if (MessageUtils.nameEquals("Success", name)) {
        return Status.Success;
      }
    }
    if (name.length() == 10 && MessageUtils.nameEquals("OtherError", name)) {
      return Status.OtherError;
    }
    if (name.length() == 20 && MessageUtils.nameEquals("PartiallyDefinedGate", name)) {
      return Status.PartiallyDefinedGate;
    }
    return null;
  }

  /**
   * Each entry sits at the index equal to its number.
   */
  private static final Status[] values;
  static {
    values = new Status[4];
    values[0] = Status.Unknown;
    values[1] = Status.Success;
    values[2] = Status.OtherError;
    values[3] = Status.PartiallyDefinedGate;
  }
}
