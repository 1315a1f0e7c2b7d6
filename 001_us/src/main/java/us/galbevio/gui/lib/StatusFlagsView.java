/*
 * Reports whether the module's accelerometer readings include gravity, read from the frame's IMU
 * config.
 */
package us.galbevio.gui.lib;

final class StatusFlagsView implements ImuInfo {
    
    private ImuFilterConfig flags;
    private DeviceModule owner;

    StatusFlagsView(DeviceModule deviceModule) {
        this.owner = deviceModule;
        this.flags = owner.frame.deviceConfig.imu;
    }

    @Override
    public final boolean getAccelIncludesGravityAvailable() {
        return flags.hasAccelIncludesGravity();
    }

    @Override
    public final boolean getAccelIncludesGravity() {
        // Returns the stored flag even when getAccelIncludesGravityAvailable is false.
        return flags.accelIncludesGravity;
    }
}
