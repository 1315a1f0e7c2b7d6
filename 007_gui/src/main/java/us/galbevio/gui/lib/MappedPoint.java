/*
 * Holds one mapped pose: map coordinates, heading theta with its sine and cosine kept beside it,
 * distance values and a contact threshold. isInContact compares distance against maxDistance.
 * copyFrom takes a full snapshot of another point, which lets a holder keep a value that its
 * producer will overwrite later. equals and hashCode work on the raw bit patterns of every field,
 * so the two stay consistent with each other.
 */
package us.galbevio.gui.lib;

public class MappedPoint {
    public float mapX, mapY;
    public float theta;
    float angularDistance;
    public float distance;
    public double cos;
    public double sin;

    /**
     * Contact threshold used by isInContact; with the default, a distance of 0.005 counts as
     * contact and 0.02 does not, and a NaN distance never does because every comparison with NaN
     * is false.
     */
    public double maxDistance = 0.01;

    /**
     * Copies all eight fields, including the package-private angularDistance, so the copy compares
     * equal to the source.
     */
    public final void copyFrom(MappedPoint other) {
        this.mapX = other.mapX;
        this.mapY = other.mapY;
        this.theta = other.theta;
        this.sin = other.sin;
        this.cos = other.cos;
        this.distance = other.distance;
        this.angularDistance = other.angularDistance;
        this.maxDistance = other.maxDistance;
    }

    public final boolean isInContact() {
        return distance <= maxDistance;
    }

    @Override
    public boolean equals(final Object o) {
        // Float.compare and Double.compare are used instead of == so that NaN equals NaN and 0.0
        // differs from -0.0, matching the bit-based hashCode below.
        if(o == this) return true;
        if(!(o instanceof MappedPoint)) return false;
        final MappedPoint other = (MappedPoint) o;
        if(Float.compare(mapX, other.mapX) != 0) return false;
        if(Float.compare(mapY, other.mapY) != 0) return false;
        if(Float.compare(theta, other.theta) != 0) return false;
        if(Float.compare(distance, other.distance) != 0) return false;
        if(Float.compare(angularDistance, other.angularDistance) != 0) return false;
        if(Double.compare(cos, other.cos) != 0) return false;
        if(Double.compare(sin, other.sin) != 0) return false;
        if(Double.compare(maxDistance, other.maxDistance) != 0) return false;
        return true;
    }
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + Float.floatToIntBits(mapX);
        result = result * PRIME + Float.floatToIntBits(mapY);
        result = result * PRIME + Float.floatToIntBits(theta);
        result = result * PRIME + Float.floatToIntBits(distance);
        result = result * PRIME + Float.floatToIntBits(angularDistance);
        // Each double is folded into an int by XOR-ing its high and low 32 bits, the same way
        // Double.hashCode does.
        long $cos = Double.doubleToLongBits(cos);
        result = result * PRIME + (int) ($cos >>> 32 ^ $cos);
        long $sin = Double.doubleToLongBits(sin);
        result = result * PRIME + (int) ($sin >>> 32 ^ $sin);
        long $maxDistance = Double.doubleToLongBits(maxDistance);
        result = result * PRIME + (int) ($maxDistance >>> 32 ^ $maxDistance);
        return result;
    }
    @Override
    public String toString() {
        return "MapsCommunicationService.MappedPoint(x=" +
                this.mapX +
                ", y=" + this.mapY +
                ", theta=" + this.theta +
                ", distance=" + this.distance +
                ", angularDistance=" + this.angularDistance +
                ", cos=" + this.cos +
                ", sin=" + this.sin +
                ", maxDistance=" + this.maxDistance +
                ")";
    }
}
