/*
 * Lists the outcomes a device search can report, each with its wire number; DeviceSearchResponse
 * stores and checks status through this enum.
 */
package us.galbevio.gui.lib;

public enum SearchStatus implements EnumValue
{
  /**
   * <code>Unknown = 0;</code>
   */
  Unknown("Unknown", 0),
  /**
   * <code>Success = 1;</code>
   */
  Success("Success", 1),
  /**
   * <code>OtherError = 2;</code>
   */
  OtherError("OtherError", 2),
  /**
   * <code>RobotNotFound = 3;</code>
   */
  RobotNotFound("RobotNotFound", 3),
  /**
   * <code>HrdfNotParseable = 4;</code>
   */
  HrdfNotParseable("HrdfNotParseable", 4),
  /**
   * <code>HrdfNotCompatible = 5;</code>
   */
  HrdfNotCompatible("HrdfNotCompatible", 5)
  ;


  private final String name;
  private final int wireValue;

  SearchStatus(String name, int wireValue)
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

  public static StatusCodeConverter getConverter() {
    return StatusCodeConverter.INSTANCE;
  }

  public static SearchStatus forNumber(final int value) {
    // Unlike the other enums' forNumber, this goes through the converter's generic
    // findValueByNumber and casts the result; a null result passes the cast unchanged.
    return (SearchStatus) StatusCodeConverter.INSTANCE.findValueByNumber(value);
  }

}
