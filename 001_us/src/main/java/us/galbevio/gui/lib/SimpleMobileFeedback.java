/*
 * Mutable holder of one Mobile reading: altitude, an AR orientation in W, X, Y and Z parts, an AR
 * position, an AR quality and a battery level. The constructor calls clear, so a fresh object
 * reads NaN in every number and ArQualityNotAvailable for the quality until copyFrom overwrites
 * all ten fields from another Mobile. equals, hashCode and toString cover the same ten fields, so
 * two holders filled from equal readings compare equal and hash alike.
 */
package us.galbevio.gui.lib;

public final class SimpleMobileFeedback implements Mobile {

    // Mobile
    @Override
    public final double getAltitude() {
        return altitude;
    }

    // Mobile
    @Override
    public final double getArOrientationW() {
        return arOrientationW;
    }

    // Mobile
    @Override
    public final double getArOrientationX() {
        return arOrientationX;
    }

    // Mobile
    @Override
    public final double getArOrientationY() {
        return arOrientationY;
    }

    // Mobile
    @Override
    public final double getArOrientationZ() {
        return arOrientationZ;
    }

    // Mobile
    @Override
    public final double getArPositionX() {
        return arPositionX;
    }

    // Mobile
    @Override
    public final double getArPositionY() {
        return arPositionY;
    }

    // Mobile
    @Override
    public final double getArPositionZ() {
        return arPositionZ;
    }

    // Mobile
    @Override
    public final ArQuality getArQuality() {
        return arQuality;
    }

    // Mobile
    @Override
    public final double getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * Copies one getter at a time, so each field holds whatever its getter returned at that
     * moment; a null source throws NullPointerException at the first getter, before any field
     * changes.
     */
    public final void copyFrom(Mobile source) {
        this.altitude = source.getAltitude();
        this.arOrientationW = source.getArOrientationW();
        this.arOrientationX = source.getArOrientationX();
        this.arOrientationY = source.getArOrientationY();
        this.arOrientationZ = source.getArOrientationZ();
        this.arPositionX = source.getArPositionX();
        this.arPositionY = source.getArPositionY();
        this.arPositionZ = source.getArPositionZ();
        this.arQuality = source.getArQuality();
        this.batteryLevel = source.getBatteryLevel();
    }

    /**
     * Package-private reset, so code outside this package can only change the holder through
     * copyFrom.
     */
    final void clear() {
        this.altitude = Double.NaN;
        this.arOrientationW = Double.NaN;
        this.arOrientationX = Double.NaN;
        this.arOrientationY = Double.NaN;
        this.arOrientationZ = Double.NaN;
        this.arPositionX = Double.NaN;
        this.arPositionY = Double.NaN;
        this.arPositionZ = Double.NaN;
        this.arQuality = ArQuality.ArQualityNotAvailable;
        this.batteryLevel = Double.NaN;
    }

    public SimpleMobileFeedback() {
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
        if (!(o instanceof SimpleMobileFeedback)) return false;
        final SimpleMobileFeedback other = (SimpleMobileFeedback) o;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0;
        // two freshly cleared holders therefore compare equal, which == on NaN would never allow.
        if (Double.compare(this.altitude, other.altitude) != 0) return false;
        if (Double.compare(this.arOrientationW, other.arOrientationW) != 0) return false;
        if (Double.compare(this.arOrientationX, other.arOrientationX) != 0) return false;
        if (Double.compare(this.arOrientationY, other.arOrientationY) != 0) return false;
        if (Double.compare(this.arOrientationZ, other.arOrientationZ) != 0) return false;
        if (Double.compare(this.arPositionX, other.arPositionX) != 0) return false;
        if (Double.compare(this.arPositionY, other.arPositionY) != 0) return false;
        if (Double.compare(this.arPositionZ, other.arPositionZ) != 0) return false;
        final Object thisArQuality = this.arQuality;
        final Object otherArQuality = other.arQuality;
        // The quality is compared null-safely with its own equals; clear never leaves it null, but
        // copyFrom may copy a null from the source.
        if (thisArQuality == null ? otherArQuality != null : !thisArQuality.equals(otherArQuality)) return false;
        if (Double.compare(this.batteryLevel, other.batteryLevel) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long altitudeBits = Double.doubleToLongBits(this.altitude);
        // Each double is folded to 32 bits by XOR of the high and low halves of doubleToLongBits,
        // as Double.hashCode does; for 1.0 the bits are 0x3FF0000000000000, so it adds 0x3FF00000.
        // doubleToLongBits maps every NaN to one value, so cleared holders hash alike, in step
        // with equals.
        result = result * PRIME + (int) (altitudeBits >>> 32 ^ altitudeBits);
        final long arOrientationWBits = Double.doubleToLongBits(this.arOrientationW);
        result = result * PRIME + (int) (arOrientationWBits >>> 32 ^ arOrientationWBits);
        final long arOrientationXBits = Double.doubleToLongBits(this.arOrientationX);
        result = result * PRIME + (int) (arOrientationXBits >>> 32 ^ arOrientationXBits);
        final long arOrientationYBits = Double.doubleToLongBits(this.arOrientationY);
        result = result * PRIME + (int) (arOrientationYBits >>> 32 ^ arOrientationYBits);
        final long arOrientationZBits = Double.doubleToLongBits(this.arOrientationZ);
        result = result * PRIME + (int) (arOrientationZBits >>> 32 ^ arOrientationZBits);
        final long arPositionXBits = Double.doubleToLongBits(this.arPositionX);
        result = result * PRIME + (int) (arPositionXBits >>> 32 ^ arPositionXBits);
        final long arPositionYBits = Double.doubleToLongBits(this.arPositionY);
        result = result * PRIME + (int) (arPositionYBits >>> 32 ^ arPositionYBits);
        final long arPositionZBits = Double.doubleToLongBits(this.arPositionZ);
        result = result * PRIME + (int) (arPositionZBits >>> 32 ^ arPositionZBits);
        final Object arQualityValue = this.arQuality;
        // A null quality adds the fixed 43, matching equals treating two nulls as equal.
        result = result * PRIME + (arQualityValue == null ? 43 : arQualityValue.hashCode());
        final long batteryLevelBits = Double.doubleToLongBits(this.batteryLevel);
        result = result * PRIME + (int) (batteryLevelBits >>> 32 ^ batteryLevelBits);
        return result;
    }

    @Override
    public final String toString() {
        return "SimpleMobileFeedback(altitude=" + this.altitude + ", arOrientationW=" + this.arOrientationW + ", arOrientationX=" + this.arOrientationX + ", arOrientationY=" + this.arOrientationY + ", arOrientationZ=" + this.arOrientationZ + ", arPositionX=" + this.arPositionX + ", arPositionY=" + this.arPositionY + ", arPositionZ=" + this.arPositionZ + ", arQuality=" + this.arQuality + ", batteryLevel=" + this.batteryLevel + ")";
    }
}
