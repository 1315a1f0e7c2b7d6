/*
 * Mutable record of a position x, y and an angle theta with its cached cosine and sine, two
 * distance measures, and a contact test against a per-point threshold. copyFrom copies all eight
 * fields. equals and hashCode compare those same eight fields by their bit patterns, so the two
 * methods stay consistent.
 */
package us.galbevio.gui.lib;

public class MappedPoint {
    public float x, y, theta;
    public float distance;
    float angularDistance;
    public double cos, sin;
    /**
     * Contact threshold for isInContact, 0.01 unless set; copyFrom overwrites it too.
     */
    public double maxDistance = 0.01;

    /**
     * Takes a full snapshot, including the package-private angularDistance. This is how a listener
     * can keep a value from the single pose instance that the service overwrites on each feedback.
     */
    public final void copyFrom(final MappedPoint that) {
        this.x = that.x;
        this.y = that.y;
        this.theta = that.theta;
        this.sin = that.sin;
        this.cos = that.cos;
        this.distance = that.distance;
        this.angularDistance = that.angularDistance;
        this.maxDistance = that.maxDistance;
    }

    public final boolean isInContact() {
        // The test is inclusive: with the default threshold, a distance of exactly 0.01 is in
        // contact and 0.0101 is not. A NaN distance is never in contact.
        return distance <= maxDistance;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MappedPoint)) return false;
        final MappedPoint other = (MappedPoint) o;
        // Float.compare treats two NaNs as equal and treats 0.0 and -0.0 as different, which
        // matches the bit patterns hashed below.
        if (Float.compare(this.x, other.x) != 0) return false;
        if (Float.compare(this.y, other.y) != 0) return false;
        if (Float.compare(this.theta, other.theta) != 0) return false;
        if (Float.compare(this.distance, other.distance) != 0) return false;
        if (Float.compare(this.angularDistance, other.angularDistance) != 0) return false;
        if (Double.compare(this.cos, other.cos) != 0) return false;
        if (Double.compare(this.sin, other.sin) != 0) return false;
        if (Double.compare(this.maxDistance, other.maxDistance) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + Float.floatToIntBits(this.x);
        result = result * PRIME + Float.floatToIntBits(this.y);
        result = result * PRIME + Float.floatToIntBits(this.theta);
        result = result * PRIME + Float.floatToIntBits(this.distance);
        result = result * PRIME + Float.floatToIntBits(this.angularDistance);
        final long cosBits = Double.doubleToLongBits(this.cos);
        // Folds the high and low 32 bits of the double together, the same mix that Double.hashCode
        // uses.
        result = result * PRIME + (int) (cosBits >>> 32 ^ cosBits);
        final long sinBits = Double.doubleToLongBits(this.sin);
        result = result * PRIME + (int) (sinBits >>> 32 ^ sinBits);
        final long maxDistanceBits = Double.doubleToLongBits(this.maxDistance);
        result = result * PRIME + (int) (maxDistanceBits >>> 32 ^ maxDistanceBits);
        return result;
    }

    @Override
    public String toString() {
        return "MapsCommunicationService.MappedPoint(x=" + this.x + ", y=" + this.y + ", theta=" + this.theta + ", distance=" + this.distance + ", angularDistance=" + this.angularDistance + ", cos=" + this.cos + ", sin=" + this.sin + ", maxDistance=" + this.maxDistance + ")";
    }
}
