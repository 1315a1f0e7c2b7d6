package us.galbevio.gui.lib;

/**
 * Sets the safety limits of a command: each setter writes into the settings' safety limits part
 * of the command's message, marking it to be sent. Values are narrowed to float.
 */
public final class SafetyLimitsCommand {

    private final FrameContext message;

    SafetyLimitsCommand(FrameContext message) {
        this.message = message;
    }

    private SafetyLimitSettings limits() {
        return message.getSettingsBuilder().mutableSafetyLimits();
    }

    public SafetyLimitsCommand setMinPosition(double value) {
        limits().setMinPosition((float) value);
        return this;
    }

    public SafetyLimitsCommand setMaxPosition(double value) {
        limits().setMaxPosition((float) value);
        return this;
    }

    public SafetyLimitsCommand setMinVelocity(double value) {
        limits().setMinVelocity((float) value);
        return this;
    }

    public SafetyLimitsCommand setMaxVelocity(double value) {
        limits().setMaxVelocity((float) value);
        return this;
    }

    public SafetyLimitsCommand setMinEffort(double value) {
        limits().setMinEffort((float) value);
        return this;
    }

    public SafetyLimitsCommand setMaxEffort(double value) {
        limits().setMaxEffort((float) value);
        return this;
    }

    public SafetyLimitsCommand setMinPositionLimitStrategy(ActuatorMode mode) {
        limits().setMinPositionLimitStrategy(mode.toProtocol().getNumber());
        return this;
    }

    public SafetyLimitsCommand setMaxPositionLimitStrategy(ActuatorMode mode) {
        limits().setMaxPositionLimitStrategy(mode.toProtocol().getNumber());
        return this;
    }

}
