/*
 * Maps wire numbers to ControlMode4 constants through forNumber, so unknown numbers yield null.
 */
package us.galbevio.gui.lib;

import com.google.protobuf.Internal;

final class ControlModeLiteMap
    implements Internal.EnumLiteMap<ControlMode4> {

  @Override
  public final ControlMode4 findValueByNumber(int value) {
    return ControlMode4.forNumber(value);
  }
}
