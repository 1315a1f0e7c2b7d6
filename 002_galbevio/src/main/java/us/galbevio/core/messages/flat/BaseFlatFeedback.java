/*
 * Holds a snapshot of one actuator feedback message as public double fields, read from the
 * Actuator and ActuatorState parts of a Feedback. Each field begins as Double.NaN, so a field that
 * was never filled reads as NaN rather than zero. A caller creates an instance of a subclass,
 * calls readFrom with each new message, and then reads the fields or prints them with toString.
 * The class is abstract, so only subclasses such as FlatFeedback can be created; FlatFeedback
 * calls this readFrom first and then fills its own extra fields.
 */
package us.galbevio.core.messages.flat;

import us.galbevio.gui.lib.ActuatorState;
import us.galbevio.gui.lib.Feedback;
import us.galbevio.gui.lib.Actuator;

/**
 * The fields are public and readFrom writes them one at a time, so a reader that runs at the same
 * time as readFrom can see a mix of old and new values.
 */
public abstract class BaseFlatFeedback {

    /* Overview
     *
     * Flattens a feedback message into plain double fields. Every field
     * starts out as Double.NaN.
     *
     */

    // region Feedback template
    public double positionCmd = Double.NaN;
    public double velocityCmd = Double.NaN;
    public double effortCmd = Double.NaN;
    public double pwmCmd = Double.NaN;
    public double innerEffortCmd = Double.NaN;
    public double position = Double.NaN;
    public double velocity = Double.NaN;
    public double effort = Double.NaN;
    public double deflection = Double.NaN;
    public double motorPosition = Double.NaN;
    public double motorVelocity = Double.NaN;
    public double deflectionVelocity = Double.NaN;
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
     * These seven state fields hold the doubleValue() of the ActuatorState entries, so each status
     * is stored as a number next to the measurements.
     */
    public double resetButtonState = Double.NaN;
    public double mStopState = Double.NaN;
    public double commandLockState = Double.NaN;
    public double temperatureState = Double.NaN;
    public double positionLimitState = Double.NaN;
    public double velocityLimitState = Double.NaN;
    public double effortLimitState = Double.NaN;
    // endregion

    public void readFrom(double time, Feedback msg) {

        // region Message decoding
        Actuator feedback = msg.getActuator();
        // readFrom overwrites every field declared in this class on each call, so no value from an
        // earlier message carries over. After the call, a field is NaN only if the message itself
        // returned NaN for it. The time argument is stored by FlatFeedback, not by this method.
        ActuatorState state = msg.getActuatorState();
        // The assignments run in the same order as the field declarations and the toString output:
        // commands, measured motion, IMU, orientation, currents, temperatures, voltage and
        // pressure. Keeping the three lists in step makes a missing entry easy to spot when a
        // field is added.
        positionCmd = feedback.getPositionCmd();
        velocityCmd = feedback.getVelocityCmd();
        effortCmd = feedback.getEffortCmd();
        pwmCmd = feedback.getPwmCmd();
        innerEffortCmd = feedback.getInnerEffortCmd();
        position = feedback.getPosition();
        velocity = feedback.getVelocity();
        effort = feedback.getEffort();
        deflection = feedback.getDeflection();
        motorPosition = feedback.getMotorPosition();
        motorVelocity = feedback.getMotorVelocity();
        deflectionVelocity = feedback.getDeflectionVelocity();
        accelX = feedback.getAccelX();
        accelY = feedback.getAccelY();
        accelZ = feedback.getAccelZ();
        gyroX = feedback.getGyroX();
        gyroY = feedback.getGyroY();
        gyroZ = feedback.getGyroZ();
        orientationW = feedback.getOrientationW();
        orientationX = feedback.getOrientationX();
        orientationY = feedback.getOrientationY();
        orientationZ = feedback.getOrientationZ();
        motorCurrent = feedback.getMotorCurrent();
        windingCurrent = feedback.getWindingCurrent();
        motorTemperature = feedback.getMotorTemperature();
        ambientTemperature = feedback.getAmbientTemperature();
        processorTemperature = feedback.getProcessorTemperature();
        actuatorTemperature = feedback.getActuatorTemperature();
        windingTemperature = feedback.getWindingTemperature();
        voltage = feedback.getVoltage();
        pressure = feedback.getPressure();
        // The state getters return objects, so doubleValue() turns each one into a primitive
        // double before it is stored.
        resetButtonState = state.getResetButtonState().doubleValue();
        mStopState = state.getMStopState().doubleValue();
        commandLockState = state.getCommandLockState().doubleValue();
        temperatureState = state.getTemperatureState().doubleValue();
        positionLimitState = state.getPositionLimitState().doubleValue();
        velocityLimitState = state.getVelocityLimitState().doubleValue();
        effortLimitState = state.getEffortLimitState().doubleValue();
        // endregion

    }

    /**
     * Lists every field of this class in declaration order as name=value pairs. Java prints NaN as
     * "NaN", so an unfilled field shows as, for example, "position=NaN". The prefix stays
     * "BaseFlatFeedback(" even on a subclass, and FlatFeedback places this whole string after
     * "super=".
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
                ")";
    }

}
