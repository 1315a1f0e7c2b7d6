/*
 * Reports the module's reference flags from the decoded frame as four booleans.
 */
package us.galbevio.gui.lib;

final class LimitFlagsView implements RemoteServices {
    
    private ActuatorCommand limits;
    private DeviceModule owner;

    LimitFlagsView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        // Takes the references block from the owner's frame once.
        this.limits = owner.frame.deviceConfig.references;
    }

    @Override
    public final boolean isSetEncoders() {
        // Each flag is true only when it is present and set, so an absent flag reads as false.
        return limits.hasEncoders() && limits.encoders;
    }

    @Override
    public final boolean isOffsetEncoders() {
        return limits.hasOffsetEncoders() && limits.offsetEncoders;
    }

    @Override
    public final boolean isSetEffort() {
        return limits.hasEffort() && limits.effort;
    }

    @Override
    public final boolean isOffsetDeflection() {
        return limits.hasOffsetDeflection() && limits.offsetDeflection;
    }
}
