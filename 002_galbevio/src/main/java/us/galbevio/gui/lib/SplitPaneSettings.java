package us.galbevio.gui.lib;

/**
 * Reads the strategy, motion stop strategy and gains out of a message's settings (its actuator
 * part); gains not in the message read as NaN, an unset strategy as NONE.
 */
public final class SplitPaneSettings {

    public final ControllerSettingsReader reader;

    public SplitPaneSettings(HebiMessage target) {
        final ActuatorSettings settings = target.deviceConfig.actuator;
        reader = new ControllerSettingsReader() {

            @Override
            public ControlStrategy2 getControlStrategy() {
                return settings.hasStrategy() ? ControlStrategy2.fromValue(settings.strategy) : ControlStrategy2.NONE;
            }

            @Override
            public boolean isEffortDOnError() {
                return settings.effortGains.dOnError;
            }

            @Override
            public double getEffortDOnErrorAsDouble() {
                return settings.effortGains.hasDOnError() ? (settings.effortGains.dOnError ? 1 : 0) : Double.NaN;
            }

            @Override
            public double getEffortDeadZone() {
                return settings.effortGains.deadZone;
            }

            @Override
            public double getEffortFeedForward() {
                return settings.effortGains.feedForward;
            }

            @Override
            public double getEffortIClamp() {
                return settings.effortGains.iClamp;
            }

            @Override
            public double getEffortKd() {
                return settings.effortGains.derivativeGain;
            }

            @Override
            public double getEffortKi() {
                return settings.effortGains.integralGain;
            }

            @Override
            public double getEffortKp() {
                return settings.effortGains.proportionalGain;
            }

            @Override
            public double getEffortMaxOutputValue() {
                return settings.effortGains.maxOutputValue;
            }

            @Override
            public double getEffortMaxTargetValue() {
                return settings.effortGains.maxTargetValue;
            }

            @Override
            public double getEffortMinOutputValue() {
                return settings.effortGains.minOutputValue;
            }

            @Override
            public double getEffortMinTargetValue() {
                return settings.effortGains.minTargetValue;
            }

            @Override
            public double getEffortOutputLowpassGain() {
                return settings.effortGains.outputLowpassGain;
            }

            @Override
            public double getEffortPunch() {
                return settings.effortGains.punch;
            }

            @Override
            public double getEffortTargetLowpassGain() {
                return settings.effortGains.targetLowpassGain;
            }

            @Override
            public OperatingMode getMotionStopStrategy() {
                if (!settings.hasDriveState()) return OperatingMode.NONE;
                switch (DriveState.forNumberOrDefault(settings.driveState, DriveState.DISABLED)) {
                    case MOTOR_OFF:
                        return OperatingMode.MOTOR_OFF;
                    case MOTOR_HOLD:
                        return OperatingMode.MOTOR_HOLD;
                    default:
                        return OperatingMode.DISABLED;
                }
            }

            @Override
            public boolean isPositionDOnError() {
                return settings.positionGains.dOnError;
            }

            @Override
            public double getPositionDOnErrorAsDouble() {
                return settings.positionGains.hasDOnError() ? (settings.positionGains.dOnError ? 1 : 0) : Double.NaN;
            }

            @Override
            public double getPositionDeadZone() {
                return settings.positionGains.deadZone;
            }

            @Override
            public double getPositionFeedForward() {
                return settings.positionGains.feedForward;
            }

            @Override
            public double getPositionIClamp() {
                return settings.positionGains.iClamp;
            }

            @Override
            public double getPositionKd() {
                return settings.positionGains.derivativeGain;
            }

            @Override
            public double getPositionKi() {
                return settings.positionGains.integralGain;
            }

            @Override
            public double getPositionKp() {
                return settings.positionGains.proportionalGain;
            }

            @Override
            public double getPositionMaxOutputValue() {
                return settings.positionGains.maxOutputValue;
            }

            @Override
            public double getPositionMaxTargetValue() {
                return settings.positionGains.maxTargetValue;
            }

            @Override
            public double getPositionMinOutputValue() {
                return settings.positionGains.minOutputValue;
            }

            @Override
            public double getPositionMinTargetValue() {
                return settings.positionGains.minTargetValue;
            }

            @Override
            public double getPositionOutputLowpassGain() {
                return settings.positionGains.outputLowpassGain;
            }

            @Override
            public double getPositionPunch() {
                return settings.positionGains.punch;
            }

            @Override
            public double getPositionTargetLowpassGain() {
                return settings.positionGains.targetLowpassGain;
            }

            @Override
            public boolean isVelocityDOnError() {
                return settings.velocityGains.dOnError;
            }

            @Override
            public double getVelocityDOnErrorAsDouble() {
                return settings.velocityGains.hasDOnError() ? (settings.velocityGains.dOnError ? 1 : 0) : Double.NaN;
            }

            @Override
            public double getVelocityDeadZone() {
                return settings.velocityGains.deadZone;
            }

            @Override
            public double getVelocityFeedForward() {
                return settings.velocityGains.feedForward;
            }

            @Override
            public double getVelocityIClamp() {
                return settings.velocityGains.iClamp;
            }

            @Override
            public double getVelocityKd() {
                return settings.velocityGains.derivativeGain;
            }

            @Override
            public double getVelocityKi() {
                return settings.velocityGains.integralGain;
            }

            @Override
            public double getVelocityKp() {
                return settings.velocityGains.proportionalGain;
            }

            @Override
            public double getVelocityMaxOutputValue() {
                return settings.velocityGains.maxOutputValue;
            }

            @Override
            public double getVelocityMaxTargetValue() {
                return settings.velocityGains.maxTargetValue;
            }

            @Override
            public double getVelocityMinOutputValue() {
                return settings.velocityGains.minOutputValue;
            }

            @Override
            public double getVelocityMinTargetValue() {
                return settings.velocityGains.minTargetValue;
            }

            @Override
            public double getVelocityOutputLowpassGain() {
                return settings.velocityGains.outputLowpassGain;
            }

            @Override
            public double getVelocityPunch() {
                return settings.velocityGains.punch;
            }

            @Override
            public double getVelocityTargetLowpassGain() {
                return settings.velocityGains.targetLowpassGain;
            }

        };
    }

}
