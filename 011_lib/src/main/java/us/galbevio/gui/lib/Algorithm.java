/*
 * Lists the algorithm choices with wire numbers that equal their declaration order, and turns
 * numbers back into constants through AlgorithmHelper.
 */
package us.galbevio.gui.lib;

public enum Algorithm
    implements EnumValue {
  EchoToEcho(0),
  MockFunction(1),
  Autocorrelation(2),
  Standard(3),
  MaxValue(4);


  private final int number;
  private final String name;

  Algorithm(final int number) {
    this.number = number;
    this.name = this.name();
  }

  @Override
  public final int getNumber() { return number; }

  @Override
  public final String getName() { return name; }

  public static AlgorithmHelper getValueHelper() { return AlgorithmHelper.INSTANCE; }

  public static Algorithm forNumber(final int value) {
    return AlgorithmHelper.forNumber(value);
  }

  /**
   * Maps a number with no constant to the given default: forNumberOrDefault(5, EchoToEcho) returns
   * EchoToEcho because only 0 to 4 exist.
   */
  public static Algorithm forNumberOrDefault(final int value, final Algorithm default_) {
    final Algorithm v = forNumber(value);
    return v == null ? default_ : v;
  }
}
