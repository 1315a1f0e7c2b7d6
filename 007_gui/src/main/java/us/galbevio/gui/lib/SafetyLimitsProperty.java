/*
 * Holds actuator safety limits as JavaFX properties: effort, position and velocity minima and
 * maxima, plus a strategy for each position limit, read through the SafetyLimits getters. Each
 * numeric limit has a private binding that is true while its value is a number and false while it
 * is NaN, recomputed from that one property alone. Doubles start at 0.0, so every NotNaN binding
 * starts true, and both strategies start null. Equality, hashing and the text form walk the limits
 * in the same order: max effort, max position, max strategy, max velocity, then the same for the
 * min side.
 */
package us.galbevio.gui.lib;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Implementation of SafetyLimits backed by JavaFX properties.
 */
public class SafetyLimitsProperty implements SafetyLimits {

    @Override
    public final double getMaxEffort() {
        return this.maxEffort.get();
    }

    @Override
    public final double getMaxPosition() {
        return this.maxPosition.get();
    }

    @Override
    public final ActuatorMode getMaxPositionLimitStrategy() {
        // Returns null until a strategy has been set.
        return (ActuatorMode) this.maxPositionLimitStrategy.get();
    }

    @Override
    public final double getMaxVelocity() {
        return this.maxVelocity.get();
    }

    @Override
    public final double getMinEffort() {
        return this.minEffort.get();
    }

    @Override
    public final double getMinPosition() {
        return this.minPosition.get();
    }

    @Override
    public final ActuatorMode getMinPositionLimitStrategy() {
        return (ActuatorMode) this.minPositionLimitStrategy.get();
    }

    @Override
    public final double getMinVelocity() {
        return this.minVelocity.get();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SafetyLimitsProperty))
            return false;
        SafetyLimitsProperty other = (SafetyLimitsProperty) o;

        // Double.compare is used instead of ==, so two NaN limits count as equal while 0.0 and
        // -0.0 count as different.
        if (Double.compare(this.maxEffort.get(), other.maxEffort.get()) != 0)
            return false;
        // Each derived binding is compared right after the value it derives from, through the
        // bindings' own equals behind a null-safe guard.
        BooleanBinding thisMaxEffortNotNaN = this.maxEffortNotNaN, otherMaxEffortNotNaN = other.maxEffortNotNaN;
        if ((thisMaxEffortNotNaN == null) ? (otherMaxEffortNotNaN != null) : !thisMaxEffortNotNaN.equals(otherMaxEffortNotNaN))
            return false;
        if (Double.compare(this.maxPosition.get(), other.maxPosition.get()) != 0)
            return false;
        BooleanBinding thisMaxPositionNotNaN = this.maxPositionNotNaN, otherMaxPositionNotNaN = other.maxPositionNotNaN;
        if ((thisMaxPositionNotNaN == null) ? (otherMaxPositionNotNaN != null) : !thisMaxPositionNotNaN.equals(otherMaxPositionNotNaN))
            return false;
        // Strategies compare null-safely: both null match, a null against a value does not.
        ActuatorMode thisMaxPositionLimitStrategy = getMaxPositionLimitStrategy(), otherMaxPositionLimitStrategy = other.getMaxPositionLimitStrategy();
        if ((thisMaxPositionLimitStrategy == null) ? (otherMaxPositionLimitStrategy != null) : !thisMaxPositionLimitStrategy.equals(otherMaxPositionLimitStrategy))
            return false;
        if (Double.compare(this.maxVelocity.get(), other.maxVelocity.get()) != 0)
            return false;
        BooleanBinding thisMaxVelocityNotNaN = this.maxVelocityNotNaN, otherMaxVelocityNotNaN = other.maxVelocityNotNaN;
        if ((thisMaxVelocityNotNaN == null) ? (otherMaxVelocityNotNaN != null) : !thisMaxVelocityNotNaN.equals(otherMaxVelocityNotNaN))
            return false;
        if (Double.compare(this.minEffort.get(), other.minEffort.get()) != 0)
            return false;
        BooleanBinding thisMinEffortNotNaN = this.minEffortNotNaN, otherMinEffortNotNaN = other.minEffortNotNaN;
        if ((thisMinEffortNotNaN == null) ? (otherMinEffortNotNaN != null) : !thisMinEffortNotNaN.equals(otherMinEffortNotNaN))
            return false;
        if (Double.compare(this.minPosition.get(), other.minPosition.get()) != 0)
            return false;
        BooleanBinding thisMinPositionNotNaN = this.minPositionNotNaN, otherMinPositionNotNaN = other.minPositionNotNaN;
        if ((thisMinPositionNotNaN == null) ? (otherMinPositionNotNaN != null) : !thisMinPositionNotNaN.equals(otherMinPositionNotNaN))
            return false;
        ActuatorMode thisMinPositionLimitStrategy = getMinPositionLimitStrategy(), otherMinPositionLimitStrategy = other.getMinPositionLimitStrategy();
        if ((thisMinPositionLimitStrategy == null) ? (otherMinPositionLimitStrategy != null) : !thisMinPositionLimitStrategy.equals(otherMinPositionLimitStrategy))
            return false;
        if (Double.compare(this.minVelocity.get(), other.minVelocity.get()) != 0)
            return false;
        BooleanBinding thisMinVelocityNotNaN = this.minVelocityNotNaN, otherMinVelocityNotNaN = other.minVelocityNotNaN;
        return !((thisMinVelocityNotNaN == null) ? (otherMinVelocityNotNaN != null) : !thisMinVelocityNotNaN.equals(otherMinVelocityNotNaN));
    }

    @Override
    public int hashCode() {
        // Fields enter in the same order as equals; each double contributes its IEEE bits folded
        // to 32 bits by XOR of the high and low halves, the same folding Double.hashCode applies.
        int PRIME = 59;
        int result = 1;
        long maxEffortBits = Double.doubleToLongBits(this.maxEffort.get());
        // The shift binds tighter than XOR, so this is (bits >>> 32) ^ bits cast to int; for 1.0
        // the bits 0x3FF0000000000000 fold to 0x3FF00000, and the default 0.0 folds to 0.
        result = result * PRIME + (int) (maxEffortBits >>> 32L ^ maxEffortBits);
        BooleanBinding thisMaxEffortNotNaN = this.maxEffortNotNaN;
        // A null binding contributes 43; otherwise the binding's own hashCode is added.
        result = result * PRIME + ((thisMaxEffortNotNaN == null) ? 43 : thisMaxEffortNotNaN.hashCode());
        long maxPositionBits = Double.doubleToLongBits(this.maxPosition.get());
        result = result * PRIME + (int) (maxPositionBits >>> 32L ^ maxPositionBits);
        BooleanBinding thisMaxPositionNotNaN = this.maxPositionNotNaN;
        result = result * PRIME + ((thisMaxPositionNotNaN == null) ? 43 : thisMaxPositionNotNaN.hashCode());
        ActuatorMode thisMaxPositionLimitStrategy = getMaxPositionLimitStrategy();
        result = result * PRIME + ((thisMaxPositionLimitStrategy == null) ? 43 : thisMaxPositionLimitStrategy.hashCode());
        long maxVelocityBits = Double.doubleToLongBits(this.maxVelocity.get());
        result = result * PRIME + (int) (maxVelocityBits >>> 32L ^ maxVelocityBits);
        BooleanBinding thisMaxVelocityNotNaN = this.maxVelocityNotNaN;
        result = result * PRIME + ((thisMaxVelocityNotNaN == null) ? 43 : thisMaxVelocityNotNaN.hashCode());
        long minEffortBits = Double.doubleToLongBits(this.minEffort.get());
        result = result * PRIME + (int) (minEffortBits >>> 32L ^ minEffortBits);
        BooleanBinding thisMinEffortNotNaN = this.minEffortNotNaN;
        result = result * PRIME + ((thisMinEffortNotNaN == null) ? 43 : thisMinEffortNotNaN.hashCode());
        long minPositionBits = Double.doubleToLongBits(this.minPosition.get());
        result = result * PRIME + (int) (minPositionBits >>> 32L ^ minPositionBits);
        BooleanBinding thisMinPositionNotNaN = this.minPositionNotNaN;
        result = result * PRIME + ((thisMinPositionNotNaN == null) ? 43 : thisMinPositionNotNaN.hashCode());
        ActuatorMode thisMinPositionLimitStrategy = getMinPositionLimitStrategy();
        result = result * PRIME + ((thisMinPositionLimitStrategy == null) ? 43 : thisMinPositionLimitStrategy.hashCode());
        long minVelocityBits = Double.doubleToLongBits(this.minVelocity.get());
        result = result * PRIME + (int) (minVelocityBits >>> 32L ^ minVelocityBits);
        BooleanBinding thisMinVelocityNotNaN = this.minVelocityNotNaN;
        return result * PRIME + ((thisMinVelocityNotNaN == null) ? 43 : thisMinVelocityNotNaN.hashCode());
    }

    @Override
    public String toString() {
        // Values are printed through get(), while the bindings are concatenated as objects, so
        // their part of the text is whatever each binding's toString returns.
        return "SimpleSafetyLimitsProperty(maxEffort=" + this.maxEffort.get() +
                ", maxEffortNotNaN=" + this.maxEffortNotNaN +
                ", maxPosition=" + this.maxPosition.get() +
                ", maxPositionNotNaN=" + this.maxPositionNotNaN +
                ", maxPositionLimitStrategy=" + getMaxPositionLimitStrategy() +
                ", maxVelocity=" + this.maxVelocity.get() +
                ", maxVelocityNotNaN=" + this.maxVelocityNotNaN +
                ", minEffort=" + this.minEffort.get() +
                ", minEffortNotNaN=" + this.minEffortNotNaN +
                ", minPosition=" + this.minPosition.get() +
                ", minPositionNotNaN=" + this.minPositionNotNaN +
                ", minPositionLimitStrategy=" + getMinPositionLimitStrategy() +
                ", minVelocity=" + this.minVelocity.get() +
                ", minVelocityNotNaN=" + this.minVelocityNotNaN +
                ")";
    }

    public SimpleDoubleProperty maxEffort = new SimpleDoubleProperty();
    /**
     * Field initializers run top to bottom, so maxEffort already exists when this binding captures
     * it as a dependency; placing a binding above its property would hand it a null dependency.
     */
    private BooleanBinding maxEffortNotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.maxEffort.get())), new Observable[]{this.maxEffort});
    public SimpleDoubleProperty maxPosition = new SimpleDoubleProperty();
    private BooleanBinding maxPositionNotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.maxPosition.get())), new Observable[]{this.maxPosition});
    /**
     * Package-private, unlike minPositionLimitStrategy, so code outside this package reaches it
     * only through getMaxPositionLimitStrategy.
     */
    SimpleObjectProperty<ActuatorMode> maxPositionLimitStrategy = new SimpleObjectProperty();
    public SimpleDoubleProperty maxVelocity = new SimpleDoubleProperty();
    private BooleanBinding maxVelocityNotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.maxVelocity.get())), new Observable[]{this.maxVelocity});
    public SimpleDoubleProperty minEffort = new SimpleDoubleProperty();
    private BooleanBinding minEffortNotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.minEffort.get())), new Observable[]{this.minEffort});
    public SimpleDoubleProperty minPosition = new SimpleDoubleProperty();
    private BooleanBinding minPositionNotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.minPosition.get())), new Observable[]{this.minPosition});
    public SimpleObjectProperty<ActuatorMode> minPositionLimitStrategy = new SimpleObjectProperty();
    public SimpleDoubleProperty minVelocity = new SimpleDoubleProperty();
    private BooleanBinding minVelocityNotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.minVelocity.get())), new Observable[]{this.minVelocity});
}
