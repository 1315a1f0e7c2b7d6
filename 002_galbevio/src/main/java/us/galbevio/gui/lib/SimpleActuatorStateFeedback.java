/*
 * Keeps actuator lock, drivetrain, motion-stop, temperature and safety-limit states as enum
 * fields, which start at each enum's Unknown constant. copyFrom refreshes all of them from another
 * ActuatorStateFeedback so one instance can be reused, and each getter returns its stored field
 * directly.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Mutable holder for one actuator state sample, implementing ActuatorStateFeedback. Lombok bases equals,
 * hashCode and toString on all eight enum fields.
 */
@EqualsAndHashCode
@ToString
public final class SimpleActuatorStateFeedback implements ActuatorStateFeedback {

    /**
     * Enum fields would otherwise start as null; clear gives each one its Unknown constant
     * instead.
     */
    public SimpleActuatorStateFeedback() {
        clear();
    }

    @Override
    public final LockState getCommandLockState() {
        return commandLockState;
    }

    @Override
    public final DrivetrainState getDrivetrainState() {
        return drivetrainState;
    }

    @Override
    public final SafetyLimitState getEffortLimitState() {
        return effortLimitState;
    }

    @Override
    public final MstopState getMotionStopState() {
        return motionStopState;
    }

    @Override
    public final SafetyLimitState getPositionLimitState() {
        return positionLimitState;
    }

    @Override
    public final MstopState getResetButtonState() {
        return resetButtonState;
    }

    @Override
    public final TemperatureState getTemperatureState() {
        return temperatureState;
    }

    @Override
    public final SafetyLimitState getVelocityLimitState() {
        return velocityLimitState;
    }


    /**
     * Assigns whatever the source returns, so a null from a source getter is stored and later
     * returned even though clear never sets null. A null source throws NullPointerException before
     * any field changes.
     */
    public final void copyFrom(ActuatorStateFeedback feedback) {

        commandLockState = feedback.getCommandLockState();
        drivetrainState = feedback.getDrivetrainState();
        effortLimitState = feedback.getEffortLimitState();
        motionStopState = feedback.getMotionStopState();
        positionLimitState = feedback.getPositionLimitState();
        resetButtonState = feedback.getResetButtonState();
        temperatureState = feedback.getTemperatureState();
        velocityLimitState = feedback.getVelocityLimitState();

    }

    /**
     * Package-private reset that puts the instance back into the state the constructor produces,
     * so a reused holder compares equal to a new one.
     */
    final void clear() {

        commandLockState = LockState.Unknown;
        drivetrainState = DrivetrainState.Unknown;
        effortLimitState = SafetyLimitState.Unknown;
        motionStopState = MstopState.Unknown;
        positionLimitState = SafetyLimitState.Unknown;
        // The reset button and motion stop share the MstopState type, and the effort, position and
        // velocity limits all use SafetyLimitState, so each is reset to the same Unknown constant
        // as its siblings.
        resetButtonState = MstopState.Unknown;
        temperatureState = TemperatureState.Unknown;
        velocityLimitState = SafetyLimitState.Unknown;

    }

    private LockState commandLockState;
    private DrivetrainState drivetrainState;
    private SafetyLimitState effortLimitState;
    private MstopState motionStopState;
    private SafetyLimitState positionLimitState;
    private MstopState resetButtonState;
    private TemperatureState temperatureState;
    private SafetyLimitState velocityLimitState;

}
