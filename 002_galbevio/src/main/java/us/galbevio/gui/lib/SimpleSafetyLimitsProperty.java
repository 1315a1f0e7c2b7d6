/*
 * Holds minimum and maximum limits for effort, position and velocity as JavaFX properties,
 * together with a strategy value for each position limit, and serves them through the SafetyLimits
 * getters. Each double limit has a private BooleanBinding that is true while the limit is not NaN,
 * and equals, hashCode and toString use both the values and these bindings. Every double starts at
 * 0.0 and both strategies start as null, so a fresh instance reports all limits as 0.0.
 */
package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

public class SimpleSafetyLimitsProperty implements SafetyLimits {

    public SimpleDoubleProperty maxEffort = new SimpleDoubleProperty();
    /**
     * Private and declared after its property, as field initializers require; only this class's
     * equals, hashCode and toString read it.
     */
    private BooleanBinding maxEffortNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(maxEffort.get()), maxEffort);
    public SimpleDoubleProperty maxPosition = new SimpleDoubleProperty();
    private BooleanBinding maxPositionNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(maxPosition.get()), maxPosition);
    /**
     * Package-private, unlike the public minPositionLimitStrategy, so only code in this package
     * can set the maximum strategy directly.
     */
    SimpleObjectProperty<ActuatorMode> maxPositionLimitStrategy = new SimpleObjectProperty<>();
    public SimpleDoubleProperty maxVelocity = new SimpleDoubleProperty();
    private BooleanBinding maxVelocityNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(maxVelocity.get()), maxVelocity);
    public SimpleDoubleProperty minEffort = new SimpleDoubleProperty();
    private BooleanBinding minEffortNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(minEffort.get()), minEffort);
    public SimpleDoubleProperty minPosition = new SimpleDoubleProperty();
    private BooleanBinding minPositionNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(minPosition.get()), minPosition);
    /**
     * Starts as null, as does the maximum strategy, until a mode is assigned.
     */
    public SimpleObjectProperty<ActuatorMode> minPositionLimitStrategy = new SimpleObjectProperty<>();
    public SimpleDoubleProperty minVelocity = new SimpleDoubleProperty();
    private BooleanBinding minVelocityNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(minVelocity.get()), minVelocity);





    /**
     * The double getters return the raw property value and do not consult the NaN bindings, so an
     * unset limit reads as 0.0 and a NaN limit reads as NaN.
     */
    @Override
    public final double getMaxEffort() {
        return this.maxEffort.get();
    }

    @Override
    public final double getMaxPosition() {
        return this.maxPosition.get();
    }

    /**
     * Returns null while no strategy has been set.
     */
    @Override
    public final ActuatorMode getMaxPositionLimitStrategy() {
        return this.maxPositionLimitStrategy.get();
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
        return this.minPositionLimitStrategy.get();
    }

    @Override
    public final double getMinVelocity() {
        return this.minVelocity.get();
    }

    /**
     * Not final, unlike the final getters. Fields are checked in declaration order, each double
     * with its binding and each strategy after its position limit, and the method stops at the
     * first mismatch.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleSafetyLimitsProperty)) return false;
        final SimpleSafetyLimitsProperty other = (SimpleSafetyLimitsProperty) o;
        // Double.compare counts NaN as equal to NaN and separates 0.0 from -0.0, so a limit of
        // -0.0 makes two instances unequal.
        if (Double.compare(this.maxEffort.get(), other.maxEffort.get()) != 0) return false;
        final BooleanBinding thisMaxEffortNotNaN = this.maxEffortNotNaN;
        final BooleanBinding otherMaxEffortNotNaN = other.maxEffortNotNaN;
        // Two null bindings count as equal and one null binding as different. Otherwise the
        // current booleans are compared, and get() recomputes an invalid binding first.
        if (thisMaxEffortNotNaN == null ? otherMaxEffortNotNaN != null : otherMaxEffortNotNaN == null || thisMaxEffortNotNaN.get() != otherMaxEffortNotNaN.get()) return false;
        if (Double.compare(this.maxPosition.get(), other.maxPosition.get()) != 0) return false;
        final BooleanBinding thisMaxPositionNotNaN = this.maxPositionNotNaN;
        final BooleanBinding otherMaxPositionNotNaN = other.maxPositionNotNaN;
        if (thisMaxPositionNotNaN == null ? otherMaxPositionNotNaN != null : otherMaxPositionNotNaN == null || thisMaxPositionNotNaN.get() != otherMaxPositionNotNaN.get()) return false;
        final ActuatorMode thisMaxPositionLimitStrategy = this.getMaxPositionLimitStrategy();
        final ActuatorMode otherMaxPositionLimitStrategy = other.getMaxPositionLimitStrategy();
        // Null-safe: both null counts as equal, and equals is called only on a non-null left side.
        if (thisMaxPositionLimitStrategy == null ? otherMaxPositionLimitStrategy != null : !thisMaxPositionLimitStrategy.equals(otherMaxPositionLimitStrategy)) return false;
        if (Double.compare(this.maxVelocity.get(), other.maxVelocity.get()) != 0) return false;
        final BooleanBinding thisMaxVelocityNotNaN = this.maxVelocityNotNaN;
        final BooleanBinding otherMaxVelocityNotNaN = other.maxVelocityNotNaN;
        if (thisMaxVelocityNotNaN == null ? otherMaxVelocityNotNaN != null : otherMaxVelocityNotNaN == null || thisMaxVelocityNotNaN.get() != otherMaxVelocityNotNaN.get()) return false;
        if (Double.compare(this.minEffort.get(), other.minEffort.get()) != 0) return false;
        final BooleanBinding thisMinEffortNotNaN = this.minEffortNotNaN;
        final BooleanBinding otherMinEffortNotNaN = other.minEffortNotNaN;
        if (thisMinEffortNotNaN == null ? otherMinEffortNotNaN != null : otherMinEffortNotNaN == null || thisMinEffortNotNaN.get() != otherMinEffortNotNaN.get()) return false;
        if (Double.compare(this.minPosition.get(), other.minPosition.get()) != 0) return false;
        final BooleanBinding thisMinPositionNotNaN = this.minPositionNotNaN;
        final BooleanBinding otherMinPositionNotNaN = other.minPositionNotNaN;
        if (thisMinPositionNotNaN == null ? otherMinPositionNotNaN != null : otherMinPositionNotNaN == null || thisMinPositionNotNaN.get() != otherMinPositionNotNaN.get()) return false;
        final ActuatorMode thisMinPositionLimitStrategy = this.getMinPositionLimitStrategy();
        final ActuatorMode otherMinPositionLimitStrategy = other.getMinPositionLimitStrategy();
        if (thisMinPositionLimitStrategy == null ? otherMinPositionLimitStrategy != null : !thisMinPositionLimitStrategy.equals(otherMinPositionLimitStrategy)) return false;
        if (Double.compare(this.minVelocity.get(), other.minVelocity.get()) != 0) return false;
        final BooleanBinding thisMinVelocityNotNaN = this.minVelocityNotNaN;
        final BooleanBinding otherMinVelocityNotNaN = other.minVelocityNotNaN;
        if (thisMinVelocityNotNaN == null ? otherMinVelocityNotNaN != null : otherMinVelocityNotNaN == null || thisMinVelocityNotNaN.get() != otherMinVelocityNotNaN.get()) return false;
        return true;
    }

    /**
     * Same order and fields as equals, with the same 59 multiplier and 43 for null fields. Unlike
     * the Boolean.hashCode used in the mobile class, bindings here add 79 for true and 97 for
     * false.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        long maxEffortBits = Double.doubleToLongBits(this.maxEffort.get());
        // The 64 bits are folded by XORing the high half onto the low half. For a limit of 0.0 the
        // term is 0, so a fresh instance's hash comes only from the binding terms (79 each) and
        // the null strategies (43 each).
        result = result * PRIME + (int) (maxEffortBits >>> 32 ^ maxEffortBits);
        final BooleanBinding maxEffortNotNaN = this.maxEffortNotNaN;
        result = result * PRIME + (maxEffortNotNaN == null ? 43 : (maxEffortNotNaN.get() ? 79 : 97));
        long maxPositionBits = Double.doubleToLongBits(this.maxPosition.get());
        result = result * PRIME + (int) (maxPositionBits >>> 32 ^ maxPositionBits);
        final BooleanBinding maxPositionNotNaN = this.maxPositionNotNaN;
        result = result * PRIME + (maxPositionNotNaN == null ? 43 : (maxPositionNotNaN.get() ? 79 : 97));
        final ActuatorMode maxPositionLimitStrategy = this.getMaxPositionLimitStrategy();
        // Uses the mode's own hashCode, or 43 when no mode is set.
        result = result * PRIME + (maxPositionLimitStrategy == null ? 43 : maxPositionLimitStrategy.hashCode());
        long maxVelocityBits = Double.doubleToLongBits(this.maxVelocity.get());
        result = result * PRIME + (int) (maxVelocityBits >>> 32 ^ maxVelocityBits);
        final BooleanBinding maxVelocityNotNaN = this.maxVelocityNotNaN;
        result = result * PRIME + (maxVelocityNotNaN == null ? 43 : (maxVelocityNotNaN.get() ? 79 : 97));
        long minEffortBits = Double.doubleToLongBits(this.minEffort.get());
        result = result * PRIME + (int) (minEffortBits >>> 32 ^ minEffortBits);
        final BooleanBinding minEffortNotNaN = this.minEffortNotNaN;
        result = result * PRIME + (minEffortNotNaN == null ? 43 : (minEffortNotNaN.get() ? 79 : 97));
        long minPositionBits = Double.doubleToLongBits(this.minPosition.get());
        result = result * PRIME + (int) (minPositionBits >>> 32 ^ minPositionBits);
        final BooleanBinding minPositionNotNaN = this.minPositionNotNaN;
        result = result * PRIME + (minPositionNotNaN == null ? 43 : (minPositionNotNaN.get() ? 79 : 97));
        final ActuatorMode minPositionLimitStrategy = this.getMinPositionLimitStrategy();
        result = result * PRIME + (minPositionLimitStrategy == null ? 43 : minPositionLimitStrategy.hashCode());
        long minVelocityBits = Double.doubleToLongBits(this.minVelocity.get());
        result = result * PRIME + (int) (minVelocityBits >>> 32 ^ minVelocityBits);
        final BooleanBinding minVelocityNotNaN = this.minVelocityNotNaN;
        result = result * PRIME + (minVelocityNotNaN == null ? 43 : (minVelocityNotNaN.get() ? 79 : 97));
        return result;
    }

    /**
     * Overrides Object.toString without the annotation. Bindings are appended as objects, so their
     * text comes from the binding's own toString, and a null strategy prints as "null".
     */
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SimpleSafetyLimitsProperty(maxEffort=");
        result.append(this.maxEffort.get());
        result.append(", maxEffortNotNaN=");
        result.append(this.maxEffortNotNaN);
        result.append(", maxPosition=");
        result.append(this.maxPosition.get());
        result.append(", maxPositionNotNaN=");
        result.append(this.maxPositionNotNaN);
        result.append(", maxPositionLimitStrategy=");
        result.append(this.getMaxPositionLimitStrategy());
        result.append(", maxVelocity=");
        result.append(this.maxVelocity.get());
        result.append(", maxVelocityNotNaN=");
        result.append(this.maxVelocityNotNaN);
        result.append(", minEffort=");
        result.append(this.minEffort.get());
        result.append(", minEffortNotNaN=");
        result.append(this.minEffortNotNaN);
        result.append(", minPosition=");
        result.append(this.minPosition.get());
        result.append(", minPositionNotNaN=");
        result.append(this.minPositionNotNaN);
        result.append(", minPositionLimitStrategy=");
        result.append(this.getMinPositionLimitStrategy());
        result.append(", minVelocity=");
        result.append(this.minVelocity.get());
        result.append(", minVelocityNotNaN=");
        result.append(this.minVelocityNotNaN);
        result.append(")");
        return result.toString();
    }
}
