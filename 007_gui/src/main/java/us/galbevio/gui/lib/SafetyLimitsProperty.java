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

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. That keeps
        // equals consistent with the doubleToLongBits hash.
        if (Double.compare(this.maxEffort.get(), other.maxEffort.get()) != 0)
            return false;
        // The NotNaN bindings are separate objects in each instance. This check therefore depends
        // on BooleanBinding equality, not on the boolean value the binding holds.
        BooleanBinding this$maxEffortNotNaN = this.maxEffortNotNaN, other$maxEffortNotNaN = other.maxEffortNotNaN;
        if ((this$maxEffortNotNaN == null) ? (other$maxEffortNotNaN != null) : !this$maxEffortNotNaN.equals(other$maxEffortNotNaN))
            return false;
        if (Double.compare(this.maxPosition.get(), other.maxPosition.get()) != 0)
            return false;
        BooleanBinding this$maxPositionNotNaN = this.maxPositionNotNaN, other$maxPositionNotNaN = other.maxPositionNotNaN;
        if ((this$maxPositionNotNaN == null) ? (other$maxPositionNotNaN != null) : !this$maxPositionNotNaN.equals(other$maxPositionNotNaN))
            return false;
        ActuatorMode this$maxPositionLimitStrategy = getMaxPositionLimitStrategy(), other$maxPositionLimitStrategy = other.getMaxPositionLimitStrategy();
        if ((this$maxPositionLimitStrategy == null) ? (other$maxPositionLimitStrategy != null) : !this$maxPositionLimitStrategy.equals(other$maxPositionLimitStrategy))
            return false;
        if (Double.compare(this.maxVelocity.get(), other.maxVelocity.get()) != 0)
            return false;
        BooleanBinding this$maxVelocityNotNaN = this.maxVelocityNotNaN, other$maxVelocityNotNaN = other.maxVelocityNotNaN;
        if ((this$maxVelocityNotNaN == null) ? (other$maxVelocityNotNaN != null) : !this$maxVelocityNotNaN.equals(other$maxVelocityNotNaN))
            return false;
        if (Double.compare(this.minEffort.get(), other.minEffort.get()) != 0)
            return false;
        BooleanBinding this$minEffortNotNaN = this.minEffortNotNaN, other$minEffortNotNaN = other.minEffortNotNaN;
        if ((this$minEffortNotNaN == null) ? (other$minEffortNotNaN != null) : !this$minEffortNotNaN.equals(other$minEffortNotNaN))
            return false;
        if (Double.compare(this.minPosition.get(), other.minPosition.get()) != 0)
            return false;
        BooleanBinding this$minPositionNotNaN = this.minPositionNotNaN, other$minPositionNotNaN = other.minPositionNotNaN;
        if ((this$minPositionNotNaN == null) ? (other$minPositionNotNaN != null) : !this$minPositionNotNaN.equals(other$minPositionNotNaN))
            return false;
        ActuatorMode this$minPositionLimitStrategy = getMinPositionLimitStrategy(), other$minPositionLimitStrategy = other.getMinPositionLimitStrategy();
        if ((this$minPositionLimitStrategy == null) ? (other$minPositionLimitStrategy != null) : !this$minPositionLimitStrategy.equals(other$minPositionLimitStrategy))
            return false;
        if (Double.compare(this.minVelocity.get(), other.minVelocity.get()) != 0)
            return false;
        BooleanBinding this$minVelocityNotNaN = this.minVelocityNotNaN, other$minVelocityNotNaN = other.minVelocityNotNaN;
        return !((this$minVelocityNotNaN == null) ? (other$minVelocityNotNaN != null) : !this$minVelocityNotNaN.equals(other$minVelocityNotNaN));
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // The 64-bit pattern of the double is folded to an int by XORing its high and low halves.
        long $maxEffort = Double.doubleToLongBits(this.maxEffort.get());
        result = result * PRIME + (int) ($maxEffort >>> 32L ^ $maxEffort);
        BooleanBinding $maxEffortNotNaN = this.maxEffortNotNaN;
        result = result * PRIME + (($maxEffortNotNaN == null) ? 43 : $maxEffortNotNaN.hashCode());
        long $maxPosition = Double.doubleToLongBits(this.maxPosition.get());
        result = result * PRIME + (int) ($maxPosition >>> 32L ^ $maxPosition);
        BooleanBinding $maxPositionNotNaN = this.maxPositionNotNaN;
        result = result * PRIME + (($maxPositionNotNaN == null) ? 43 : $maxPositionNotNaN.hashCode());
        ActuatorMode $maxPositionLimitStrategy = getMaxPositionLimitStrategy();
        result = result * PRIME + (($maxPositionLimitStrategy == null) ? 43 : $maxPositionLimitStrategy.hashCode());
        long $maxVelocity = Double.doubleToLongBits(this.maxVelocity.get());
        result = result * PRIME + (int) ($maxVelocity >>> 32L ^ $maxVelocity);
        BooleanBinding $maxVelocityNotNaN = this.maxVelocityNotNaN;
        result = result * PRIME + (($maxVelocityNotNaN == null) ? 43 : $maxVelocityNotNaN.hashCode());
        long $minEffort = Double.doubleToLongBits(this.minEffort.get());
        result = result * PRIME + (int) ($minEffort >>> 32L ^ $minEffort);
        BooleanBinding $minEffortNotNaN = this.minEffortNotNaN;
        result = result * PRIME + (($minEffortNotNaN == null) ? 43 : $minEffortNotNaN.hashCode());
        long $minPosition = Double.doubleToLongBits(this.minPosition.get());
        result = result * PRIME + (int) ($minPosition >>> 32L ^ $minPosition);
        BooleanBinding $minPositionNotNaN = this.minPositionNotNaN;
        result = result * PRIME + (($minPositionNotNaN == null) ? 43 : $minPositionNotNaN.hashCode());
        ActuatorMode $minPositionLimitStrategy = getMinPositionLimitStrategy();
        result = result * PRIME + (($minPositionLimitStrategy == null) ? 43 : $minPositionLimitStrategy.hashCode());
        long $minVelocity = Double.doubleToLongBits(this.minVelocity.get());
        result = result * PRIME + (int) ($minVelocity >>> 32L ^ $minVelocity);
        BooleanBinding $minVelocityNotNaN = this.minVelocityNotNaN;
        return result * PRIME + (($minVelocityNotNaN == null) ? 43 : $minVelocityNotNaN.hashCode());
    }

    @Override
    public String toString() {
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
     * The binding recomputes whenever maxEffort changes. A property that was never set reads 0.0,
     * which is not NaN, so the binding reports true.
     */
    private BooleanBinding maxEffortNotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.maxEffort.get())), new Observable[]{this.maxEffort});
    public SimpleDoubleProperty maxPosition = new SimpleDoubleProperty();
    private BooleanBinding maxPositionNotNaN = Bindings.createBooleanBinding(() -> Boolean.valueOf(!Double.isNaN(this.maxPosition.get())), new Observable[]{this.maxPosition});
    /**
     * Unlike minPositionLimitStrategy, this field is package-private, so other packages can read
     * it only through the getter.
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
