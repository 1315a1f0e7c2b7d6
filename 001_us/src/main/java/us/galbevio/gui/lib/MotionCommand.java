/*
 * Writes motor limits, control strategy and stop strategy into the command part of the shared
 * message, returning this for chaining. Limits are stored as on/off flags. Enum settings are
 * translated one to one into protocol values, with NONE meaning leave the field as it is.
 */
package us.galbevio.gui.lib;

public final class MotionCommand extends AbstractChannelSetters implements ControllerSettings {

    protected MotionCommand(FrameContext message) {
        super(message);
    }

    @Override
    public ActuatorSettings getActuatorSettings() {
        // Returns the gains of the settings builder rather than anything from the command part
        // written by the setters below.
        return device.getSettingsBuilder().getGains();
    }

    @Override
    public ActuatorConfig setPositionLimit(double limit) {
        setOptionalFlag(device.getCommand().getMotor().positionLimit(), limit);
        return this;
    }

    @Override
    public ActuatorConfig setEffortLimit(double limit) {
        setOptionalFlag(device.getCommand().getMotor().effortLimit(), limit);
        return this;
    }

    @Override
    public ActuatorConfig setVelocityLimit(double limit) {
        setOptionalFlag(device.getCommand().getMotor().velocityLimit(), limit);
        return this;
    }

    private static void setOptionalFlag(OptionalValue output, double input) {
        // NaN clears the field; any other value becomes a flag, so 0.0 gives false while 2.5 or -1
        // both give true and the magnitude is not kept.
        if (Double.isNaN(input)) output.clear();
        else output.setBoolean(input != 0.0d);
    }

    @Override
    public ActuatorConfig setControlStrategy(ControlStrategy2 strategy) {
        ActuatorSettings motor = device.getCommand().getMotor();
        // NONE writes nothing. A constant not listed reaches default and throws, and a null
        // strategy fails in the switch itself with NullPointerException.
        switch (strategy) {
            case NONE:
                break;
            case OFF:
                motor.setControlStrategy(ControlStrategy.OFF);
                break;
            case DIRECT_PWM:
                motor.setControlStrategy(ControlStrategy.DIRECT_PWM);
                break;
            case STRATEGY_2:
                motor.setControlStrategy(ControlStrategy.STRATEGY_2);
                break;
            case STRATEGY_3:
                motor.setControlStrategy(ControlStrategy.STRATEGY_3);
                break;
            case STRATEGY_4:
                motor.setControlStrategy(ControlStrategy.STRATEGY_4);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unknown control strategy %s", strategy));
        }
        return this;
    }

    @Override
    public ActuatorConfig setMotionStopStrategy(OperatingMode strategy) {
        ActuatorSettings motor = device.getCommand().getMotor();
        // Same scheme as setControlStrategy: NONE leaves the drive state as it is, and unlisted
        // constants throw.
        switch (strategy) {
            case NONE:
                break;
            case DISABLED:
                motor.setDriveState(DriveState.DISABLED);
                break;
            case MOTOR_OFF:
                motor.setDriveState(DriveState.MOTOR_OFF);
                break;
            case MOTOR_HOLD:
                motor.setDriveState(DriveState.MOTOR_HOLD);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unknown motion stop strategy %s", strategy));
        }
        return this;
    }


}
