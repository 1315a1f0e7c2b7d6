/*
 * Holds one GPS reading as seven JavaFX double properties (altitude, heading, horizontal and
 * vertical accuracy, latitude, longitude, timestamp) and returns their current values through the
 * GpsFeedback getters. Each property is paired with a boolean binding that recomputes whenever its
 * property changes and reports whether the value is a number rather than NaN. Equality, hashing
 * and the text form all read the properties at call time, so their results follow whatever values
 * are in place then.
 */
package us.galbevio.gui.lib;

import javafx.beans.property.SimpleDoubleProperty;

@SuppressWarnings("all")
public final class GpsFeedbackProperty implements GpsFeedback {

    /**
     * Package-private, and the class has no setter, so values are written through the property
     * object itself, for example altitude.set(...); a new SimpleDoubleProperty starts at 0.0, not
     * NaN.
     */
    SimpleDoubleProperty altitude = new SimpleDoubleProperty();
    /**
     * Must stay below the altitude declaration, because field initializers run in text order and
     * the dependency argument reads the altitude field at that moment. Listing altitude as the
     * dependency makes the binding invalidate and recompute on each change. It starts true because
     * altitude starts at 0.0.
     */
    private javafx.beans.binding.BooleanBinding altitudeNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(altitude.get()), altitude);

    /**
     * The same pairing of a value with its NaN check repeats for heading and each later field. A
     * new field added here should follow the same pattern and also be added to equals, hashCode
     * and toString.
     */
    SimpleDoubleProperty heading = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding headingNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(heading.get()), heading);

    SimpleDoubleProperty horizontalAccuracy = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding horizontalAccuracyNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(horizontalAccuracy.get()), horizontalAccuracy);

    SimpleDoubleProperty latitude = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding latitudeNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(latitude.get()), latitude);

    SimpleDoubleProperty longitude = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding longitudeNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(longitude.get()), longitude);

    SimpleDoubleProperty timestamp = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding timestampNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(timestamp.get()), timestamp);

    SimpleDoubleProperty verticalAccuracy = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding verticalAccuracyNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(verticalAccuracy.get()), verticalAccuracy);

    /**
     * Each getter returns the property's current value, NaN included. No getter here exposes the
     * NaN bindings, so callers that need to know whether a reading is present must test the value
     * themselves.
     */
    @Override
    public final double getAltitude() {
        return this.altitude.get();
    }

    @Override
    public final double getHeading() {
        return this.heading.get();
    }

    @Override
    public final double getHorizontalAccuracy() {
        return this.horizontalAccuracy.get();
    }

    @Override
    public final double getLatitude() {
        return this.latitude.get();
    }

    @Override
    public final double getLongitude() {
        return this.longitude.get();
    }

    @Override
    public final double getTimestamp() {
        return this.timestamp.get();
    }

    @Override
    public final double getVerticalAccuracy() {
        return this.verticalAccuracy.get();
    }

    /**
     * Compares field by field and stops at the first difference. It accepts only another
     * GpsFeedbackProperty, so any other GpsFeedback implementation compares unequal even when it
     * holds identical readings.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GpsFeedbackProperty)) return false;
        final GpsFeedbackProperty other = (GpsFeedbackProperty) o;
        // Double.compare rather than == treats two NaN values as equal and treats 0.0 and -0.0 as
        // different; for example, two instances that both hold a NaN altitude pass this check.
        if (Double.compare(this.altitude.get(), other.altitude.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding thisAltitudeNotNaN = this.altitudeNotNaN;
        final javafx.beans.binding.BooleanBinding otherAltitudeNotNaN = other.altitudeNotNaN;
        // Compares the binding objects themselves, not their boolean values, through a null-safe
        // equals. Each binding is assigned at construction and never reassigned in this class, so
        // the shown code does not take the null branch.
        if (thisAltitudeNotNaN == null ? otherAltitudeNotNaN != null : !thisAltitudeNotNaN.equals(otherAltitudeNotNaN)) return false;
        if (Double.compare(this.heading.get(), other.heading.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding thisHeadingNotNaN = this.headingNotNaN;
        final javafx.beans.binding.BooleanBinding otherHeadingNotNaN = other.headingNotNaN;
        if (thisHeadingNotNaN == null ? otherHeadingNotNaN != null : !thisHeadingNotNaN.equals(otherHeadingNotNaN)) return false;
        if (Double.compare(this.horizontalAccuracy.get(), other.horizontalAccuracy.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding thisHorizontalAccuracyNotNaN = this.horizontalAccuracyNotNaN;
        final javafx.beans.binding.BooleanBinding otherHorizontalAccuracyNotNaN = other.horizontalAccuracyNotNaN;
        if (thisHorizontalAccuracyNotNaN == null ? otherHorizontalAccuracyNotNaN != null : !thisHorizontalAccuracyNotNaN.equals(otherHorizontalAccuracyNotNaN)) return false;
        if (Double.compare(this.latitude.get(), other.latitude.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding thisLatitudeNotNaN = this.latitudeNotNaN;
        final javafx.beans.binding.BooleanBinding otherLatitudeNotNaN = other.latitudeNotNaN;
        if (thisLatitudeNotNaN == null ? otherLatitudeNotNaN != null : !thisLatitudeNotNaN.equals(otherLatitudeNotNaN)) return false;
        if (Double.compare(this.longitude.get(), other.longitude.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding thisLongitudeNotNaN = this.longitudeNotNaN;
        final javafx.beans.binding.BooleanBinding otherLongitudeNotNaN = other.longitudeNotNaN;
        if (thisLongitudeNotNaN == null ? otherLongitudeNotNaN != null : !thisLongitudeNotNaN.equals(otherLongitudeNotNaN)) return false;
        if (Double.compare(this.timestamp.get(), other.timestamp.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding thisTimestampNotNaN = this.timestampNotNaN;
        final javafx.beans.binding.BooleanBinding otherTimestampNotNaN = other.timestampNotNaN;
        if (thisTimestampNotNaN == null ? otherTimestampNotNaN != null : !thisTimestampNotNaN.equals(otherTimestampNotNaN)) return false;
        if (Double.compare(this.verticalAccuracy.get(), other.verticalAccuracy.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding thisVerticalAccuracyNotNaN = this.verticalAccuracyNotNaN;
        final javafx.beans.binding.BooleanBinding otherVerticalAccuracyNotNaN = other.verticalAccuracyNotNaN;
        if (thisVerticalAccuracyNotNaN == null ? otherVerticalAccuracyNotNaN != null : !thisVerticalAccuracyNotNaN.equals(otherVerticalAccuracyNotNaN)) return false;
        return true;
    }

    /**
     * Combines the same fourteen members (seven values and seven bindings) in the same order as
     * equals, using the multiplier 59, so objects that are equal under equals hash alike. Because
     * it reads live property values, an instance stored in a hash set or used as a map key must
     * not have its properties changed while it is stored.
     */
    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long altitudeBits = Double.doubleToLongBits(this.altitude.get());
        // Folds the 64-bit pattern to 32 bits by XORing the high half into the low half; >>> binds
        // tighter than ^, and the int cast keeps the low 32 bits. For 1.0 the bits are
        // 0x3FF0000000000000, which gives 0x3FF00000 = 1072693248, so the running result becomes
        // 59 + 1072693248.
        result = result * PRIME + (int) (altitudeBits >>> 32 ^ altitudeBits);
        final javafx.beans.binding.BooleanBinding thisAltitudeNotNaN = this.altitudeNotNaN;
        // A null binding contributes the constant 43. Otherwise the binding object's own hashCode
        // is mixed in, which matches how equals compares the binding objects.
        result = result * PRIME + (thisAltitudeNotNaN == null ? 43 : thisAltitudeNotNaN.hashCode());
        final long headingBits = Double.doubleToLongBits(this.heading.get());
        result = result * PRIME + (int) (headingBits >>> 32 ^ headingBits);
        final javafx.beans.binding.BooleanBinding thisHeadingNotNaN = this.headingNotNaN;
        result = result * PRIME + (thisHeadingNotNaN == null ? 43 : thisHeadingNotNaN.hashCode());
        final long horizontalAccuracyBits = Double.doubleToLongBits(this.horizontalAccuracy.get());
        result = result * PRIME + (int) (horizontalAccuracyBits >>> 32 ^ horizontalAccuracyBits);
        final javafx.beans.binding.BooleanBinding thisHorizontalAccuracyNotNaN = this.horizontalAccuracyNotNaN;
        result = result * PRIME + (thisHorizontalAccuracyNotNaN == null ? 43 : thisHorizontalAccuracyNotNaN.hashCode());
        final long latitudeBits = Double.doubleToLongBits(this.latitude.get());
        result = result * PRIME + (int) (latitudeBits >>> 32 ^ latitudeBits);
        final javafx.beans.binding.BooleanBinding thisLatitudeNotNaN = this.latitudeNotNaN;
        result = result * PRIME + (thisLatitudeNotNaN == null ? 43 : thisLatitudeNotNaN.hashCode());
        final long longitudeBits = Double.doubleToLongBits(this.longitude.get());
        result = result * PRIME + (int) (longitudeBits >>> 32 ^ longitudeBits);
        final javafx.beans.binding.BooleanBinding thisLongitudeNotNaN = this.longitudeNotNaN;
        result = result * PRIME + (thisLongitudeNotNaN == null ? 43 : thisLongitudeNotNaN.hashCode());
        final long timestampBits = Double.doubleToLongBits(this.timestamp.get());
        result = result * PRIME + (int) (timestampBits >>> 32 ^ timestampBits);
        final javafx.beans.binding.BooleanBinding thisTimestampNotNaN = this.timestampNotNaN;
        result = result * PRIME + (thisTimestampNotNaN == null ? 43 : thisTimestampNotNaN.hashCode());
        final long verticalAccuracyBits = Double.doubleToLongBits(this.verticalAccuracy.get());
        result = result * PRIME + (int) (verticalAccuracyBits >>> 32 ^ verticalAccuracyBits);
        final javafx.beans.binding.BooleanBinding thisVerticalAccuracyNotNaN = this.verticalAccuracyNotNaN;
        result = result * PRIME + (thisVerticalAccuracyNotNaN == null ? 43 : thisVerticalAccuracyNotNaN.hashCode());
        return result;
    }

    /**
     * The label text is fixed inside the string, so renaming the class does not change it. Values
     * are printed with get(), while each binding is appended through its own toString rather than
     * as true or false.
     */
    @Override
    public final String toString() {
        return "SimpleGpsFeedbackProperty(altitude=" + this.altitude.get() + ", altitudeNotNaN=" + this.altitudeNotNaN + ", heading=" + this.heading.get() + ", headingNotNaN=" + this.headingNotNaN + ", horizontalAccuracy=" + this.horizontalAccuracy.get() + ", horizontalAccuracyNotNaN=" + this.horizontalAccuracyNotNaN + ", latitude=" + this.latitude.get() + ", latitudeNotNaN=" + this.latitudeNotNaN + ", longitude=" + this.longitude.get() + ", longitudeNotNaN=" + this.longitudeNotNaN + ", timestamp=" + this.timestamp.get() + ", timestampNotNaN=" + this.timestampNotNaN + ", verticalAccuracy=" + this.verticalAccuracy.get() + ", verticalAccuracyNotNaN=" + this.verticalAccuracyNotNaN + ")";
    }
}
