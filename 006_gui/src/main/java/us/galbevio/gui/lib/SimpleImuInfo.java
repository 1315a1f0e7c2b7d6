/*
 * Keeps two IMU flags, whether acceleration includes gravity and whether that flag is available;
 * both are false until copyFrom takes them from another ImuInfo.
 */
package us.galbevio.gui.lib;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class SimpleImuInfo implements ImuInfo {

    @Getter private boolean accelIncludesGravity;

    @Getter private boolean accelIncludesGravityAvailable;

    public SimpleImuInfo() {
        reset();
    }

    public final void copyFrom(ImuInfo imu) {
        this.accelIncludesGravity = imu.isAccelIncludesGravity();
        this.accelIncludesGravityAvailable = imu.isAccelIncludesGravityAvailable();
    }

    /**
     * Sets both flags back to false, the same state the constructor produces.
     */
    final void reset() {
        accelIncludesGravity = false;
        accelIncludesGravityAvailable = false;
    }

}
