/*
 * Lists the firmware kinds stored as numbers in FirmwareInfo.mode. Each kind has a name used in
 * named output and a number equal to its ordinal used in binary form. Number lookups go through
 * FirmwareTypeConverter, whose table must keep these constants' order.
 */
package us.galbevio.gui.lib;

public enum FirmwareType implements EnumValue {

  APPLICATION("APPLICATION"),
  BOOTLOADER("BOOTLOADER"),
  OTHER("OTHER"),;

  private final String name;

  FirmwareType(String name) {
    this.name = name;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final int getNumber() {
    // Numbers are ordinals, so reordering or inserting constants changes what stored or received
    // numbers mean.
    return ordinal();
  }

  public static FirmwareTypeConverter getConverter() {
    return FirmwareTypeConverter.INSTANCE;
  }

  public static FirmwareType forNumber(int number) {
    return FirmwareTypeConverter.lookup(number);
  }

  /**
   * Returns defaultValue for any number outside 0 to 2, for example -1 or 3.
   */
  public static FirmwareType forNumberOrDefault(int number, FirmwareType defaultValue) {
    FirmwareType value = forNumber(number);
    return value == null ? defaultValue : value;
  }
}
