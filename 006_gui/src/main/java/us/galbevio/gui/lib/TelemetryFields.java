/*
 * Holds one shared FieldKey for each telemetry value, each built from a camelCase and a snake_case
 * spelling. TelemetryMessage passes these keys to its struct writer when writing, and to the JSON
 * reader's isAtField check when confirming which field it has found.
 */
package us.galbevio.gui.lib;

final class TelemetryFields {
    static final FieldKey phaseCurrentA = FieldKey.of("phaseCurrentA", "phase_current_a");
    static final FieldKey phaseCurrentB = FieldKey.of("phaseCurrentB", "phase_current_b");
    static final FieldKey phaseCurrentC = FieldKey.of("phaseCurrentC", "phase_current_c");
    static final FieldKey phaseVoltageA = FieldKey.of("phaseVoltageA", "phase_voltage_a");
    static final FieldKey phaseVoltageB = FieldKey.of("phaseVoltageB", "phase_voltage_b");
    static final FieldKey phaseVoltageC = FieldKey.of("phaseVoltageC", "phase_voltage_c");
    /**
     * The duty-cycle keys use the spelling phaseDutyCycleA and so on, not the Java field name
     * dutyCycleA. Struct output and JSON matching therefore go by that longer name.
     */
    static final FieldKey dutyCycleA = FieldKey.of("phaseDutyCycleA", "phase_duty_cycle_a");
    static final FieldKey dutyCycleB = FieldKey.of("phaseDutyCycleB", "phase_duty_cycle_b");
    static final FieldKey dutyCycleC = FieldKey.of("phaseDutyCycleC", "phase_duty_cycle_c");
    static final FieldKey focId = FieldKey.of("focId", "foc_id");
    static final FieldKey focIq = FieldKey.of("focIq", "foc_iq");
    static final FieldKey focVd = FieldKey.of("focVd", "foc_vd");
    static final FieldKey focVq = FieldKey.of("focVq", "foc_vq");
    static final FieldKey hallState = FieldKey.of("hallState", "hall_state");

}
