/*
 * Holds one set of mobile readings in JavaFX properties, so GUI code can bind to or observe each
 * value while callers of the Mobile interface read plain values through the getters. Each double
 * reading is paired with a BooleanBinding that stays true while the reading is a number and turns
 * false when it is NaN. The quality reading is an object property that starts as null. equals,
 * hashCode and toString all read the current property values and bindings, so their results change
 * whenever a property is set.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * The class is final and equals tests with instanceof, so two instances compare only against each
 * other and equality stays symmetric.
 */
public final class SimpleMobileFeedbackProperty implements Mobile {

    /**
     * Package-private, so only code in this package can set the reading. A fresh
     * SimpleDoubleProperty holds 0.0, so the paired binding below starts out true.
     */
    SimpleDoubleProperty altitude = new SimpleDoubleProperty();
    /**
     * Field initializers run top to bottom, so each binding must come after the property it
     * watches; placed before it, the binding would be given a null dependency. The binding is
     * lazy: it is marked invalid when the property changes and recomputes its value on the next
     * get().
     */
    public BooleanBinding altitudeNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(altitude.get()), altitude);
    SimpleDoubleProperty arOrientationW = new SimpleDoubleProperty();
    /**
     * Public like the altitude, X position and battery bindings, so outside code can bind to it
     * directly.
     */
    public BooleanBinding arOrientationWNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(arOrientationW.get()), arOrientationW);
    SimpleDoubleProperty arOrientationX = new SimpleDoubleProperty();
    /**
     * The X, Y and Z orientation bindings are private, so only equals, hashCode and toString in
     * this class read them.
     */
    private BooleanBinding arOrientationXNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(arOrientationX.get()), arOrientationX);
    SimpleDoubleProperty arOrientationY = new SimpleDoubleProperty();
    private BooleanBinding arOrientationYNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(arOrientationY.get()), arOrientationY);
    SimpleDoubleProperty arOrientationZ = new SimpleDoubleProperty();
    private BooleanBinding arOrientationZNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(arOrientationZ.get()), arOrientationZ);
    SimpleDoubleProperty arPositionX = new SimpleDoubleProperty();
    public BooleanBinding arPositionXNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(arPositionX.get()), arPositionX);
    SimpleDoubleProperty arPositionY = new SimpleDoubleProperty();
    private BooleanBinding arPositionYNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(arPositionY.get()), arPositionY);
    SimpleDoubleProperty arPositionZ = new SimpleDoubleProperty();
    private BooleanBinding arPositionZNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(arPositionZ.get()), arPositionZ);
    /**
     * Public and starts as null until something sets it, so getArQuality and the comparisons below
     * must handle a null value.
     */
    public SimpleObjectProperty< ArQuality> arQuality = new SimpleObjectProperty<>();
    SimpleDoubleProperty batteryLevel = new SimpleDoubleProperty();
    /**
     * With a battery level of 0.0 this is true; after batteryLevel.set(Double.NaN) it becomes
     * false on its next evaluation.
     */
    public BooleanBinding batteryLevelNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(batteryLevel.get()), batteryLevel);





    /**
     * Each double getter returns the raw property value and does not consult the paired binding,
     * so a NaN reading comes back as NaN and the caller has to test for it.
     */
    @Override
    public final double getAltitude() {
        return this.altitude.get();
    }

    @Override
    public final double getArOrientationW() {
        return this.arOrientationW.get();
    }

    @Override
    public final double getArOrientationX() {
        return this.arOrientationX.get();
    }

    @Override
    public final double getArOrientationY() {
        return this.arOrientationY.get();
    }

    @Override
    public final double getArOrientationZ() {
        return this.arOrientationZ.get();
    }

    @Override
    public final double getArPositionX() {
        return this.arPositionX.get();
    }

    @Override
    public final double getArPositionY() {
        return this.arPositionY.get();
    }

    @Override
    public final double getArPositionZ() {
        return this.arPositionZ.get();
    }

    @Override
    public final  ArQuality getArQuality() {
        // Returns null when no quality has been set.
        return this.arQuality.get();
    }

    @Override
    public final double getBatteryLevel() {
        return this.batteryLevel.get();
    }

    /**
     * Fields are compared in declaration order and the method stops at the first difference, so
     * later fields are read only while all earlier ones match.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleMobileFeedbackProperty)) return false;
        final SimpleMobileFeedbackProperty other = (SimpleMobileFeedbackProperty) o;
        // Double.compare treats NaN as equal to NaN and treats 0.0 and -0.0 as different:
        // Double.compare(0.0, -0.0) is 1, so an instance holding -0.0 does not equal one holding
        // 0.0.
        if (Double.compare(this.altitude.get(), other.altitude.get()) != 0) return false;
        final BooleanBinding thisAltitudeNotNaN = this.altitudeNotNaN;
        final BooleanBinding otherAltitudeNotNaN = other.altitudeNotNaN;
        // Null-safe check: two null bindings count as equal and one null binding as different.
        // Otherwise the current boolean values are compared, and calling get() on an invalid
        // binding recomputes it from its property.
        if (thisAltitudeNotNaN == null ? otherAltitudeNotNaN != null : otherAltitudeNotNaN == null || thisAltitudeNotNaN.get() != otherAltitudeNotNaN.get()) return false;
        if (Double.compare(this.arOrientationW.get(), other.arOrientationW.get()) != 0) return false;
        final BooleanBinding thisArOrientationWNotNaN = this.arOrientationWNotNaN;
        final BooleanBinding otherArOrientationWNotNaN = other.arOrientationWNotNaN;
        if (thisArOrientationWNotNaN == null ? otherArOrientationWNotNaN != null : otherArOrientationWNotNaN == null || thisArOrientationWNotNaN.get() != otherArOrientationWNotNaN.get()) return false;
        if (Double.compare(this.arOrientationX.get(), other.arOrientationX.get()) != 0) return false;
        final BooleanBinding thisArOrientationXNotNaN = this.arOrientationXNotNaN;
        final BooleanBinding otherArOrientationXNotNaN = other.arOrientationXNotNaN;
        if (thisArOrientationXNotNaN == null ? otherArOrientationXNotNaN != null : otherArOrientationXNotNaN == null || thisArOrientationXNotNaN.get() != otherArOrientationXNotNaN.get()) return false;
        if (Double.compare(this.arOrientationY.get(), other.arOrientationY.get()) != 0) return false;
        final BooleanBinding thisArOrientationYNotNaN = this.arOrientationYNotNaN;
        final BooleanBinding otherArOrientationYNotNaN = other.arOrientationYNotNaN;
        if (thisArOrientationYNotNaN == null ? otherArOrientationYNotNaN != null : otherArOrientationYNotNaN == null || thisArOrientationYNotNaN.get() != otherArOrientationYNotNaN.get()) return false;
        if (Double.compare(this.arOrientationZ.get(), other.arOrientationZ.get()) != 0) return false;
        final BooleanBinding thisArOrientationZNotNaN = this.arOrientationZNotNaN;
        final BooleanBinding otherArOrientationZNotNaN = other.arOrientationZNotNaN;
        if (thisArOrientationZNotNaN == null ? otherArOrientationZNotNaN != null : otherArOrientationZNotNaN == null || thisArOrientationZNotNaN.get() != otherArOrientationZNotNaN.get()) return false;
        if (Double.compare(this.arPositionX.get(), other.arPositionX.get()) != 0) return false;
        final BooleanBinding thisArPositionXNotNaN = this.arPositionXNotNaN;
        final BooleanBinding otherArPositionXNotNaN = other.arPositionXNotNaN;
        if (thisArPositionXNotNaN == null ? otherArPositionXNotNaN != null : otherArPositionXNotNaN == null || thisArPositionXNotNaN.get() != otherArPositionXNotNaN.get()) return false;
        if (Double.compare(this.arPositionY.get(), other.arPositionY.get()) != 0) return false;
        final BooleanBinding thisArPositionYNotNaN = this.arPositionYNotNaN;
        final BooleanBinding otherArPositionYNotNaN = other.arPositionYNotNaN;
        if (thisArPositionYNotNaN == null ? otherArPositionYNotNaN != null : otherArPositionYNotNaN == null || thisArPositionYNotNaN.get() != otherArPositionYNotNaN.get()) return false;
        if (Double.compare(this.arPositionZ.get(), other.arPositionZ.get()) != 0) return false;
        final BooleanBinding thisArPositionZNotNaN = this.arPositionZNotNaN;
        final BooleanBinding otherArPositionZNotNaN = other.arPositionZNotNaN;
        if (thisArPositionZNotNaN == null ? otherArPositionZNotNaN != null : otherArPositionZNotNaN == null || thisArPositionZNotNaN.get() != otherArPositionZNotNaN.get()) return false;
        // Read through the getter, so either side may be null; the ternary below counts two nulls
        // as equal and never calls equals on a null.
        final ArQuality thisArQuality = this.getArQuality();
        final ArQuality otherArQuality = other.getArQuality();
        if (thisArQuality == null ? otherArQuality != null : !thisArQuality.equals(otherArQuality)) return false;
        if (Double.compare(this.batteryLevel.get(), other.batteryLevel.get()) != 0) return false;
        final BooleanBinding thisBatteryLevelNotNaN = this.batteryLevelNotNaN;
        final BooleanBinding otherBatteryLevelNotNaN = other.batteryLevelNotNaN;
        if (thisBatteryLevelNotNaN == null ? otherBatteryLevelNotNaN != null : otherBatteryLevelNotNaN == null || thisBatteryLevelNotNaN.get() != otherBatteryLevelNotNaN.get()) return false;
        return true;
    }

    /**
     * Folds every field into result as result * 59 + term, in the same order and over the same
     * fields as equals, so equal instances get equal hashes. A null field contributes 43. Int
     * overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        long altitudeBits = Double.doubleToLongBits(this.altitude.get());
        // ">>>" binds tighter than "^", so the high 32 bits are XORed onto the low 32 bits before
        // the cast keeps the low half. With 0.0 all bits are zero and the term is 0. With 1.0 the
        // bits are 0x3FF0000000000000, so the term is 0x3FF00000, which is 1072693248.
        result = result * PRIME + (int) (altitudeBits >>> 32 ^ altitudeBits);
        final BooleanBinding altitudeNotNaN = this.altitudeNotNaN;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a reading of 0.0 (binding
        // true) adds 1231 at this step.
        result = result * PRIME + (altitudeNotNaN == null ? 43 : Boolean.hashCode(altitudeNotNaN.get()));
        long arOrientationWBits = Double.doubleToLongBits(this.arOrientationW.get());
        result = result * PRIME + (int) (arOrientationWBits >>> 32 ^ arOrientationWBits);
        final BooleanBinding arOrientationWNotNaN = this.arOrientationWNotNaN;
        result = result * PRIME + (arOrientationWNotNaN == null ? 43 : Boolean.hashCode(arOrientationWNotNaN.get()));
        long arOrientationXBits = Double.doubleToLongBits(this.arOrientationX.get());
        result = result * PRIME + (int) (arOrientationXBits >>> 32 ^ arOrientationXBits);
        final BooleanBinding arOrientationXNotNaN = this.arOrientationXNotNaN;
        result = result * PRIME + (arOrientationXNotNaN == null ? 43 : Boolean.hashCode(arOrientationXNotNaN.get()));
        long arOrientationYBits = Double.doubleToLongBits(this.arOrientationY.get());
        result = result * PRIME + (int) (arOrientationYBits >>> 32 ^ arOrientationYBits);
        final BooleanBinding arOrientationYNotNaN = this.arOrientationYNotNaN;
        result = result * PRIME + (arOrientationYNotNaN == null ? 43 : Boolean.hashCode(arOrientationYNotNaN.get()));
        long arOrientationZBits = Double.doubleToLongBits(this.arOrientationZ.get());
        result = result * PRIME + (int) (arOrientationZBits >>> 32 ^ arOrientationZBits);
        final BooleanBinding arOrientationZNotNaN = this.arOrientationZNotNaN;
        result = result * PRIME + (arOrientationZNotNaN == null ? 43 : Boolean.hashCode(arOrientationZNotNaN.get()));
        long arPositionXBits = Double.doubleToLongBits(this.arPositionX.get());
        result = result * PRIME + (int) (arPositionXBits >>> 32 ^ arPositionXBits);
        final BooleanBinding arPositionXNotNaN = this.arPositionXNotNaN;
        result = result * PRIME + (arPositionXNotNaN == null ? 43 : Boolean.hashCode(arPositionXNotNaN.get()));
        long arPositionYBits = Double.doubleToLongBits(this.arPositionY.get());
        result = result * PRIME + (int) (arPositionYBits >>> 32 ^ arPositionYBits);
        final BooleanBinding arPositionYNotNaN = this.arPositionYNotNaN;
        result = result * PRIME + (arPositionYNotNaN == null ? 43 : Boolean.hashCode(arPositionYNotNaN.get()));
        long arPositionZBits = Double.doubleToLongBits(this.arPositionZ.get());
        result = result * PRIME + (int) (arPositionZBits >>> 32 ^ arPositionZBits);
        final BooleanBinding arPositionZNotNaN = this.arPositionZNotNaN;
        result = result * PRIME + (arPositionZNotNaN == null ? 43 : Boolean.hashCode(arPositionZNotNaN.get()));
        // The quality object's own hashCode decides this term; if it is null, 43 is used.
        final ArQuality arQuality = this.getArQuality();
        result = result * PRIME + (arQuality == null ? 43 : arQuality.hashCode());
        long batteryLevelBits = Double.doubleToLongBits(this.batteryLevel.get());
        result = result * PRIME + (int) (batteryLevelBits >>> 32 ^ batteryLevelBits);
        final BooleanBinding batteryLevelNotNaN = this.batteryLevelNotNaN;
        result = result * PRIME + (batteryLevelNotNaN == null ? 43 : Boolean.hashCode(batteryLevelNotNaN.get()));
        return result;
    }

    /**
     * Double values are appended as numbers, but each binding is appended as an object, so its
     * text comes from the binding's own toString rather than a bare true or false. A null quality
     * is printed as "null".
     */
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SimpleMobileFeedbackProperty(altitude=");
        result.append(this.altitude.get());
        result.append(", altitudeNotNaN=");
        result.append(this.altitudeNotNaN);
        result.append(", arOrientationW=");
        result.append(this.arOrientationW.get());
        result.append(", arOrientationWNotNaN=");
        result.append(this.arOrientationWNotNaN);
        result.append(", arOrientationX=");
        result.append(this.arOrientationX.get());
        result.append(", arOrientationXNotNaN=");
        result.append(this.arOrientationXNotNaN);
        result.append(", arOrientationY=");
        result.append(this.arOrientationY.get());
        result.append(", arOrientationYNotNaN=");
        result.append(this.arOrientationYNotNaN);
        result.append(", arOrientationZ=");
        result.append(this.arOrientationZ.get());
        result.append(", arOrientationZNotNaN=");
        result.append(this.arOrientationZNotNaN);
        result.append(", arPositionX=");
        result.append(this.arPositionX.get());
        result.append(", arPositionXNotNaN=");
        result.append(this.arPositionXNotNaN);
        result.append(", arPositionY=");
        result.append(this.arPositionY.get());
        result.append(", arPositionYNotNaN=");
        result.append(this.arPositionYNotNaN);
        result.append(", arPositionZ=");
        result.append(this.arPositionZ.get());
        result.append(", arPositionZNotNaN=");
        result.append(this.arPositionZNotNaN);
        result.append(", arQuality=");
        result.append(this.getArQuality());
        result.append(", batteryLevel=");
        result.append(this.batteryLevel.get());
        result.append(", batteryLevelNotNaN=");
        result.append(this.batteryLevelNotNaN);
        result.append(")");
        return result.toString();
    }
}
