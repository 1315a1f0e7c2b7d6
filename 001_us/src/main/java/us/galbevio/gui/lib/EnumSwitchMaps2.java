package us.galbevio.gui.lib;

/**
 * Ordinal lookup tables for switching on the status enums.
 */
final class EnumSwitchMaps2 {

    /**
     * Each table maps an enum ordinal to a case number from 1 upward. 0 means the constant has no
     * case.
     */
    static final int[] $SwitchMap$us$hebi$gui$lib$TemperatureState;
    static final int[] $SwitchMap$us$hebi$gui$lib$DrivetrainState;
    static final int[] $SwitchMap$us$hebi$gui$lib$MstopState;
    static final int[] $SwitchMap$us$hebi$gui$lib$SafetyLimitState;
    static final int[] $SwitchMap$us$hebi$gui$lib$LockState = new int[LockState.values().length];

    static {
        // Each entry sits in its own try because a NoSuchFieldError for a removed constant only
        // skips that entry.
        try {
            $SwitchMap$us$hebi$gui$lib$LockState[LockState.Unlocked.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$LockState[LockState.LockedBySender.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$LockState[LockState.LockedByOther.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$LockState[LockState.Unknown.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Tables are sized by values().length, so indexing by any current ordinal is in range.
        $SwitchMap$us$hebi$gui$lib$SafetyLimitState = new int[SafetyLimitState.values().length];
        try {
            $SwitchMap$us$hebi$gui$lib$SafetyLimitState[SafetyLimitState.Below.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$SafetyLimitState[SafetyLimitState.AtLower.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$SafetyLimitState[SafetyLimitState.Inside.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$SafetyLimitState[SafetyLimitState.AtUpper.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$SafetyLimitState[SafetyLimitState.Above.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$SafetyLimitState[SafetyLimitState.Uninitialized.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$SafetyLimitState[SafetyLimitState.Unknown.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$us$hebi$gui$lib$MstopState = new int[MstopState.values().length];
        try {
            $SwitchMap$us$hebi$gui$lib$MstopState[MstopState.NotTriggered.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$MstopState[MstopState.Triggered.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$MstopState[MstopState.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$us$hebi$gui$lib$DrivetrainState = new int[DrivetrainState.values().length];
        try {
            $SwitchMap$us$hebi$gui$lib$DrivetrainState[DrivetrainState.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$DrivetrainState[DrivetrainState.UncalibratedCurrent.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$DrivetrainState[DrivetrainState.UncalibratedPosition.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$DrivetrainState[DrivetrainState.UncalibratedEffort.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$DrivetrainState[DrivetrainState.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$us$hebi$gui$lib$TemperatureState = new int[TemperatureState.values().length];
        try {
            $SwitchMap$us$hebi$gui$lib$TemperatureState[TemperatureState.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$TemperatureState[TemperatureState.Critical.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$TemperatureState[TemperatureState.ExceedMaxMotor.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$TemperatureState[TemperatureState.ExceedMaxBoard.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$us$hebi$gui$lib$TemperatureState[TemperatureState.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }

}
