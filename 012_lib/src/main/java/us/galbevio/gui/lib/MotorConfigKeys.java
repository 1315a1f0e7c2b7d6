package us.galbevio.gui.lib;

/**
 * Each key holds the camelCase name and the snake_case name; readObjectFrom matches either one and
 * the hash cases there must stay in step with these strings.
 */
final class MotorConfigKeys {

    // float maxWindingCurrent = 1;

    static final FieldKey maxWindingCurrentKey = FieldKey.of("maxWindingCurrent", "max_winding_current");

    // float maxWindingTemperature = 2;

    static final FieldKey maxWindingTemperatureKey = FieldKey.of("maxWindingTemperature", "max_winding_temperature");

    // float maxMotorSpeed = 3;

    static final FieldKey maxMotorSpeedKey = FieldKey.of("maxMotorSpeed", "max_motor_speed");

    // float windingInductance = 6;

    static final FieldKey windingInductanceKey = FieldKey.of("windingInductance", "winding_inductance");

    // float windingResistance = 7;

    static final FieldKey windingResistanceKey = FieldKey.of("windingResistance", "winding_resistance");

    // float speedConstant = 8;

    static final FieldKey speedConstantKey = FieldKey.of("speedConstant", "speed_constant");

    // float torqueConstant = 9;

    static final FieldKey torqueConstantKey = FieldKey.of("torqueConstant", "torque_constant");

    // float torqueTempConstant = 10;

    static final FieldKey torqueTempConstantKey = FieldKey.of("torqueTempConstant", "torque_temp_constant");

    // float velocityTempConstant = 11;

    static final FieldKey velocityTempConstantKey = FieldKey.of("velocityTempConstant", "velocity_temp_constant");

    // float rotorInertia = 14;

    static final FieldKey rotorInertiaKey = FieldKey.of("rotorInertia", "rotor_inertia");

    // int32 polePairs = 13;

    static final FieldKey polePairsKey = FieldKey.of("polePairs", "pole_pairs");

}
