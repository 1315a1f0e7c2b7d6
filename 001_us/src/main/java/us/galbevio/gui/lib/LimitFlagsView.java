package us.galbevio.gui.lib;

/**
 * Each flag is true only when it is both present and set; absent reads as false.
 */
final class LimitFlagsView implements HardwareFlags {
    
    private ActuatorCommand limits;
    private DeviceModule owner;

    LimitFlagsView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.limits = owner.frame.commandGroup.actuator;
    }

    @Override
    public final boolean isLimitT() {
        return limits.hasEncoders() && limits.encoders;
    }

    @Override
    public final boolean isLimitU() {
        return limits.hasOffsetEncoders() && limits.offsetEncoders;
    }

    @Override
    public final boolean isLimitV() {
        return limits.hasEffort() && limits.effort;
    }

    @Override
    public final boolean isLimitW() {
        return limits.hasOffsetDeflection() && limits.offsetDeflection;
    }
}
