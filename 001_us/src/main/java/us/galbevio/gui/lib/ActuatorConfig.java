/*
 * Declares a fluent setter interface for actuator settings. Every method takes one value and
 * returns an ActuatorConfig, so calls can be chained. Two setters take enum constants,
 * ControlStrategy2 and OperatingMode, and all the others take doubles. The last three set limits
 * for position, effort and velocity. Whether the returned object is the receiver, and when values
 * take effect, depends on the implementing class.
 */
package us.galbevio.gui.lib;

public interface ActuatorConfig {
    /**
     * Takes a ControlStrategy2 constant. ControlStrategy2.fromValue turns a numeric code from 0 to
     * 4 into one, and turns NaN into NONE.
     */
    ActuatorConfig setControlStrategy(ControlStrategy2 value);
    /**
     * The stop strategy is typed as OperatingMode, so the allowed choices are NONE, DISABLED,
     * MOTOR_OFF and MOTOR_HOLD rather than ActuatorMode values.
     */
    ActuatorConfig setMotionStopStrategy(OperatingMode value);
    ActuatorConfig setTuningO(double value);
    ActuatorConfig setTuningN(double value);
    ActuatorConfig setTuningM(double value);
    ActuatorConfig setTuningL(double value);
    ActuatorConfig setTuningK(double value);
    ActuatorConfig setTuningJ(double value);
    ActuatorConfig setTuningI(double value);
    ActuatorConfig setTuningH(double value);
    ActuatorConfig setTuningG(double value);
    ActuatorConfig setTuningF(double value);
    ActuatorConfig setTuningE(double value);
    ActuatorConfig setTuningD(double value);
    ActuatorConfig setTuningC(double value);
    ActuatorConfig setTuningA(double value);
    ActuatorConfig setTuningZ(double value);
    ActuatorConfig setTuningY(double value);
    ActuatorConfig setTuningX(double value);
    ActuatorConfig setTuningW(double value);
    ActuatorConfig setTuningV(double value);
    ActuatorConfig setTuningU(double value);
    ActuatorConfig setTuningT(double value);
    ActuatorConfig setTuningS(double value);
    ActuatorConfig setTuningR(double value);
    ActuatorConfig setTuningQ(double value);
    ActuatorConfig setTuningP(double value);
    ActuatorConfig setTuningOLimit(double value);
    ActuatorConfig setTuningM2(double value);
    ActuatorConfig setTuningL2(double value);
    ActuatorConfig setTuningK2(double value);
    ActuatorConfig setTuningJ2(double value);
    ActuatorConfig setTuningI2(double value);
    ActuatorConfig setTuningH2(double value);
    ActuatorConfig setTuningG2(double value);
    ActuatorConfig setTuningF2(double value);
    ActuatorConfig setTuningE2(double value);
    ActuatorConfig setTuningD2(double value);
    ActuatorConfig setTuningC2(double value);
    ActuatorConfig setTuningB(double value);
    ActuatorConfig setTuningA2(double value);
    ActuatorConfig setPositionLimit(double value);
    ActuatorConfig setEffortLimit(double value);
    ActuatorConfig setVelocityLimit(double value);
}
