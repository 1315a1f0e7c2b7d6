package us.galbevio.gui.lib;

/**
 * R reports only presence and S only the value, so S can be false because the field is absent.
 */
final class StatusFlagsView implements FeatureFlags {
    
    private ImuConfig flags;
    private DeviceModule owner;

    StatusFlagsView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.flags = owner.frame.settings.imu;
    }

    @Override
    public final boolean isFlagR() {
        return flags.hasAccelIncludesGravity();
    }

    @Override
    public final boolean isFlagS() {
        return flags.accelIncludesGravity;
    }
}
