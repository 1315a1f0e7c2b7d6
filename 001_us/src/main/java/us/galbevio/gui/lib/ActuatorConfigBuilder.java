/*
 * Declares chained builder calls that add or remove actuator modes and set target position, target
 * velocity, PWM and three PID gains. Each call returns the builder.
 */
package us.galbevio.gui.lib;

public interface ActuatorConfigBuilder {

    /**
     * Adds a mode; clearMode below removes one.
     */
    ActuatorConfigBuilder setMode(ActuatorMode mode);
    ActuatorConfigBuilder clearMode(ActuatorMode mode);
    ActuatorConfigBuilder setTargetPosition(double limit);
    ActuatorConfigBuilder setTargetVelocity(double limit);
    ActuatorConfigBuilder setPwm(double limit);
    ActuatorConfigBuilder setKp(double limit);
    ActuatorConfigBuilder setKi(double limit);
    ActuatorConfigBuilder setKd(double limit);

}
