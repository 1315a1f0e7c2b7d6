/*
 * Holds tables indexed by a status enum's ordinal that give each known constant a fixed case
 * number starting at 1, so a switch maps constants to the same numbers whatever their declaration
 * order. Slots left at 0 mark constants with no assigned case. Each assignment sits in its own
 * try, so a constant missing at runtime, which raises NoSuchFieldError, skips only that slot
 * instead of failing class initialization.
 */
package us.galbevio.gui.lib;

/**
 * Ordinal lookup tables for switching on the status enums.
 */
final class EnumSwitchMaps2 {

    static final int[] TEMPERATURE_STATE;
    static final int[] DRIVETRAIN_STATE;
    static final int[] MSTOP_STATE;
    static final int[] SAFETY_LIMIT_STATE;
    /**
     * Sized from values() so every ordinal has a slot. With LockState's order Unknown, Unlocked,
     * LockedByOther, LockedBySender, the filled table is {4, 1, 3, 2}.
     */
    static final int[] LOCK_STATE = new int[LockState.values().length];

    static {
        try {
            LOCK_STATE[LockState.Unlocked.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LOCK_STATE[LockState.LockedBySender.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LOCK_STATE[LockState.LockedByOther.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            LOCK_STATE[LockState.Unknown.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The seven constants get case numbers 1 through 7 in the order assigned below,
        // independent of their ordinals.
        SAFETY_LIMIT_STATE = new int[SafetyLimitState.values().length];
        try {
            SAFETY_LIMIT_STATE[SafetyLimitState.Below.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SAFETY_LIMIT_STATE[SafetyLimitState.AtLower.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SAFETY_LIMIT_STATE[SafetyLimitState.Inside.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            SAFETY_LIMIT_STATE[SafetyLimitState.AtUpper.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            SAFETY_LIMIT_STATE[SafetyLimitState.Above.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            SAFETY_LIMIT_STATE[SafetyLimitState.Uninitialized.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            SAFETY_LIMIT_STATE[SafetyLimitState.Unknown.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        // Same pattern: 1 for NotTriggered, 2 for Triggered, 3 for Unknown.
        MSTOP_STATE = new int[MstopState.values().length];
        try {
            MSTOP_STATE[MstopState.NotTriggered.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            MSTOP_STATE[MstopState.Triggered.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            MSTOP_STATE[MstopState.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Each table is created just before its assignments, since these final fields must be set
        // exactly once in this block.
        DRIVETRAIN_STATE = new int[DrivetrainState.values().length];
        try {
            DRIVETRAIN_STATE[DrivetrainState.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRIVETRAIN_STATE[DrivetrainState.UncalibratedCurrent.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRIVETRAIN_STATE[DrivetrainState.UncalibratedPosition.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRIVETRAIN_STATE[DrivetrainState.UncalibratedEffort.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            DRIVETRAIN_STATE[DrivetrainState.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Unknown takes the highest number in every table, e.g. 5 here and 7 for the limit states.
        TEMPERATURE_STATE = new int[TemperatureState.values().length];
        try {
            TEMPERATURE_STATE[TemperatureState.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TEMPERATURE_STATE[TemperatureState.Critical.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TEMPERATURE_STATE[TemperatureState.ExceedMaxMotor.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            TEMPERATURE_STATE[TemperatureState.ExceedMaxBoard.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            TEMPERATURE_STATE[TemperatureState.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }

}
