/*
 * Lists the command kinds a device search can carry, each pairing a display name with the number
 * used on the wire; lookups by number or name go through CommandTypeConverter.
 */
package us.galbevio.gui.lib;

public enum CommandType implements EnumValue
{
  /**
   * <code>NoCommand = 0;</code>
   */
  NoCommand("NoCommand", 0),
  /**
   * <code>List = 1;</code>
   */
  List("List", 1),
  /**
   * <code>Autonumber = 2;</code>
   */
  Autonumber("Autonumber", 2)
  ;


  private final String name;
  /**
   * Matches this constant's index in CommandTypeConverter's table, so forNumber(2) yields
   * Autonumber.
   */
  private final int wireValue;

  CommandType(String name, int wireValue)
  {
    this.name = name;
    this.wireValue = wireValue;
  }

  @Override // EnumValue
  public final String getName() {
    return name;
  }

  @Override // EnumValue
  public final int getNumber() {
    return wireValue;
  }

  public static CommandTypeConverter getConverter() {
    return CommandTypeConverter.INSTANCE;
  }

  public static CommandType forNumber(final int value) {
    return CommandTypeConverter.INSTANCE.findByNumber(value);
  }

}
