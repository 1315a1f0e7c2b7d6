/*
 * Enumerates the five control modes with their wire numbers and links each one to its entry in the
 * first enum type declared in ControlStatus's descriptor.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

public enum ControlMode4
    implements ProtocolMessageEnum {
  OFF(0, 0),
  DIRECT_PWM(1, 1),
  STRATEGY_2(2, 2),
  STRATEGY_3(3, 3),
  STRATEGY_4(4, 4),
  ;

  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 4, for example 7 or -1, so callers must handle a
   * missing constant.
   */
  public static ControlMode4 forNumber(int value) {
    switch (value) {
      case 0: return OFF;
      case 1: return DIRECT_PWM;
      case 2: return STRATEGY_2;
      case 3: return STRATEGY_3;
      case 4: return STRATEGY_4;
      default: return null;
    }
  }

  @Override
  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    // index selects this constant's position in the descriptor's value list; for every constant
    // here, index and number are equal.
    return getDescriptor().getValues().get(index);
  }

  @Override
  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  private static Descriptors.EnumDescriptor getDescriptor() {
    return ControlStatus.getDescriptor().getEnumTypes().get(0);
  }

  static {
    // the value map and the values array are created but not kept
    new ControlModeLiteMap();
    values();
  }

  private final int index;
  private final int value;

  private ControlMode4(int index, int value) {
    this.index = index;
    this.value = value;
  }
}
