/*
 * Holds one FieldKey for each ActuatorState2 field. The message uses them when it writes itself to
 * a FieldWriter, and when it checks keyed input with matchesKey during parsing. Names that also
 * have an underscore spelling get both spellings, so input using either spelling is accepted.
 */
package us.galbevio.gui.lib;

final class ActuatorFieldKeys {
    /**
     * Keys are listed in presence-bit order, so winding voltage (field number 14) comes before
     * position and motor position (field numbers 12 and 13).
     */
    static final FieldKey legacyPositionKey = FieldKey.of("legacyPosition", "legacy_position");
    static final FieldKey velocityKey = FieldKey.of("velocity");
    static final FieldKey effortKey = FieldKey.of("effort");
    static final FieldKey deflectionKey = FieldKey.of("deflection");
    static final FieldKey motorVelocityKey = FieldKey.of("motorVelocity", "motor_velocity");
    static final FieldKey deflectionVelocityKey = FieldKey.of("deflectionVelocity", "deflection_velocity");
    static final FieldKey motorCurrentKey = FieldKey.of("motorCurrent", "motor_current");
    static final FieldKey motorTemperatureKey = FieldKey.of("motorTemperature", "motor_temperature");
    static final FieldKey actuatorTemperatureKey = FieldKey.of("actuatorTemperature", "actuator_temperature");
    static final FieldKey windingTemperatureKey = FieldKey.of("windingTemperature", "winding_temperature");
    static final FieldKey windingCurrentKey = FieldKey.of("windingCurrent", "winding_current");
    static final FieldKey windingVoltageKey = FieldKey.of("windingVoltage", "winding_voltage");
    static final FieldKey positionKey = FieldKey.of("position");
    static final FieldKey motorPositionKey = FieldKey.of("motorPosition", "motor_position");
}
