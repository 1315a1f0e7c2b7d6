/*
 * Holds a reusable snapshot of an actuator's status flags behind the ActuatorState getters. A new
 * instance starts with every state at Unknown and needsReset false. copyFrom overwrites all nine
 * fields from any other ActuatorState, so one instance can be refilled on each update instead of
 * being allocated again. reset returns it to the starting values. Lombok builds equals, hashCode
 * and toString from the nine fields, so two snapshots are equal only when every field matches.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleActuatorStateFeedback implements ActuatorState {

    /**
     * Calls reset so a new snapshot reports Unknown everywhere until the first copyFrom, instead
     * of null references.
     */
    public SimpleActuatorStateFeedback() {
        reset();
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
    public final boolean getNeedsReset() {
        return needsReset;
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
    public final TempState getTemperatureState() {
        return temperatureState;
    }

    @Override
    public final LimitState getVelocityLimitState() {
        return velocityLimitState;
    }

    /**
     * Replaces every field with the source's getter result, so no value from an earlier copy
     * survives. A null source throws NullPointerException on the first call, before any field
     * changes.
     */
    public final void copyFrom(ActuatorState feedback) {
        commandLockState = feedback.getCommandLockState();
        drivetrainState = feedback.getDrivetrainState();
        effortLimitState = feedback.getEffortLimitState();
        motionStopState = feedback.getMotionStopState();
        needsReset = feedback.getNeedsReset();
        positionLimitState = feedback.getPositionLimitState();
        resetButtonState = feedback.getResetButtonState();
        temperatureState = feedback.getTemperatureState();
        velocityLimitState = feedback.getVelocityLimitState();
    }

    /**
     * Package-private, so only code in this package can clear a snapshot back to its starting
     * values.
     */
    final void reset() {
        commandLockState = CommandLockState.Unknown;
        drivetrainState = DrivetrainState.Unknown;
        effortLimitState = LimitState.Unknown;
        motionStopState = MstopState.Unknown;
        // A boolean has no Unknown value, so false stands for the cleared state.
        needsReset = false;
        positionLimitState = LimitState.Unknown;
        resetButtonState = MstopState.Unknown;
        temperatureState = TempState.Unknown;
        velocityLimitState = LimitState.Unknown;
    }

    private CommandLockState commandLockState;
    private DrivetrainState drivetrainState;
    private LimitState effortLimitState;
    private MstopState motionStopState;
    private boolean needsReset;
    private LimitState positionLimitState;
    private MstopState resetButtonState;
    private TempState temperatureState;
    private LimitState velocityLimitState;
}
