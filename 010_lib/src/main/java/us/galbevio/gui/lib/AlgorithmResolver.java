/*
 * Maps numbers and names to Algorithm values, using a one-slot array indexed by number and a name
 * check chosen by length; anything other than 0 or "Default" gives null.
 */
package us.galbevio.gui.lib;

/**
 * Converts between names or numbers and {@link Algorithm} values.
 */
enum AlgorithmResolver implements bxc {
  INSTANCE;

  private static final Algorithm[] valuesByNumber = new Algorithm[1];
  static {
    valuesByNumber[ 0 ] = Algorithm.Default;
  }

  public static Algorithm fromNumber(int number) {
    // With an array of length 1 only 0 passes; -1 or 1 return null instead of throwing.
    if (number < 0 || number >= valuesByNumber.length) {
      return null;
    }
    return valuesByNumber[ number ];
  }

  @Override
  public final bxb a(CharSequence name) {
    switch (name.length()) {
      case 7:
        if (bxj.a("Default", name)) {
          return Algorithm.Default;
        }
        break;
    }
    return null;
  }

  @Override
  public final bxb a(int number) {
    return fromNumber(number);
  }
}
