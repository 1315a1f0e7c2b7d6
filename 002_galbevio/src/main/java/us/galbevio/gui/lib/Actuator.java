package us.galbevio.gui.lib;

/**
 * Read view of a module's SimpleActuatorFeedbackProperty values; the property class implements it.
 */
public interface Actuator {

    double getAccelerometerX();

    double getAccelerometerY();

    double getAccelerometerZ();

    double getActuatorTemperature();

    double getAmbientTemperature();

    double getDeflection();

    double getDeflectionVelocity();

    double getEffort();

    double getEffortCommand();

    double getGyroX();

    double getGyroY();

    double getGyroZ();

    double getInnerEffortCommand();

    double getMagnetometerX();

    double getMagnetometerY();

    double getMagnetometerZ();

    double getMotorCurrent();

    double getMotorPosition();

    double getMotorTemperature();

    double getMotorVelocity();

    double getOrientationW();

    double getOrientationX();

    double getOrientationY();

    double getOrientationZ();

    double getPosition();

    double getPositionCommand();

    double getPressure();

    double getProcessorTemperature();

    double getPwmCommand();

    double getVelocity();

    double getVelocityCommand();

    double getVoltage();

    double getWindingCurrent();

    double getWindingTemperature();

    boolean getEffortCommandAvailable();

    boolean getInnerEffortCommandAvailable();

    boolean getPositionCommandAvailable();

    boolean getPwmCommandAvailable();

    boolean getVelocityCommandAvailable();

}
