/*
 * Holds one mutable GPS reading of seven doubles (altitude, heading, two accuracies, latitude,
 * longitude and timestamp) behind the GpsFeedback getters. The constructor clears every field to
 * NaN, and copyFrom overwrites all of them from another GpsFeedback. equals, hashCode and toString
 * cover every field.
 */
package us.galbevio.gui.lib;

// Implementation is mutable
public final class SimpleGpsFeedback implements GpsFeedback {

    /**
     * NaN in any of these fields means no value has been copied in yet. Check them with
     * Double.isNaN, since NaN never equals itself under ==.
     */
    private double altitude;
    private double heading;
    private double horizontalAccuracy;
    private double latitude;
    private double longitude;
    private double timestamp;
    private double verticalAccuracy;

    /**
     * Runs clear so that all seven fields start as NaN, not Java's default 0.0. Any two new
     * instances are therefore equal.
     */
    public SimpleGpsFeedback() {
        clear();
    }

    @Override
    public final double getAltitude() {
        return altitude;
    }

    @Override
    public final double getHeading() {
        return heading;
    }

    @Override
    public final double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    @Override
    public final double getLatitude() {
        return latitude;
    }

    @Override
    public final double getLongitude() {
        return longitude;
    }

    @Override
    public final double getTimestamp() {
        return timestamp;
    }

    @Override
    public final double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    /**
     * Overwrites all seven fields from reader; no old value is kept. A null reader throws
     * NullPointerException before any field changes.
     */
    public final void copyFrom(final GpsFeedback reader) {
        this.altitude = reader.getAltitude();
        this.heading = reader.getHeading();
        this.horizontalAccuracy = reader.getHorizontalAccuracy();
        this.latitude = reader.getLatitude();
        this.longitude = reader.getLongitude();
        this.timestamp = reader.getTimestamp();
        this.verticalAccuracy = reader.getVerticalAccuracy();
    }

    /**
     * Package-private reset that sets every field to NaN.
     */
    final void clear() {
        this.altitude = Double.NaN;
        this.heading = Double.NaN;
        this.horizontalAccuracy = Double.NaN;
        this.latitude = Double.NaN;
        this.longitude = Double.NaN;
        this.timestamp = Double.NaN;
        this.verticalAccuracy = Double.NaN;
    }

    /**
     * Double.compare makes NaN equal to NaN, so two cleared readings match, while 0.0 and -0.0
     * differ. The class is final, so the instanceof check cannot be made asymmetric by a subclass.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleGpsFeedback)) return false;
        final SimpleGpsFeedback other = (SimpleGpsFeedback) o;
        if (Double.compare(this.altitude, other.altitude) != 0) return false;
        if (Double.compare(this.heading, other.heading) != 0) return false;
        if (Double.compare(this.horizontalAccuracy, other.horizontalAccuracy) != 0) return false;
        if (Double.compare(this.latitude, other.latitude) != 0) return false;
        if (Double.compare(this.longitude, other.longitude) != 0) return false;
        if (Double.compare(this.timestamp, other.timestamp) != 0) return false;
        if (Double.compare(this.verticalAccuracy, other.verticalAccuracy) != 0) return false;
        return true;
    }

    /**
     * Follows the same scheme as SimpleGainFeedback: start at 1, multiply by 59, and fold each
     * doubleToLongBits pattern into an int. This keeps equal objects hashing alike, including NaN
     * fields.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        final long altitudeBits = Double.doubleToLongBits(this.altitude);
        result = result * 59 + (int) (altitudeBits >>> 32 ^ altitudeBits);
        final long headingBits = Double.doubleToLongBits(this.heading);
        result = result * 59 + (int) (headingBits >>> 32 ^ headingBits);
        final long horizontalAccuracyBits = Double.doubleToLongBits(this.horizontalAccuracy);
        result = result * 59 + (int) (horizontalAccuracyBits >>> 32 ^ horizontalAccuracyBits);
        final long latitudeBits = Double.doubleToLongBits(this.latitude);
        result = result * 59 + (int) (latitudeBits >>> 32 ^ latitudeBits);
        final long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = result * 59 + (int) (longitudeBits >>> 32 ^ longitudeBits);
        final long timestampBits = Double.doubleToLongBits(this.timestamp);
        result = result * 59 + (int) (timestampBits >>> 32 ^ timestampBits);
        final long verticalAccuracyBits = Double.doubleToLongBits(this.verticalAccuracy);
        result = result * 59 + (int) (verticalAccuracyBits >>> 32 ^ verticalAccuracyBits);
        return result;
    }

    /**
     * Prints every field as name=value, in declaration order; unset fields appear as NaN.
     */
    @Override
    public final String toString() {
        return "SimpleGpsFeedback(altitude=" + altitude + ", heading=" + heading + ", horizontalAccuracy=" + horizontalAccuracy + ", latitude=" + latitude + ", longitude=" + longitude + ", timestamp=" + timestamp + ", verticalAccuracy=" + verticalAccuracy + ")";
    }

}
