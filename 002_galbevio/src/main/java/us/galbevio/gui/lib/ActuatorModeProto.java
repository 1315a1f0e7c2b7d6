/*
 * Enumerates the four actuator modes, each carrying its name and its wire number; conversions from
 * a number go through ActuatorModeLookup.
 */
package us.galbevio.gui.lib;

public enum ActuatorModeProto implements EnumValue {
  DISABLED("DISABLED", 3),
  MOTOR_OFF("MOTOR_OFF", 2),
  HOLD_POSITION("HOLD_POSITION", 0),
  DAMPED_SPRING("DAMPED_SPRING", 1);

  ActuatorModeProto(String name, int wireValue) {
    this.name = name;
    this.wireValue = wireValue;
  }

  private final String name;
  final int wireValue;

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final int getNumber() {
    return wireValue;
  }

  public static ActuatorModeLookup lookup() {
    return ActuatorModeLookup.INSTANCE;
  }

  public static ActuatorModeProto fromWireValue(int index) {
    return lookup().modeAt(index);
  }

  /**
   * Falls back to defaultValue when the number has no mode, e.g. fromWireValueOr(7, MOTOR_OFF)
   * gives MOTOR_OFF.
   */
  public static ActuatorModeProto fromWireValueOr(int index, ActuatorModeProto defaultValue) {
    final ActuatorModeProto mode = fromWireValue(index);
    return mode == null ? defaultValue : mode;
  }
}
