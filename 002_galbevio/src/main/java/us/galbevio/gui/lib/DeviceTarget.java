/*
 * Names the kinds of device a search can target, each with its wire number; number and name
 * lookups go through DeviceTargetConverter.
 */
package us.galbevio.gui.lib;

public enum DeviceTarget implements EnumValue
{
  /**
   * <code>None = 0;</code>
   */
  None("None", 0),
  /**
   * <code>Robot = 1;</code>
   */
  Robot("Robot", 1),
  /**
   * <code>MobileIO = 2;</code>
   */
  MobileIO("MobileIO", 2),
  /**
   * <code>Static = 3;</code>
   */
  Static("Static", 3)
  ;












  private final String name;
  /**
   * Package-private, unlike the name, so DeviceSearchRequest.setType reads it directly; it equals
   * the constant's index in the converter's table.
   */
  final int wireValue;

  DeviceTarget(String name, int wireValue)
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

  public static DeviceTargetConverter getConverter() {
    return DeviceTargetConverter.INSTANCE;
  }

  public static DeviceTarget forNumber(final int value) {
    return DeviceTargetConverter.INSTANCE.findByNumber(value);
  }

}
