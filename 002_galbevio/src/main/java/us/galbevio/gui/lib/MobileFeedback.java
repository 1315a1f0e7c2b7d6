/*
 * Mutable holder for a Mobile snapshot of nine double readings and one ArQuality. A new instance
 * starts cleared, with every double NaN and the quality ArQualityNotAvailable. copyFrom overwrites
 * all ten fields from any Mobile. equals and hashCode cover the same ten fields and compare
 * doubles by their bits, so two cleared instances are equal and share a hash.
 */
package us.galbevio.gui.lib;

public final class MobileFeedback implements Mobile {

    @Override
    public final double getAltitude() {
        return altitude;
    }

    @Override
    public final double getArOrientationW() {
        return arOrientationW;
    }

    @Override
    public final double getArOrientationX() {
        return arOrientationX;
    }

    @Override
    public final double getArOrientationY() {
        return arOrientationY;
    }

    @Override
    public final double getArOrientationZ() {
        return arOrientationZ;
    }

    @Override
    public final double getArPositionX() {
        return arPositionX;
    }

    @Override
    public final double getArPositionY() {
        return arPositionY;
    }

    @Override
    public final double getArPositionZ() {
        return arPositionZ;
    }

    @Override
    public final ArQuality getArQuality() {
        return arQuality;
    }

    @Override
    public final double getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Reads each value through the getters, so proto may be any Mobile. A null proto throws
     * NullPointerException at the first call, after no field has changed. A null quality from
     * proto is stored as is, which equals and hashCode handle.
     */
    public final void copyFrom(Mobile proto) {
        altitude = proto.getAltitude();
        arOrientationW = proto.getArOrientationW();
        arOrientationX = proto.getArOrientationX();
        arOrientationY = proto.getArOrientationY();
        arOrientationZ = proto.getArOrientationZ();
        arPositionX = proto.getArPositionX();
        arPositionY = proto.getArPositionY();
        arPositionZ = proto.getArPositionZ();
        arQuality = proto.getArQuality();
        batteryLevel = proto.getBatteryLevel();
    }

    /**
     * Puts the instance back into the same state as a new one: NaN for each of the nine doubles
     * and ArQualityNotAvailable for the quality.
     */
    void clear() {
        altitude = Double.NaN;
        arOrientationW = Double.NaN;
        arOrientationX = Double.NaN;
        arOrientationY = Double.NaN;
        arOrientationZ = Double.NaN;
        arPositionX = Double.NaN;
        arPositionY = Double.NaN;
        arPositionZ = Double.NaN;
        arQuality = ArQuality.ArQualityNotAvailable;
        batteryLevel = Double.NaN;
    }

    public MobileFeedback() {
        clear();
    }

    private double altitude;
    private double arOrientationW;
    private double arOrientationX;
    private double arOrientationY;
    private double arOrientationZ;
    private double arPositionX;
    private double arPositionY;
    private double arPositionZ;
    private ArQuality arQuality;
    private double batteryLevel;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MobileFeedback)) return false;
        final MobileFeedback other = (MobileFeedback) o;
        // Double.compare is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This
        // keeps cleared instances equal and agrees with the bit-based hashCode.
        if (Double.compare(this.altitude, other.altitude) != 0) return false;
        if (Double.compare(this.arOrientationW, other.arOrientationW) != 0) return false;
        if (Double.compare(this.arOrientationX, other.arOrientationX) != 0) return false;
        if (Double.compare(this.arOrientationY, other.arOrientationY) != 0) return false;
        if (Double.compare(this.arOrientationZ, other.arOrientationZ) != 0) return false;
        if (Double.compare(this.arPositionX, other.arPositionX) != 0) return false;
        if (Double.compare(this.arPositionY, other.arPositionY) != 0) return false;
        if (Double.compare(this.arPositionZ, other.arPositionZ) != 0) return false;
        if (Double.compare(this.batteryLevel, other.batteryLevel) != 0) return false;
        final Object thisArQuality = this.arQuality;
        final Object otherArQuality = other.arQuality;
        // Two null qualities count as equal, and a null never equals a non-null.
        if (thisArQuality == null ? otherArQuality != null : !thisArQuality.equals(otherArQuality))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // doubleToLongBits maps every NaN to one bit pattern, so NaN fields hash alike, in line
        // with equals.
        long altitudeBits = Double.doubleToLongBits(this.altitude);
        // Folds the 64 bits into 32 by XOR of the high and low halves, then updates result as
        // result * 59 + folded. The same step repeats for each field in a fixed order.
        result = result * PRIME + (int) (altitudeBits >>> 32 ^ altitudeBits);
        long arOrientationWBits = Double.doubleToLongBits(this.arOrientationW);
        result = result * PRIME + (int) (arOrientationWBits >>> 32 ^ arOrientationWBits);
        long arOrientationXBits = Double.doubleToLongBits(this.arOrientationX);
        result = result * PRIME + (int) (arOrientationXBits >>> 32 ^ arOrientationXBits);
        long arOrientationYBits = Double.doubleToLongBits(this.arOrientationY);
        result = result * PRIME + (int) (arOrientationYBits >>> 32 ^ arOrientationYBits);
        long arOrientationZBits = Double.doubleToLongBits(this.arOrientationZ);
        result = result * PRIME + (int) (arOrientationZBits >>> 32 ^ arOrientationZBits);
        long arPositionXBits = Double.doubleToLongBits(this.arPositionX);
        result = result * PRIME + (int) (arPositionXBits >>> 32 ^ arPositionXBits);
        long arPositionYBits = Double.doubleToLongBits(this.arPositionY);
        result = result * PRIME + (int) (arPositionYBits >>> 32 ^ arPositionYBits);
        long arPositionZBits = Double.doubleToLongBits(this.arPositionZ);
        result = result * PRIME + (int) (arPositionZBits >>> 32 ^ arPositionZBits);
        long batteryLevelBits = Double.doubleToLongBits(this.batteryLevel);
        result = result * PRIME + (int) (batteryLevelBits >>> 32 ^ batteryLevelBits);
        final Object arQuality = this.arQuality;
        // A null quality adds the constant 43 instead of throwing.
        result = result * PRIME + (arQuality == null ? 43 : arQuality.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order, with the literal prefix SimpleMobileFeedback.
        return "SimpleMobileFeedback(altitude=" + this.altitude + ", arOrientationW=" + this.arOrientationW + ", arOrientationX=" + this.arOrientationX + ", arOrientationY=" + this.arOrientationY + ", arOrientationZ=" + this.arOrientationZ + ", arPositionX=" + this.arPositionX + ", arPositionY=" + this.arPositionY + ", arPositionZ=" + this.arPositionZ + ", arQuality=" + this.arQuality + ", batteryLevel=" + this.batteryLevel + ")";
    }
}
