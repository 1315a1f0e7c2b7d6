/*
 * Collects FieldKey constants for motor configuration messages, most pairing a camelCase name with
 * its snake_case spelling so that either form can match. The first group covers limits, gains,
 * strategies and positions, and the later group, whose names end in Key, covers electrical and
 * thermal motor constants. The constants are package-private, static and final, so any class in
 * this package can share them.
 */
package us.galbevio.gui.lib;

/**
 * Holds constants only and declares no instance state.
 */
final class MotorConfigKeys {

    /**
     * The second argument is the snake_case spelling of the first, as in springConstant and
     * spring_constant.
     */
    static final FieldKey springConstant = FieldKey.of("springConstant", "spring_constant");

    static final FieldKey minVelocity = FieldKey.of("minVelocity", "min_velocity");

    static final FieldKey maxVelocity = FieldKey.of("maxVelocity", "max_velocity");

    static final FieldKey minEffort = FieldKey.of("minEffort", "min_effort");

    static final FieldKey maxEffort = FieldKey.of("maxEffort", "max_effort");

    static final FieldKey effortGainScaleFactor = FieldKey.of("effortGainScaleFactor", "effort_gain_scale_factor");

    /**
     * strategy is spelled the same in camelCase and snake_case, so it is built from a single name.
     */
    static final FieldKey strategy = FieldKey.of("strategy");

    static final FieldKey motionStopStrategy = FieldKey.of("motionStopStrategy", "motion_stop_strategy");

    static final FieldKey minPositionLimitStrategy = FieldKey.of("minPositionLimitStrategy", "min_position_limit_strategy");

    static final FieldKey maxPositionLimitStrategy = FieldKey.of("maxPositionLimitStrategy", "max_position_limit_strategy");

    static final FieldKey positionGains = FieldKey.of("positionGains", "position_gains");

    static final FieldKey velocityGains = FieldKey.of("velocityGains", "velocity_gains");

    static final FieldKey effortGains = FieldKey.of("effortGains", "effort_gains");

    static final FieldKey minPosition = FieldKey.of("minPosition", "min_position");

    static final FieldKey maxPosition = FieldKey.of("maxPosition", "max_position");

    static final FieldKey polySpringConsts = FieldKey.of("polySpringConsts", "poly_spring_consts");

    /**
     * availableStrategies pairs with available_strategies like the rest; only strategy above
     * breaks the two-name pattern.
     */
    static final FieldKey availableStrategies = FieldKey.of("availableStrategies", "available_strategies");

    // The keys of 012's MotorConfig (readObjectFrom matches either name; its hash cases
    // must stay in step with these strings).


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
