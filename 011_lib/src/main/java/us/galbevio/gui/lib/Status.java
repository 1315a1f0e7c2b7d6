/*
 * Enumerates result codes numbered 0 to 3, with Unknown as 0, and resolves numbers through
 * StatusHelper, which gives null outside that range.
 */
package us.galbevio.gui.lib;

public enum Status
    implements EnumValue {
  Unknown(0),
  Success(1),
  OtherError(2),
  PartiallyDefinedGate(3);

  private final int number;
  private final String name;

  Status(final int number) {
    this.number = number;
    this.name = this.name();
  }

  @Override
  public final int getNumber() { return number; }

  @Override
  public final String getName() { return name; }

  public static StatusHelper getValueHelper() { return StatusHelper.INSTANCE; }

  public static Status forNumber(final int value) {
    return StatusHelper.forNumber(value);
  }
}
