/*
 * Holds one flattened snapshot of actuator feedback as plain double fields, so that commanded and
 * measured motion, inertial, electrical, temperature and status readings can be read side by side
 * without walking nested messages. readFrom takes the actuator and actuator-state submessages from
 * a DeviceState and copies each value into its matching field. toString prints every field in
 * declaration order. A subclass adds more fields, and its readFrom calls this one to fill the
 * fields here.
 */
package us.galbevio.core.messages.flat;

import us.galbevio.gui.lib.Actuator;
import us.galbevio.gui.lib.ActuatorStateFeedback;
import us.galbevio.gui.lib.DeviceState;

/**
 * Abstract, so only subclasses are instantiated; the fields are public and mutable, and each call
 * to readFrom overwrites all of them in place.
 */
public abstract class BaseFlatFeedback {

    /**
     * Every field starts as NaN, so a snapshot that readFrom has not yet filled reads as NaN
     * rather than as a misleading zero.
     */
    public double positionCmd = Double.NaN;
    public double velocityCmd = Double.NaN;
    public double effortCmd = Double.NaN;
    public double pwmCmd = Double.NaN;
    public double innerEffortCmd = Double.NaN;

    /**
     * Measured motion values, as opposed to the commanded ones above; both sets come from the same
     * actuator submessage.
     */
    public double position = Double.NaN;
    public double velocity = Double.NaN;
    public double effort = Double.NaN;
    public double deflection = Double.NaN;
    public double motorPosition = Double.NaN;
    public double motorVelocity = Double.NaN;
    public double deflectionVelocity = Double.NaN;

    /**
     * Accelerometer, gyro and orientation quaternion components (W, then X, Y, Z), all read from
     * the actuator submessage rather than from a separate sensor message.
     */
    public double accelX = Double.NaN;
    public double accelY = Double.NaN;
    public double accelZ = Double.NaN;
    public double gyroX = Double.NaN;
    public double gyroY = Double.NaN;
    public double gyroZ = Double.NaN;
    public double orientationW = Double.NaN;
    public double orientationX = Double.NaN;
    public double orientationY = Double.NaN;
    public double orientationZ = Double.NaN;

    public double motorCurrent = Double.NaN;
    public double windingCurrent = Double.NaN;
    public double motorTemperature = Double.NaN;
    public double ambientTemperature = Double.NaN;
    public double processorTemperature = Double.NaN;
    public double actuatorTemperature = Double.NaN;
    public double windingTemperature = Double.NaN;
    public double voltage = Double.NaN;
    public double pressure = Double.NaN;

    /**
     * Status flags are also held as doubles; readFrom converts each one with doubleValue, so the
     * whole snapshot uses a single numeric type.
     */
    public double resetButtonState = Double.NaN;
    public double mStopState = Double.NaN;
    public double commandLockState = Double.NaN;
    public double temperatureState = Double.NaN;
    public double positionLimitState = Double.NaN;
    public double velocityLimitState = Double.NaN;
    public double effortLimitState = Double.NaN;

    /**
     * Overwrites every field of this class from fbk. Only message values are copied here, and
     * FlatFeedback stores the time argument in its own field. An override must call this method so
     * that these fields get filled.
     */
    public void readFrom(double time, DeviceState fbk) {

        // Grab nested messages
        Actuator motion = fbk.getActuator();
        // Both submessages are fetched once up front, so each getter below reads from a local
        // reference instead of asking fbk again.
        ActuatorStateFeedback status = fbk.getActuatorState();

        // Update data
        positionCmd = motion.getPositionCommand();
        velocityCmd = motion.getVelocityCommand();
        effortCmd = motion.getEffortCommand();
        pwmCmd = motion.getPwmCommand();
        innerEffortCmd = motion.getInnerEffortCommand();
        position = motion.getPosition();
        velocity = motion.getVelocity();
        effort = motion.getEffort();
        deflection = motion.getDeflection();
        motorPosition = motion.getMotorPosition();
        motorVelocity = motion.getMotorVelocity();
        deflectionVelocity = motion.getDeflectionVelocity();
        accelX = motion.getAccelerometerX();
        accelY = motion.getAccelerometerY();
        accelZ = motion.getAccelerometerZ();
        gyroX = motion.getGyroX();
        gyroY = motion.getGyroY();
        gyroZ = motion.getGyroZ();
        orientationW = motion.getOrientationW();
        orientationX = motion.getOrientationX();
        orientationY = motion.getOrientationY();
        orientationZ = motion.getOrientationZ();
        motorCurrent = motion.getMotorCurrent();
        windingCurrent = motion.getWindingCurrent();
        motorTemperature = motion.getMotorTemperature();
        ambientTemperature = motion.getAmbientTemperature();
        processorTemperature = motion.getProcessorTemperature();
        actuatorTemperature = motion.getActuatorTemperature();
        windingTemperature = motion.getWindingTemperature();
        voltage = motion.getVoltage();
        pressure = motion.getPressure();
        // The status getters return objects, not primitives; doubleValue turns each one into a
        // double, so any of these lines throws a NullPointerException if its getter returns null.
        resetButtonState = status.getResetButtonState().doubleValue();
        mStopState = status.getMotionStopState().doubleValue();
        commandLockState = status.getCommandLockState().doubleValue();
        temperatureState = status.getTemperatureState().doubleValue();
        positionLimitState = status.getPositionLimitState().doubleValue();
        velocityLimitState = status.getVelocityLimitState().doubleValue();
        effortLimitState = status.getEffortLimitState().doubleValue();
    }

    /**
     * Lists every field as name=value in declaration order; a field that was never set prints as
     * NaN, because concatenating Double.NaN into a string yields the text NaN.
     */
    @Override
    public String toString() {
        return "BaseFlatFeedback(" +
                "positionCmd=" + positionCmd +
                ", velocityCmd=" + velocityCmd +
                ", effortCmd=" + effortCmd +
                ", pwmCmd=" + pwmCmd +
                ", innerEffortCmd=" + innerEffortCmd +
                ", position=" + position +
                ", velocity=" + velocity +
                ", effort=" + effort +
                ", deflection=" + deflection +
                ", motorPosition=" + motorPosition +
                ", motorVelocity=" + motorVelocity +
                ", deflectionVelocity=" + deflectionVelocity +
                ", accelX=" + accelX +
                ", accelY=" + accelY +
                ", accelZ=" + accelZ +
                ", gyroX=" + gyroX +
                ", gyroY=" + gyroY +
                ", gyroZ=" + gyroZ +
                ", orientationW=" + orientationW +
                ", orientationX=" + orientationX +
                ", orientationY=" + orientationY +
                ", orientationZ=" + orientationZ +
                ", motorCurrent=" + motorCurrent +
                ", windingCurrent=" + windingCurrent +
                ", motorTemperature=" + motorTemperature +
                ", ambientTemperature=" + ambientTemperature +
                ", processorTemperature=" + processorTemperature +
                ", actuatorTemperature=" + actuatorTemperature +
                ", windingTemperature=" + windingTemperature +
                ", voltage=" + voltage +
                ", pressure=" + pressure +
                ", resetButtonState=" + resetButtonState +
                ", mStopState=" + mStopState +
                ", commandLockState=" + commandLockState +
                ", temperatureState=" + temperatureState +
                ", positionLimitState=" + positionLimitState +
                ", velocityLimitState=" + velocityLimitState +
                ", effortLimitState=" + effortLimitState +
                ')';
    }

}
