/*
 * Protocol buffer enum for the type field of FirmwareInfo4, pairing each constant's position in
 * the enum descriptor with its wire number. forNumber maps wire numbers back to constants and
 * returns null for any other number, which the parsing constructor relies on to keep unrecognized
 * values as unknown fields. Descriptors come from the first enum type nested in FirmwareInfo4's
 * descriptor.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

public enum FirmwareType3_4
    implements ProtocolMessageEnum {
  APPLICATION(0, 0),
  BOOTLOADER(1, 1),
  OTHER(2, 2),
  ;

  // Creates the value map and the values array; both results are discarded.
  static {
    new FirmwareTypeMap();
    values();
  }

  public final int getNumber() {
    return number;
  }

  public static FirmwareType3_4 forNumber(int value) {
    switch (value) {
      case 0: return APPLICATION;
      case 1: return BOOTLOADER;
      case 2: return OTHER;
      default: return null;
    }
  }

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    return getDescriptor().getValues().get(index);
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  private static Descriptors.EnumDescriptor
      getDescriptor() {
    return FirmwareInfo4.getDescriptor().getEnumTypes().get(0);
  }

  private final int index;
  private final int number;

  private FirmwareType3_4(int index, int number) {
    this.index = index;
    this.number = number;
  }

}
