/*
 * Names the mock function choices, numbered 0 and 1, and resolves numbers through
 * MockFunctionTypeHelper, which gives null for any other number.
 */
package us.galbevio.gui.lib;

public enum MockFunctionType
    implements EnumValue {
  NoResult(0),
  GaussianBump(1);

  private final int number;
  private final String name;

  MockFunctionType(final int number) {
    this.number = number;
    this.name = this.name();
  }

  @Override
  public final int getNumber() { return number; }

  @Override
  public final String getName() { return name; }

  public static MockFunctionTypeHelper getValueHelper() { return MockFunctionTypeHelper.INSTANCE; }

  public static MockFunctionType forNumber(final int value) {
    return MockFunctionTypeHelper.forNumber(value);
  }
}
