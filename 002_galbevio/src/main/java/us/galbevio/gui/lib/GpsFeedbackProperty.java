package us.galbevio.gui.lib;

import javafx.beans.property.SimpleDoubleProperty;

/**
 * Each reading is held in a JavaFX property, so the UI can bind to it, and the interface getters
 * return the current value.
 */
@SuppressWarnings("all")
public final class GpsFeedbackProperty implements GpsFeedback {

    SimpleDoubleProperty altitude = new SimpleDoubleProperty();
    /**
     * Recomputed whenever altitude changes; it is true unless the value is NaN, so a binding can
     * hide a reading that has not been supplied. A new SimpleDoubleProperty starts at 0.0, not
     * NaN, so this starts true.
     */
    private javafx.beans.binding.BooleanBinding altitudeNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(altitude.get()), altitude);

    SimpleDoubleProperty heading = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding headingNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(heading.get()), heading);

    SimpleDoubleProperty horizontalAccuracy = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding horizontalAccuracyNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(horizontalAccuracy.get()), horizontalAccuracy);

    SimpleDoubleProperty latitude = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding latitudeNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(latitude.get()), latitude);

    SimpleDoubleProperty longitude = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding longitudeNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(longitude.get()), longitude);

    /**
     * Stored as a double like the other readings, so NaN can mark it as absent in the same way.
     */
    SimpleDoubleProperty timestamp = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding timestampNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(timestamp.get()), timestamp);

    SimpleDoubleProperty verticalAccuracy = new SimpleDoubleProperty();
    private javafx.beans.binding.BooleanBinding verticalAccuracyNotNaN = javafx.beans.binding.Bindings.createBooleanBinding(() -> !Double.isNaN(verticalAccuracy.get()), verticalAccuracy);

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
     * Readings are compared with Double.compare, so two NaN values count as equal and 0.0 differs
     * from -0.0. The NaN bindings are compared with the equals inherited from Object, so two
     * separate instances never compare equal even when every reading matches.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GpsFeedbackProperty)) return false;
        final GpsFeedbackProperty other = (GpsFeedbackProperty) o;
        // Reads the live property value, so the result can change if a property is set after this
        // object has been put into a hash-based collection.
        if (Double.compare(this.altitude.get(), other.altitude.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding this$altitudeNotNaN = this.altitudeNotNaN;
        final javafx.beans.binding.BooleanBinding other$altitudeNotNaN = other.altitudeNotNaN;
        if (this$altitudeNotNaN == null ? other$altitudeNotNaN != null : !this$altitudeNotNaN.equals(other$altitudeNotNaN)) return false;
        if (Double.compare(this.heading.get(), other.heading.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding this$headingNotNaN = this.headingNotNaN;
        final javafx.beans.binding.BooleanBinding other$headingNotNaN = other.headingNotNaN;
        if (this$headingNotNaN == null ? other$headingNotNaN != null : !this$headingNotNaN.equals(other$headingNotNaN)) return false;
        if (Double.compare(this.horizontalAccuracy.get(), other.horizontalAccuracy.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding this$horizontalAccuracyNotNaN = this.horizontalAccuracyNotNaN;
        final javafx.beans.binding.BooleanBinding other$horizontalAccuracyNotNaN = other.horizontalAccuracyNotNaN;
        if (this$horizontalAccuracyNotNaN == null ? other$horizontalAccuracyNotNaN != null : !this$horizontalAccuracyNotNaN.equals(other$horizontalAccuracyNotNaN)) return false;
        if (Double.compare(this.latitude.get(), other.latitude.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding this$latitudeNotNaN = this.latitudeNotNaN;
        final javafx.beans.binding.BooleanBinding other$latitudeNotNaN = other.latitudeNotNaN;
        if (this$latitudeNotNaN == null ? other$latitudeNotNaN != null : !this$latitudeNotNaN.equals(other$latitudeNotNaN)) return false;
        if (Double.compare(this.longitude.get(), other.longitude.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding this$longitudeNotNaN = this.longitudeNotNaN;
        final javafx.beans.binding.BooleanBinding other$longitudeNotNaN = other.longitudeNotNaN;
        if (this$longitudeNotNaN == null ? other$longitudeNotNaN != null : !this$longitudeNotNaN.equals(other$longitudeNotNaN)) return false;
        if (Double.compare(this.timestamp.get(), other.timestamp.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding this$timestampNotNaN = this.timestampNotNaN;
        final javafx.beans.binding.BooleanBinding other$timestampNotNaN = other.timestampNotNaN;
        if (this$timestampNotNaN == null ? other$timestampNotNaN != null : !this$timestampNotNaN.equals(other$timestampNotNaN)) return false;
        if (Double.compare(this.verticalAccuracy.get(), other.verticalAccuracy.get()) != 0) return false;
        final javafx.beans.binding.BooleanBinding this$verticalAccuracyNotNaN = this.verticalAccuracyNotNaN;
        final javafx.beans.binding.BooleanBinding other$verticalAccuracyNotNaN = other.verticalAccuracyNotNaN;
        if (this$verticalAccuracyNotNaN == null ? other$verticalAccuracyNotNaN != null : !this$verticalAccuracyNotNaN.equals(other$verticalAccuracyNotNaN)) return false;
        return true;
    }

    /**
     * Must agree with equals: each reading is folded in by way of its raw bits, and each binding
     * by its identity hash, so equal objects here are only ever the same instance.
     */
    @Override
    public final int hashCode() {
        // Each step multiplies by 59 and adds the next field's hash; int overflow wraps silently,
        // and that is expected.
        final int PRIME = 59;
        int result = 1;
        final long $altitude = Double.doubleToLongBits(this.altitude.get());
        // Folds the 64-bit pattern into 32 bits by XOR of the high and low halves, matching
        // Double.hashCode.
        result = result * PRIME + (int) ($altitude >>> 32 ^ $altitude);
        final javafx.beans.binding.BooleanBinding $altitudeNotNaN = this.altitudeNotNaN;
        // 43 stands in for a null field, though these bindings are assigned at construction and
        // are not reassigned here.
        result = result * PRIME + ($altitudeNotNaN == null ? 43 : $altitudeNotNaN.hashCode());
        final long $heading = Double.doubleToLongBits(this.heading.get());
        result = result * PRIME + (int) ($heading >>> 32 ^ $heading);
        final javafx.beans.binding.BooleanBinding $headingNotNaN = this.headingNotNaN;
        result = result * PRIME + ($headingNotNaN == null ? 43 : $headingNotNaN.hashCode());
        final long $horizontalAccuracy = Double.doubleToLongBits(this.horizontalAccuracy.get());
        result = result * PRIME + (int) ($horizontalAccuracy >>> 32 ^ $horizontalAccuracy);
        final javafx.beans.binding.BooleanBinding $horizontalAccuracyNotNaN = this.horizontalAccuracyNotNaN;
        result = result * PRIME + ($horizontalAccuracyNotNaN == null ? 43 : $horizontalAccuracyNotNaN.hashCode());
        final long $latitude = Double.doubleToLongBits(this.latitude.get());
        result = result * PRIME + (int) ($latitude >>> 32 ^ $latitude);
        final javafx.beans.binding.BooleanBinding $latitudeNotNaN = this.latitudeNotNaN;
        result = result * PRIME + ($latitudeNotNaN == null ? 43 : $latitudeNotNaN.hashCode());
        final long $longitude = Double.doubleToLongBits(this.longitude.get());
        result = result * PRIME + (int) ($longitude >>> 32 ^ $longitude);
        final javafx.beans.binding.BooleanBinding $longitudeNotNaN = this.longitudeNotNaN;
        result = result * PRIME + ($longitudeNotNaN == null ? 43 : $longitudeNotNaN.hashCode());
        final long $timestamp = Double.doubleToLongBits(this.timestamp.get());
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final javafx.beans.binding.BooleanBinding $timestampNotNaN = this.timestampNotNaN;
        result = result * PRIME + ($timestampNotNaN == null ? 43 : $timestampNotNaN.hashCode());
        final long $verticalAccuracy = Double.doubleToLongBits(this.verticalAccuracy.get());
        result = result * PRIME + (int) ($verticalAccuracy >>> 32 ^ $verticalAccuracy);
        final javafx.beans.binding.BooleanBinding $verticalAccuracyNotNaN = this.verticalAccuracyNotNaN;
        result = result * PRIME + ($verticalAccuracyNotNaN == null ? 43 : $verticalAccuracyNotNaN.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // The label text differs from the class name, so log searches should match on the field
        // names.
        return "SimpleGpsFeedbackProperty(altitude=" + this.altitude.get() + ", altitudeNotNaN=" + this.altitudeNotNaN + ", heading=" + this.heading.get() + ", headingNotNaN=" + this.headingNotNaN + ", horizontalAccuracy=" + this.horizontalAccuracy.get() + ", horizontalAccuracyNotNaN=" + this.horizontalAccuracyNotNaN + ", latitude=" + this.latitude.get() + ", latitudeNotNaN=" + this.latitudeNotNaN + ", longitude=" + this.longitude.get() + ", longitudeNotNaN=" + this.longitudeNotNaN + ", timestamp=" + this.timestamp.get() + ", timestampNotNaN=" + this.timestampNotNaN + ", verticalAccuracy=" + this.verticalAccuracy.get() + ", verticalAccuracyNotNaN=" + this.verticalAccuracyNotNaN + ")";
    }
}
