/*
 * Holds the eleven JSON keys that MotorSpec's JSON writer and reader use, one per field, each
 * built by FieldKey.forField from a camelCase name and its snake_case form.
 */
package us.galbevio.gui.lib;

final class MotorSpecKeys
{

    static final FieldKey maxWindingCurrentKey = FieldKey.forField("maxWindingCurrent", "max_winding_current");
    static final FieldKey maxWindingTemperatureKey = FieldKey.forField("maxWindingTemperature", "max_winding_temperature");
    static final FieldKey maxMotorSpeedKey = FieldKey.forField("maxMotorSpeed", "max_motor_speed");
    static final FieldKey windingInductanceKey = FieldKey.forField("windingInductance", "winding_inductance");
    static final FieldKey windingResistanceKey = FieldKey.forField("windingResistance", "winding_resistance");
    static final FieldKey speedConstantKey = FieldKey.forField("speedConstant", "speed_constant");
    static final FieldKey torqueConstantKey = FieldKey.forField("torqueConstant", "torque_constant");
    static final FieldKey torqueTempConstantKey = FieldKey.forField("torqueTempConstant", "torque_temp_constant");
    static final FieldKey velocityTempConstantKey= FieldKey.forField("velocityTempConstant", "velocity_temp_constant");
    static final FieldKey polePairsKey= FieldKey.forField("polePairs", "pole_pairs");
    /**
     * This is the one key the MotorSpec reader tests in its default branch instead of under a hash
     * case, so every unmatched field is checked against it.
     */
    static final FieldKey rotorInertiaKey = FieldKey.forField("rotorInertia", "rotor_inertia");

}
