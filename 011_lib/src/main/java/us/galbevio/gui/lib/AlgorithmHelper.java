/*
 * Looks up Algorithm constants by wire number through a table, or by exact name, and returns null
 * when nothing matches.
 */
package us.galbevio.gui.lib;

enum AlgorithmHelper implements EnumLookup {
  INSTANCE;

  public static Algorithm forNumber(final int value) {
    // The range check keeps negative or too-large numbers from indexing past the table, so 5
    // returns null.
    if (value < 0 || value >= values.length) { return null; }
    return values[value];
  }

  @Override
  public final EnumValue findValueByNumber(final int number) {
    return forNumber(number);
  }

  @Override
  public final EnumValue findValueByName(final CharSequence name) {
    // Switching on the name's length first means at most two full comparisons; the two 8-letter
    // names share one case.
    switch (name.length()) {
      case 8: {
        if (MessageUtils.nameEquals("Standard", name)) {
          return Algorithm.Standard;
        }
        if (MessageUtils.nameEquals("MaxValue", name)) {
          return Algorithm.MaxValue;
        }
      } break;
      case 10: {
        if (MessageUtils.nameEquals("EchoToEcho", name)) {
          return Algorithm.EchoToEcho;
        }
      } break;
      case 12: {
        if (MessageUtils.nameEquals("MockFunction", name)) {
          return Algorithm.MockFunction;
        }
      } break;
      case 15: {
        if (MessageUtils.nameEquals("Autocorrelation", name)) {
          return Algorithm.Autocorrelation;
        }
      } break;
    }
    return null;
  }

  /**
   * The index equals each constant's number, so this table has to stay in step with Algorithm's
   * numbering.
   */
  private static final Algorithm[] values;
  static {
    values = new Algorithm[5];
    values[0] = Algorithm.EchoToEcho;
    values[1] = Algorithm.MockFunction;
    values[2] = Algorithm.Autocorrelation;
    values[3] = Algorithm.Standard;
    values[4] = Algorithm.MaxValue;
  }
}
