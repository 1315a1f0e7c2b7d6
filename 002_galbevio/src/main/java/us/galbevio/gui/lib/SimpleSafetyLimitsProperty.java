package us.galbevio.gui.lib;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Holds min and max safety limits as JavaFX properties. Nothing here enforces that a min value
 * stays at or below its max value.
 */
public class SimpleSafetyLimitsProperty implements SafetyLimits {

    /**
     * The double limits start at 0.0, so each NotNaN flag is true until NaN is written to its
     * limit.
     */
    public SimpleDoubleProperty maxEffort = new SimpleDoubleProperty();
    private BooleanBinding maxEffortNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(maxEffort.get()), maxEffort);
    public SimpleDoubleProperty maxPosition = new SimpleDoubleProperty();
    private BooleanBinding maxPositionNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(maxPosition.get()), maxPosition);
    /**
     * The limit strategies default to null. The max strategy field is package-private while the
     * min strategy field is public.
     */
    SimpleObjectProperty<ActuatorMode> maxPositionLimitStrategy = new SimpleObjectProperty<>();
    public SimpleDoubleProperty maxVelocity = new SimpleDoubleProperty();
    private BooleanBinding maxVelocityNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(maxVelocity.get()), maxVelocity);
    public SimpleDoubleProperty minEffort = new SimpleDoubleProperty();
    private BooleanBinding minEffortNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(minEffort.get()), minEffort);
    public SimpleDoubleProperty minPosition = new SimpleDoubleProperty();
    private BooleanBinding minPositionNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(minPosition.get()), minPosition);
    public SimpleObjectProperty<ActuatorMode> minPositionLimitStrategy = new SimpleObjectProperty<>();
    public SimpleDoubleProperty minVelocity = new SimpleDoubleProperty();
    private BooleanBinding minVelocityNotNaN =Bindings.createBooleanBinding(() -> !Double.isNaN(minVelocity.get()), minVelocity);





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
     * Double.compare makes NaN limits equal to each other and keeps 0.0 and -0.0 distinct. A null
     * strategy equals only another null strategy.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SimpleSafetyLimitsProperty)) return false;
        final SimpleSafetyLimitsProperty other = (SimpleSafetyLimitsProperty) o;
        if (Double.compare(this.maxEffort.get(), other.maxEffort.get()) != 0) return false;
        final BooleanBinding this$maxEffortNotNaN = this.maxEffortNotNaN;
        final BooleanBinding other$maxEffortNotNaN = other.maxEffortNotNaN;
        if (this$maxEffortNotNaN == null ? other$maxEffortNotNaN != null : other$maxEffortNotNaN == null || this$maxEffortNotNaN.get() != other$maxEffortNotNaN.get()) return false;
        if (Double.compare(this.maxPosition.get(), other.maxPosition.get()) != 0) return false;
        final BooleanBinding this$maxPositionNotNaN = this.maxPositionNotNaN;
        final BooleanBinding other$maxPositionNotNaN = other.maxPositionNotNaN;
        if (this$maxPositionNotNaN == null ? other$maxPositionNotNaN != null : other$maxPositionNotNaN == null || this$maxPositionNotNaN.get() != other$maxPositionNotNaN.get()) return false;
        final ActuatorMode this$maxPositionLimitStrategy = this.getMaxPositionLimitStrategy();
        final ActuatorMode other$maxPositionLimitStrategy = other.getMaxPositionLimitStrategy();
        if (this$maxPositionLimitStrategy == null ? other$maxPositionLimitStrategy != null : !this$maxPositionLimitStrategy.equals(other$maxPositionLimitStrategy)) return false;
        if (Double.compare(this.maxVelocity.get(), other.maxVelocity.get()) != 0) return false;
        final BooleanBinding this$maxVelocityNotNaN = this.maxVelocityNotNaN;
        final BooleanBinding other$maxVelocityNotNaN = other.maxVelocityNotNaN;
        if (this$maxVelocityNotNaN == null ? other$maxVelocityNotNaN != null : other$maxVelocityNotNaN == null || this$maxVelocityNotNaN.get() != other$maxVelocityNotNaN.get()) return false;
        if (Double.compare(this.minEffort.get(), other.minEffort.get()) != 0) return false;
        final BooleanBinding this$minEffortNotNaN = this.minEffortNotNaN;
        final BooleanBinding other$minEffortNotNaN = other.minEffortNotNaN;
        if (this$minEffortNotNaN == null ? other$minEffortNotNaN != null : other$minEffortNotNaN == null || this$minEffortNotNaN.get() != other$minEffortNotNaN.get()) return false;
        if (Double.compare(this.minPosition.get(), other.minPosition.get()) != 0) return false;
        final BooleanBinding this$minPositionNotNaN = this.minPositionNotNaN;
        final BooleanBinding other$minPositionNotNaN = other.minPositionNotNaN;
        if (this$minPositionNotNaN == null ? other$minPositionNotNaN != null : other$minPositionNotNaN == null || this$minPositionNotNaN.get() != other$minPositionNotNaN.get()) return false;
        final ActuatorMode this$minPositionLimitStrategy = this.getMinPositionLimitStrategy();
        final ActuatorMode other$minPositionLimitStrategy = other.getMinPositionLimitStrategy();
        if (this$minPositionLimitStrategy == null ? other$minPositionLimitStrategy != null : !this$minPositionLimitStrategy.equals(other$minPositionLimitStrategy)) return false;
        if (Double.compare(this.minVelocity.get(), other.minVelocity.get()) != 0) return false;
        final BooleanBinding this$minVelocityNotNaN = this.minVelocityNotNaN;
        final BooleanBinding other$minVelocityNotNaN = other.minVelocityNotNaN;
        if (this$minVelocityNotNaN == null ? other$minVelocityNotNaN != null : other$minVelocityNotNaN == null || this$minVelocityNotNaN.get() != other$minVelocityNotNaN.get()) return false;
        return true;
    }

    /**
     * Each double is hashed by folding its 64-bit pattern into 32 bits with XOR, as
     * Double.hashCode does. A null strategy contributes 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The fold works on the raw bit pattern, so 0.0 and -0.0 hash differently, which matches
        // the Double.compare check in equals.
        long $maxEffort = Double.doubleToLongBits(this.maxEffort.get());
        result = result * PRIME + (int) ($maxEffort >>> 32 ^ $maxEffort);
        final BooleanBinding $maxEffortNotNaN = this.maxEffortNotNaN;
        result = result * PRIME + ($maxEffortNotNaN == null ? 43 : ($maxEffortNotNaN.get() ? 79 : 97));
        long $maxPosition = Double.doubleToLongBits(this.maxPosition.get());
        result = result * PRIME + (int) ($maxPosition >>> 32 ^ $maxPosition);
        final BooleanBinding $maxPositionNotNaN = this.maxPositionNotNaN;
        result = result * PRIME + ($maxPositionNotNaN == null ? 43 : ($maxPositionNotNaN.get() ? 79 : 97));
        final ActuatorMode $maxPositionLimitStrategy = this.getMaxPositionLimitStrategy();
        result = result * PRIME + ($maxPositionLimitStrategy == null ? 43 : $maxPositionLimitStrategy.hashCode());
        long $maxVelocity = Double.doubleToLongBits(this.maxVelocity.get());
        result = result * PRIME + (int) ($maxVelocity >>> 32 ^ $maxVelocity);
        final BooleanBinding $maxVelocityNotNaN = this.maxVelocityNotNaN;
        result = result * PRIME + ($maxVelocityNotNaN == null ? 43 : ($maxVelocityNotNaN.get() ? 79 : 97));
        long $minEffort = Double.doubleToLongBits(this.minEffort.get());
        result = result * PRIME + (int) ($minEffort >>> 32 ^ $minEffort);
        final BooleanBinding $minEffortNotNaN = this.minEffortNotNaN;
        result = result * PRIME + ($minEffortNotNaN == null ? 43 : ($minEffortNotNaN.get() ? 79 : 97));
        long $minPosition = Double.doubleToLongBits(this.minPosition.get());
        result = result * PRIME + (int) ($minPosition >>> 32 ^ $minPosition);
        final BooleanBinding $minPositionNotNaN = this.minPositionNotNaN;
        result = result * PRIME + ($minPositionNotNaN == null ? 43 : ($minPositionNotNaN.get() ? 79 : 97));
        final ActuatorMode $minPositionLimitStrategy = this.getMinPositionLimitStrategy();
        result = result * PRIME + ($minPositionLimitStrategy == null ? 43 : $minPositionLimitStrategy.hashCode());
        long $minVelocity = Double.doubleToLongBits(this.minVelocity.get());
        result = result * PRIME + (int) ($minVelocity >>> 32 ^ $minVelocity);
        final BooleanBinding $minVelocityNotNaN = this.minVelocityNotNaN;
        result = result * PRIME + ($minVelocityNotNaN == null ? 43 : ($minVelocityNotNaN.get() ? 79 : 97));
        return result;
    }

    /**
     * Prints the current values. The NotNaN entries show the binding objects' own string form.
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
