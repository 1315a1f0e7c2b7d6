/*
 * Holds the field keys SystemStatus2 uses to name its fields in structured output and to confirm
 * field matches when reading JSON.
 */
package us.galbevio.gui.lib;

final class StatusFields2 {
    static final FieldKey temperatureKey = FieldKey.ofName("temperature");
    static final FieldKey drivetrainKey = FieldKey.ofName("drivetrain");
    /**
     * Keys given two spellings, camel-case and underscore, pair with the two case labels each such
     * field has in the JSON reader of SystemStatus2.
     */
    static final FieldKey mStopKey = FieldKey.ofNames("mStop", "m_stop");
    static final FieldKey positionLimitsKey = FieldKey.ofNames("positionLimits", "position_limits");
    static final FieldKey velocityLimitsKey = FieldKey.ofNames("velocityLimits", "velocity_limits");
    static final FieldKey effortLimitsKey = FieldKey.ofNames("effortLimits", "effort_limits");
    static final FieldKey commandLifetimeKey = FieldKey.ofNames("commandLifetime", "command_lifetime");
    static final FieldKey motorVelocityLimitsKey = FieldKey.ofNames("motorVelocityLimits", "motor_velocity_limits");
    static final FieldKey resetButtonPressedKey = FieldKey.ofNames("resetButtonPressed", "reset_button_pressed");

}
