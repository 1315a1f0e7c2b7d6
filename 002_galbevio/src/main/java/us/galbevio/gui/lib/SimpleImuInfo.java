/*
 * Holds an IMU flag together with a flag saying whether that value was reported, in mutable fields
 * that copyFrom refills from any ImuInfo so the instance is reused instead of reallocated. Both
 * flags start false.
 */
package us.galbevio.gui.lib;

/**
 * SimpleImuInfo implementation to use as a POJO replacement with minimal garbage collection
 */
public final class SimpleImuInfo implements ImuInfo {

    private boolean accelIncludesGravity;

    /**
     * When this is false, accelIncludesGravity carries no reported value, yet equals and hashCode
     * still include it.
     */
    private boolean accelIncludesGravityAvailable;

    public SimpleImuInfo() {
        clear();
    }

    @Override
    public final boolean getAccelIncludesGravity() {
        return this.accelIncludesGravity;
    }

    @Override
    public final boolean getAccelIncludesGravityAvailable() {
        return this.accelIncludesGravityAvailable;
    }

    /**
     * A null other throws NullPointerException before either field changes.
     */
    public final void copyFrom(ImuInfo other) {
        this.accelIncludesGravity = other.getAccelIncludesGravity();
        this.accelIncludesGravityAvailable = other.getAccelIncludesGravityAvailable();
    }

    final void clear() {
        this.accelIncludesGravity = false;
        this.accelIncludesGravityAvailable = false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleImuInfo)) return false;
        final SimpleImuInfo other = (SimpleImuInfo) o;
        if (this.accelIncludesGravity != other.accelIncludesGravity) return false;
        if (this.accelIncludesGravityAvailable != other.accelIncludesGravityAvailable) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // A true flag adds 79 and a false one 97: with both flags false the result is
        // (1*59+97)*59+97 = 9301, and with both true it is (59+79)*59+79 = 8221.
        result = result * PRIME + (this.accelIncludesGravity ? 79 : 97);
        result = result * PRIME + (this.accelIncludesGravityAvailable ? 79 : 97);
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleImuInfo(accelIncludesGravity=" + this.getAccelIncludesGravity() +
                ", accelIncludesGravityAvailable=" + this.getAccelIncludesGravityAvailable() + ")";
    }

}
