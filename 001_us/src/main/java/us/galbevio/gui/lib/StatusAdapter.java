/*
 * Translates the raw numeric status fields of a StatusMessage into the GUI's enums. Each getter
 * checks that the field is present, looks the number up with the protocol enum's forNumber and
 * returns the matching GUI constant. A missing field, a number with no protocol constant, or a
 * protocol constant without a case all yield Unknown. The three safety-limit getters share
 * toLimitState.
 */
package us.galbevio.gui.lib;

/**
 * Simple adapter that converts protocol enums to GUI enums
 */
final class StatusAdapter implements StatusSnapshot {

    StatusAdapter(FrameContext parent) {
        // Only the reference is kept, so each getter reads the message's fields when it is called
        // and sees later changes to that message.
        source = parent.status;
    }

    private StatusMessage source;

    @Override
    public final TemperatureState getStatus() {
        // forNumber returns null for an unrecognised number. Checking for null first keeps null
        // out of the switch, where it would throw NullPointerException.
        if (source.hasTemperatureState() && TemperatureStateProto.forNumber(source.temperatureState) != null) {
            switch (TemperatureStateProto.forNumber(source.temperatureState)) {
                case TEMP_STATE_NORMAL:
                    return TemperatureState.Normal;
                case TEMP_STATE_CRITICAL:
                    return TemperatureState.Critical;
                case TEMP_STATE_EXCEED_MAX_MOTOR:
                    return TemperatureState.ExceedMaxMotor;
                case TEMP_STATE_EXCEED_MAX_BOARD:
                    return TemperatureState.ExceedMaxBoard;
            }
        }
        return TemperatureState.Unknown;
    }

    @Override
    public final DrivetrainState getDrivetrainState() {
        if (source.hasDrivetrainState() && DrivetrainStateProto.forNumber(source.drivetrainState) != null) {
            // Only four drivetrain states are mapped here; any other protocol value yields
            // Unknown.
            switch (DrivetrainStateProto.forNumber(source.drivetrainState)) {
                case DRIVETRAIN_STATE_NORMAL:
                    return DrivetrainState.Normal;
                case DRIVETRAIN_STATE_UNCALIBRATED_CURRENT:
                    return DrivetrainState.UncalibratedCurrent;
                case DRIVETRAIN_STATE_UNCALIBRATED_EFFORT:
                    return DrivetrainState.UncalibratedEffort;
                case DRIVETRAIN_STATE_UNCALIBRATED_POSITION:
                    return DrivetrainState.UncalibratedPosition;
            }
        }
        return DrivetrainState.Unknown;
    }

    @Override
    public final MstopState getMstopState() {
        if (source.hasMstopState() && MstopStateProto.forNumber(source.mstopState) != null) {
            switch (MstopStateProto.forNumber(source.mstopState)) {
                case MSTOP_STATE_TRIGGERED:
                    return MstopState.Triggered;
                case MSTOP_STATE_NOT_TRIGGERED:
                    return MstopState.NotTriggered;
            }
        }
        return MstopState.Unknown;
    }

    @Override
    public final LockState getCommandLifetimeState() {
        if (source.hasCommandLifetimeState()
                && CommandLifetimeStateProto.forNumber(source.commandLifetimeState) != null) {
            // A known lock state with no case here also falls through to Unknown.
            switch (CommandLifetimeStateProto.forNumber(source.commandLifetimeState)) {
                case COMMAND_LIFETIME_STATE_UNLOCKED:
                    return LockState.Unlocked;
                case COMMAND_LIFETIME_STATE_LOCKED_BY_OTHER:
                    return LockState.LockedByOther;
                case COMMAND_LIFETIME_STATE_LOCKED_BY_SENDER:
                    return LockState.LockedBySender;
            }
        }
        return LockState.Unknown;
    }

    @Override
    public final SafetyLimitState getSafetyLimitStateA() {
        // Here forNumber runs before the presence check. A missing field's default number is
        // looked up, but toLimitState then discards it because hasState is false.
        return toLimitState(source.hasFirstLimitState(), SafetyLimitStateProto.forNumber(source.firstLimitState));
    }

    @Override
    public final SafetyLimitState getSafetyLimitStateB() {
        return toLimitState(source.hasSecondLimitState(), SafetyLimitStateProto.forNumber(source.secondLimitState));
    }

    @Override
    public final SafetyLimitState getSafetyLimitStateC() {
        return toLimitState(source.hasThirdLimitState(), SafetyLimitStateProto.forNumber(source.thirdLimitState));
    }

    @Override
    public final MstopState getStopState() {
        // This stop state comes from a boolean field rather than a protocol enum, yet it yields
        // the same three MstopState values as getMstopState.
        if (!source.hasStopTriggered()) {
            return MstopState.Unknown;
        }
        if (source.stopTriggered) {
            return MstopState.Triggered;
        }
        return MstopState.NotTriggered;
    }

    /**
     * Returns Unknown unless the field is present and its number matched a protocol constant. For
     * example, SAFETY_LIMIT_STATE_AT_UPPER becomes AtUpper, whose doubleValue is 1.
     */
    private static SafetyLimitState toLimitState(boolean hasState, SafetyLimitStateProto limitState) {
        if (hasState && limitState != null) {
            switch (limitState) {
                case SAFETY_LIMIT_STATE_BELOW:
                    return SafetyLimitState.Below;
                case SAFETY_LIMIT_STATE_AT_LOWER:
                    return SafetyLimitState.AtLower;
                case SAFETY_LIMIT_STATE_INSIDE:
                    return SafetyLimitState.Inside;
                case SAFETY_LIMIT_STATE_AT_UPPER:
                    return SafetyLimitState.AtUpper;
                case SAFETY_LIMIT_STATE_ABOVE:
                    return SafetyLimitState.Above;
                case SAFETY_LIMIT_STATE_UNINITIALIZED:
                    return SafetyLimitState.Uninitialized;
            }
        }
        return SafetyLimitState.Unknown;
    }

}
