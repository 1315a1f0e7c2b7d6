/*
 * Reads back the motor settings of a message's command part, mapping protocol values to the public
 * enums and limit flags to numbers.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkNotNull;

public final class MotionStatus extends AbstractMotorSet {

    private final MotorSettings motor;

    protected MotionStatus(FrameContext message) {
        super(message);
        // The motor part is captured once here, so later reads go to this same object.
        motor = checkNotNull(message).command.motor;
    }

    @Override
    public ControlStrategy2 getControlStrategy() {
        if (!motor.hasControlStrategy()) return ControlStrategy2.NONE;
        // An unrecognized number falls back to OFF and so returns ControlStrategy2.OFF, while a
        // missing field returns NONE; default is reached only for enum constants not listed.
        switch (ControlStrategy.forNumberOrDefault(motor.controlStrategy, ControlStrategy.OFF)) {
            case OFF:
                return ControlStrategy2.OFF;
            case DIRECT_PWM:
                return ControlStrategy2.DIRECT_PWM;
            case STRATEGY_2:
                return ControlStrategy2.STRATEGY_2;
            case STRATEGY_3:
                return ControlStrategy2.STRATEGY_3;
            case STRATEGY_4:
                return ControlStrategy2.STRATEGY_4;
            default:
                return ControlStrategy2.NONE;
        }
    }

    @Override
    public OperatingMode getMotionStopStrategy() {
        if (!motor.hasDriveState()) return OperatingMode.NONE;
        // Likewise, an unrecognized drive state reads as DISABLED, not NONE.
        switch (DriveState.forNumberOrDefault(motor.driveState, DriveState.DISABLED)) {
            case DISABLED:
                return OperatingMode.DISABLED;
            case MOTOR_OFF:
                return OperatingMode.MOTOR_OFF;
            case MOTOR_HOLD:
                return OperatingMode.MOTOR_HOLD;
            default:
                return OperatingMode.NONE;
        }
    }

    @Override
    public double getPositionLimit() {
        return readLimit(primaryMotor);
    }

    @Override
    public double getEffortLimit() {
        return readLimit(secondaryMotor);
    }

    @Override
    public double getVelocityLimit() {
        return readLimit(tertiaryMotor);
    }

    private static double readLimit(OptionalValue field) {
        // An absent field gives NaN; otherwise the result is 1 or 0, so only presence and the
        // boolean survive, not a magnitude.
        if (!field.hasValue()) return Double.NaN;
        return field.value ? 1 : 0;
    }

}
