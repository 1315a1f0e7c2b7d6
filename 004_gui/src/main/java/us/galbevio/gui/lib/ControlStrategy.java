package us.galbevio.gui.lib;

/**
 * Declared order matches the mode numbers 0 to 4 used by the controller and the state reader, with
 * NONE first.
 */
public enum ControlStrategy {

    /**
     * Reported when no known strategy is set
     */
    NONE,

    OFF,

    DIRECT_PWM,

    STRATEGY_2,

    STRATEGY_3,

    STRATEGY_4,

}
