package us.galbevio.gui.lib;

import com.google.protobuf.Internal;

/**
 * Maps wire numbers to constants through forNumber, so an unknown number gives null.
 */
final class ControlModeLiteMap
    implements Internal.EnumLiteMap<ControlMode> {

  @Override
  public final ControlMode findValueByNumber(int value) {
    return ControlMode.forNumber(value);
  }
}
