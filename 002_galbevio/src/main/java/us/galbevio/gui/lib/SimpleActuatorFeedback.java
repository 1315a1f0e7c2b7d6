/*
 * Mutable holder that keeps one snapshot of actuator feedback as plain fields and exposes it
 * through the Actuator getters, each of which returns its stored field with no computation. A new
 * instance starts cleared: every numeric reading is NaN and every command-availability flag is
 * false, so an unfilled value cannot be mistaken for a real zero. copyFrom then overwrites all
 * fields from any other Actuator in one pass, so a single instance can be reused to take repeated
 * snapshots. The five command values each travel with a boolean that tells whether that command
 * was present.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok compares double fields with Double.compare rather than ==, so two freshly cleared
 * instances are equal even though NaN != NaN, while 0.0 and -0.0 in the same field make two
 * instances unequal.
 */
@EqualsAndHashCode
@ToString
public final class SimpleActuatorFeedback implements Actuator {

    /**
     * Java would otherwise start every double at 0.0 and every flag at false; calling clear
     * replaces the zeros with NaN so that missing readings stay recognisable.
     */
    public SimpleActuatorFeedback() {
        clear();
    }

    @Override
    public final double getAccelerometerX() {
        return accelerometerX;
    }

    @Override
    public final double getAccelerometerY() {
        return accelerometerY;
    }

    @Override
    public final double getAccelerometerZ() {
        return accelerometerZ;
    }

    @Override
    public final double getActuatorTemperature() {
        return actuatorTemperature;
    }

    @Override
    public final double getAmbientTemperature() {
        return ambientTemperature;
    }

    @Override
    public final double getDeflection() {
        return deflection;
    }

    @Override
    public final double getDeflectionVelocity() {
        return deflectionVelocity;
    }

    @Override
    public final double getEffort() {
        return effort;
    }

    /**
     * The stored command is returned even when getEffortCommandAvailable is false, so callers
     * should check the flag first; after clear this returns NaN.
     */
    @Override
    public final double getEffortCommand() {
        return effortCommand;
    }

    @Override
    public final boolean getEffortCommandAvailable() {
        return hasEffortCommand;
    }

    @Override
    public final double getGyroX() {
        return gyroX;
    }

    @Override
    public final double getGyroY() {
        return gyroY;
    }

    @Override
    public final double getGyroZ() {
        return gyroZ;
    }

    @Override
    public final double getInnerEffortCommand() {
        return innerEffortCommand;
    }

    @Override
    public final boolean getInnerEffortCommandAvailable() {
        return hasInnerEffortCommand;
    }

    @Override
    public final double getMagnetometerX() {
        return magnetometerX;
    }

    @Override
    public final double getMagnetometerY() {
        return magnetometerY;
    }

    @Override
    public final double getMagnetometerZ() {
        return magnetometerZ;
    }

    @Override
    public final double getMotorCurrent() {
        return motorCurrent;
    }

    @Override
    public final double getMotorPosition() {
        return motorPosition;
    }

    @Override
    public final double getMotorTemperature() {
        return motorTemperature;
    }

    @Override
    public final double getMotorVelocity() {
        return motorVelocity;
    }

    /**
     * The four orientation components are stored and copied independently, so nothing here keeps
     * them consistent with each other or normalised.
     */
    @Override
    public final double getOrientationW() {
        return orientationW;
    }

    @Override
    public final double getOrientationX() {
        return orientationX;
    }

    @Override
    public final double getOrientationY() {
        return orientationY;
    }

    @Override
    public final double getOrientationZ() {
        return orientationZ;
    }

    @Override
    public final double getPosition() {
        return position;
    }

    @Override
    public final double getPositionCommand() {
        return positionCommand;
    }

    @Override
    public final boolean getPositionCommandAvailable() {
        return hasPositionCommand;
    }

    @Override
    public final double getPressure() {
        return pressure;
    }

    @Override
    public final double getProcessorTemperature() {
        return processorTemperature;
    }

    @Override
    public final double getPwmCommand() {
        return pwmCommand;
    }

    @Override
    public final boolean getPwmCommandAvailable() {
        return hasPwmCommand;
    }

    @Override
    public final double getVelocity() {
        return velocity;
    }

    @Override
    public final double getVelocityCommand() {
        return velocityCommand;
    }

    @Override
    public final boolean getVelocityCommandAvailable() {
        return hasVelocityCommand;
    }

    @Override
    public final double getVoltage() {
        return voltage;
    }

    @Override
    public final double getWindingCurrent() {
        return windingCurrent;
    }

    @Override
    public final double getWindingTemperature() {
        return windingTemperature;
    }

    /**
     * Copies every getter of the source, including each availability flag, in a fixed order with
     * no checks, so a command value is copied even when its flag says it is absent. A null source
     * throws NullPointerException on the first getter, before any field changes; if a later getter
     * throws, the fields already assigned keep their new values and the rest keep their old ones.
     * Passing this instance itself leaves it unchanged.
     */
    public final void copyFrom(Actuator feedback) {

        accelerometerX = feedback.getAccelerometerX();
        accelerometerY = feedback.getAccelerometerY();
        accelerometerZ = feedback.getAccelerometerZ();
        actuatorTemperature = feedback.getActuatorTemperature();
        ambientTemperature = feedback.getAmbientTemperature();
        deflection = feedback.getDeflection();
        deflectionVelocity = feedback.getDeflectionVelocity();
        effort = feedback.getEffort();
        effortCommand = feedback.getEffortCommand();
        // Each command value is copied together with its flag, so the pair always comes from the
        // same source and never mixes with the previous snapshot.
        hasEffortCommand = feedback.getEffortCommandAvailable();
        gyroX = feedback.getGyroX();
        gyroY = feedback.getGyroY();
        gyroZ = feedback.getGyroZ();
        innerEffortCommand = feedback.getInnerEffortCommand();
        hasInnerEffortCommand = feedback.getInnerEffortCommandAvailable();
        magnetometerX = feedback.getMagnetometerX();
        magnetometerY = feedback.getMagnetometerY();
        magnetometerZ = feedback.getMagnetometerZ();
        motorCurrent = feedback.getMotorCurrent();
        motorPosition = feedback.getMotorPosition();
        motorTemperature = feedback.getMotorTemperature();
        motorVelocity = feedback.getMotorVelocity();
        orientationW = feedback.getOrientationW();
        orientationX = feedback.getOrientationX();
        orientationY = feedback.getOrientationY();
        orientationZ = feedback.getOrientationZ();
        position = feedback.getPosition();
        positionCommand = feedback.getPositionCommand();
        hasPositionCommand = feedback.getPositionCommandAvailable();
        pressure = feedback.getPressure();
        processorTemperature = feedback.getProcessorTemperature();
        pwmCommand = feedback.getPwmCommand();
        hasPwmCommand = feedback.getPwmCommandAvailable();
        velocity = feedback.getVelocity();
        velocityCommand = feedback.getVelocityCommand();
        hasVelocityCommand = feedback.getVelocityCommandAvailable();
        voltage = feedback.getVoltage();
        windingCurrent = feedback.getWindingCurrent();
        // No field is cleared before copying, so nothing from the previous snapshot survives as
        // long as the source's getters all return normally.
        windingTemperature = feedback.getWindingTemperature();

    }

    /**
     * Package-private, so only code in this package can reset an instance; it restores the exact
     * state the constructor produces, so a reused holder compares equal to a new one. Every double
     * becomes NaN, so any arithmetic on an unfilled reading also yields NaN instead of a plausible
     * number.
     */
    final void clear() {

        accelerometerX = Double.NaN;
        accelerometerY = Double.NaN;
        accelerometerZ = Double.NaN;
        actuatorTemperature = Double.NaN;
        ambientTemperature = Double.NaN;
        deflection = Double.NaN;
        deflectionVelocity = Double.NaN;
        effort = Double.NaN;
        effortCommand = Double.NaN;
        // The flag is set to false so that a cleared instance never reports a command as available
        // while its value is NaN.
        hasEffortCommand = false;
        gyroX = Double.NaN;
        gyroY = Double.NaN;
        gyroZ = Double.NaN;
        innerEffortCommand = Double.NaN;
        hasInnerEffortCommand = false;
        magnetometerX = Double.NaN;
        magnetometerY = Double.NaN;
        magnetometerZ = Double.NaN;
        motorCurrent = Double.NaN;
        motorPosition = Double.NaN;
        motorTemperature = Double.NaN;
        motorVelocity = Double.NaN;
        orientationW = Double.NaN;
        orientationX = Double.NaN;
        orientationY = Double.NaN;
        orientationZ = Double.NaN;
        position = Double.NaN;
        positionCommand = Double.NaN;
        hasPositionCommand = false;
        pressure = Double.NaN;
        processorTemperature = Double.NaN;
        pwmCommand = Double.NaN;
        hasPwmCommand = false;
        velocity = Double.NaN;
        velocityCommand = Double.NaN;
        hasVelocityCommand = false;
        voltage = Double.NaN;
        windingCurrent = Double.NaN;
        windingTemperature = Double.NaN;

    }


    /**
     * The field order matches the order used by copyFrom and clear; a new Actuator getter needs a
     * field here plus a line in both methods, or it will be skipped on copy and keep its old value
     * across a reset.
     */
    private double accelerometerX;
    private double accelerometerY;
    private double accelerometerZ;
    private double actuatorTemperature;
    private double ambientTemperature;
    private double deflection;
    private double deflectionVelocity;
    private double effort;
    private double effortCommand;
    /**
     * Each has-flag sits right after the command value it qualifies; the same pairing holds for
     * inner effort, position, PWM and velocity.
     */
    private boolean hasEffortCommand;
    private double gyroX;
    private double gyroY;
    private double gyroZ;
    private double innerEffortCommand;
    private boolean hasInnerEffortCommand;
    private double magnetometerX;
    private double magnetometerY;
    private double magnetometerZ;
    private double motorCurrent;
    private double motorPosition;
    private double motorTemperature;
    private double motorVelocity;
    private double orientationW;
    private double orientationX;
    private double orientationY;
    private double orientationZ;
    private double position;
    private double positionCommand;
    private boolean hasPositionCommand;
    private double pressure;
    private double processorTemperature;
    private double pwmCommand;
    private boolean hasPwmCommand;
    private double velocity;
    private double velocityCommand;
    private boolean hasVelocityCommand;
    private double voltage;
    private double windingCurrent;
    private double windingTemperature;

}
