package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;

import lombok.Generated;

public final class SimpleGpsFeedbackProperty implements GpsFeedback {

    SimpleDoubleProperty altitude = new SimpleDoubleProperty();
    private final BooleanBinding altitudeNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(altitude.get()), altitude);
    SimpleDoubleProperty heading = new SimpleDoubleProperty();
    private final BooleanBinding headingNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(heading.get()), heading);
    SimpleDoubleProperty horizontalAccuracy = new SimpleDoubleProperty();
    private final BooleanBinding horizontalAccuracyNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(horizontalAccuracy.get()), horizontalAccuracy);
    SimpleDoubleProperty latitude = new SimpleDoubleProperty();
    private final BooleanBinding latitudeNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(latitude.get()), latitude);
    SimpleDoubleProperty longitude = new SimpleDoubleProperty();
    private final BooleanBinding longitudeNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(longitude.get()), longitude);
    SimpleDoubleProperty timestamp = new SimpleDoubleProperty();
    private final BooleanBinding timestampNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(timestamp.get()), timestamp);
    SimpleDoubleProperty verticalAccuracy = new SimpleDoubleProperty();
    private final BooleanBinding verticalAccuracyNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(verticalAccuracy.get()), verticalAccuracy);

    @Override
        public final double getAltitude() {
        return altitude.get();
    }

    @Override
        public final double getHeading() {
        return heading.get();
    }

    @Override
        public final double getHorizontalAccuracy() {
        return horizontalAccuracy.get();
    }

    @Override
        public final double getLatitude() {
        return latitude.get();
    }

    @Override
        public final double getLongitude() {
        return longitude.get();
    }

    @Override
        public final double getTimestamp() {
        return timestamp.get();
    }

    @Override
        public final double getVerticalAccuracy() {
        return verticalAccuracy.get();
    }

    @Override
    @Generated
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SimpleGpsFeedbackProperty)) {
            return false;
        }
        SimpleGpsFeedbackProperty other = (SimpleGpsFeedbackProperty) o;
        if (Double.compare(altitude.get(), other.altitude.get()) != 0) {
            return false;
        }
        BooleanBinding thisAltitudeNotNaN = this.altitudeNotNaN;
        BooleanBinding otherAltitudeNotNaN = other.altitudeNotNaN;
        if (thisAltitudeNotNaN == null ? otherAltitudeNotNaN != null : !thisAltitudeNotNaN.equals(otherAltitudeNotNaN)) {
            return false;
        }
        if (Double.compare(heading.get(), other.heading.get()) != 0) {
            return false;
        }
        BooleanBinding thisHeadingNotNaN = this.headingNotNaN;
        BooleanBinding otherHeadingNotNaN = other.headingNotNaN;
        if (thisHeadingNotNaN == null ? otherHeadingNotNaN != null : !thisHeadingNotNaN.equals(otherHeadingNotNaN)) {
            return false;
        }
        if (Double.compare(horizontalAccuracy.get(), other.horizontalAccuracy.get()) != 0) {
            return false;
        }
        BooleanBinding thisHorizontalNotNaN = this.horizontalAccuracyNotNaN;
        BooleanBinding otherHorizontalNotNaN = other.horizontalAccuracyNotNaN;
        if (thisHorizontalNotNaN == null ? otherHorizontalNotNaN != null : !thisHorizontalNotNaN.equals(otherHorizontalNotNaN)) {
            return false;
        }
        if (Double.compare(latitude.get(), other.latitude.get()) != 0) {
            return false;
        }
        BooleanBinding thisLatitudeNotNaN = this.latitudeNotNaN;
        BooleanBinding otherLatitudeNotNaN = other.latitudeNotNaN;
        if (thisLatitudeNotNaN == null ? otherLatitudeNotNaN != null : !thisLatitudeNotNaN.equals(otherLatitudeNotNaN)) {
            return false;
        }
        if (Double.compare(longitude.get(), other.longitude.get()) != 0) {
            return false;
        }
        BooleanBinding thisLongitudeNotNaN = this.longitudeNotNaN;
        BooleanBinding otherLongitudeNotNaN = other.longitudeNotNaN;
        if (thisLongitudeNotNaN == null ? otherLongitudeNotNaN != null : !thisLongitudeNotNaN.equals(otherLongitudeNotNaN)) {
            return false;
        }
        if (Double.compare(timestamp.get(), other.timestamp.get()) != 0) {
            return false;
        }
        BooleanBinding thisTimestampNotNaN = this.timestampNotNaN;
        BooleanBinding otherTimestampNotNaN = other.timestampNotNaN;
        if (thisTimestampNotNaN == null ? otherTimestampNotNaN != null : !thisTimestampNotNaN.equals(otherTimestampNotNaN)) {
            return false;
        }
        if (Double.compare(verticalAccuracy.get(), other.verticalAccuracy.get()) != 0) {
            return false;
        }
        BooleanBinding thisVerticalNotNaN = this.verticalAccuracyNotNaN;
        BooleanBinding otherVerticalNotNaN = other.verticalAccuracyNotNaN;
        if (thisVerticalNotNaN == null ? otherVerticalNotNaN != null : !thisVerticalNotNaN.equals(otherVerticalNotNaN)) {
            return false;
        }
        return true;
    }

    @Override
    @Generated
    public final int hashCode() {
        int result = 1;
        long altitudeBits = Double.doubleToLongBits(altitude.get());
        result = result * 59 + (int) (altitudeBits >>> 32 ^ altitudeBits);
        result = result * 59 + (altitudeNotNaN == null ? 43 : altitudeNotNaN.hashCode());
        long headingBits = Double.doubleToLongBits(heading.get());
        result = result * 59 + (int) (headingBits >>> 32 ^ headingBits);
        result = result * 59 + (headingNotNaN == null ? 43 : headingNotNaN.hashCode());
        long horizontalBits = Double.doubleToLongBits(horizontalAccuracy.get());
        result = result * 59 + (int) (horizontalBits >>> 32 ^ horizontalBits);
        result = result * 59 + (horizontalAccuracyNotNaN == null ? 43 : horizontalAccuracyNotNaN.hashCode());
        long latitudeBits = Double.doubleToLongBits(latitude.get());
        result = result * 59 + (int) (latitudeBits >>> 32 ^ latitudeBits);
        result = result * 59 + (latitudeNotNaN == null ? 43 : latitudeNotNaN.hashCode());
        long longitudeBits = Double.doubleToLongBits(longitude.get());
        result = result * 59 + (int) (longitudeBits >>> 32 ^ longitudeBits);
        result = result * 59 + (longitudeNotNaN == null ? 43 : longitudeNotNaN.hashCode());
        long timestampBits = Double.doubleToLongBits(timestamp.get());
        result = result * 59 + (int) (timestampBits >>> 32 ^ timestampBits);
        result = result * 59 + (timestampNotNaN == null ? 43 : timestampNotNaN.hashCode());
        long verticalBits = Double.doubleToLongBits(verticalAccuracy.get());
        result = result * 59 + (int) (verticalBits >>> 32 ^ verticalBits);
        return result * 59 + (verticalAccuracyNotNaN == null ? 43 : verticalAccuracyNotNaN.hashCode());
    }

    @Override
    @Generated
    public final String toString() {
        return "SimpleGpsFeedbackProperty(altitude=" + altitude.get() + ", altitudeNotNaN=" + altitudeNotNaN + ", heading="
                + heading.get() + ", headingNotNaN=" + headingNotNaN + ", horizontalAccuracy=" + horizontalAccuracy.get()
                + ", horizontalAccuracyNotNaN=" + horizontalAccuracyNotNaN + ", latitude=" + latitude.get()
                + ", latitudeNotNaN=" + latitudeNotNaN + ", longitude=" + longitude.get() + ", longitudeNotNaN="
                + longitudeNotNaN + ", timestamp=" + timestamp.get() + ", timestampNotNaN=" + timestampNotNaN
                + ", verticalAccuracy=" + verticalAccuracy.get() + ", verticalAccuracyNotNaN=" + verticalAccuracyNotNaN
                + ")";
    }

}
