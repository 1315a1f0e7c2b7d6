package us.galbevio.gui.lib;

/**
 * Fluent builder; every setter returns the builder so calls can be chained.
 */
public interface ActuatorConfigBuilder {

    /**
     * The current mode, distinct from the default mode set below.
     */
    ActuatorConfigBuilder setMode(ActuatorMode mode);
    ActuatorConfigBuilder setDefaultMode(ActuatorMode mode);
    ActuatorConfigBuilder setPositionLimit(double limit);
    ActuatorConfigBuilder setVelocityLimit(double limit);
    ActuatorConfigBuilder setEffortLimit(double limit);
    ActuatorConfigBuilder setCurrentLimit(double limit);
    ActuatorConfigBuilder setTemperatureLimit(double limit);
    ActuatorConfigBuilder setVoltageLimit(double limit);

}
