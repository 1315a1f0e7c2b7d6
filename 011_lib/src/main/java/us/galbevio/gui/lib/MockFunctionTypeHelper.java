/*
 * Resolves MockFunctionType constants by number through a two-slot table, or by exact name, and
 * returns null when neither matches.
 */
package us.galbevio.gui.lib;

enum MockFunctionTypeHelper implements EnumLookup {
  INSTANCE;

  public static MockFunctionType forNumber(final int value) {
    if (value < 0 || value >= values.length) { return null; }
    return values[value];
  }

  @Override
  public final EnumValue findValueByNumber(final int number) {
    return forNumber(number);
  }

  @Override
  public final EnumValue findValueByName(final CharSequence name) {
    // The length is checked before the name comparison, so a name of any other length fails fast.
    if (name.length() == 8 && MessageUtils.nameEquals("NoResult", name)) {
      return MockFunctionType.NoResult;
    }
    if (name.length() == 12 && MessageUtils.nameEquals("GaussianBump", name)) {
      return MockFunctionType.GaussianBump;
    }
    return null;
  }

  /**
   * The slot index equals the constant's number; numbers outside 0 and 1 fall outside the table.
   */
  private static final MockFunctionType[] values;
  static {
    values = new MockFunctionType[2];
    values[0] = MockFunctionType.NoResult;
    values[1] = MockFunctionType.GaussianBump;
  }
}
