package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Mutable holder for one actuator state sample, implementing ActuatorState. Lombok bases equals,
 * hashCode and toString on all eight enum fields.
 */
@EqualsAndHashCode
@ToString
public final class SimpleActuatorStateFeedback implements ActuatorState {

    /**
     * Starts every state at Unknown so no field is null before the first copy.
     */
    public SimpleActuatorStateFeedback() {
        clear();
    }

    @Override
    public final CommandLockState getCommandLockState() {
        return commandLockState;
    }

    @Override
    public final DrivetrainState getDrivetrainState() {
        return drivetrainState;
    }

    @Override
    public final LimitState getEffortLimitState() {
        return effortLimitState;
    }

    @Override
    public final MstopState getMotionStopState() {
        return motionStopState;
    }

    @Override
    public final LimitState getPositionLimitState() {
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
    public final LimitState getVelocityLimitState() {
        return velocityLimitState;
    }


    /**
     * Overwrites all eight states from the given source; a null argument throws before any field
     * changes. Enum references are shared, not cloned, since enum constants are singletons.
     */
    public final void copyFrom(ActuatorState feedback) {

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
     * Sets every state to its Unknown constant, the marker for data not yet received.
     */
    final void clear() {

        commandLockState = CommandLockState.Unknown;
        drivetrainState = DrivetrainState.Unknown;
        effortLimitState = LimitState.Unknown;
        motionStopState = MstopState.Unknown;
        positionLimitState = LimitState.Unknown;
        resetButtonState = MstopState.Unknown;
        temperatureState = TemperatureState.Unknown;
        velocityLimitState = LimitState.Unknown;

    }

    /**
     * Each field here must also be set in copyFrom and clear, or it keeps stale values.
     */
    private CommandLockState commandLockState;
    private DrivetrainState drivetrainState;
    private LimitState effortLimitState;
    private MstopState motionStopState;
    private LimitState positionLimitState;
    private MstopState resetButtonState;
    private TemperatureState temperatureState;
    private LimitState velocityLimitState;

}
