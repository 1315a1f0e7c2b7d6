/*
 * Wraps a low and a high position limit in JavaFX double properties and reports them through
 * DoubleRange. Two private bindings track whether each limit is a number rather than NaN, and both
 * take part in equality, hashing and the string form.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleDoubleProperty;

public final class SafetyLimitsProperty implements DoubleRange {

    public SimpleDoubleProperty maxPosition = new SimpleDoubleProperty();
    /**
     * The binding is invalidated whenever maxPosition changes and is recomputed on its next read.
     */
    private BooleanBinding maxPositionNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(maxPosition.get()), maxPosition);
    public SimpleDoubleProperty minPosition = new SimpleDoubleProperty();
    private BooleanBinding minPositionNotNaN = Bindings.createBooleanBinding(() -> !Double.isNaN(minPosition.get()), minPosition);

    @Override
    public double getHigh() {
        return maxPosition.get();
    }

    @Override
    public double getLow() {
        return minPosition.get();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SafetyLimitsProperty)) return false;
        SafetyLimitsProperty other = (SafetyLimitsProperty) o;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        return Double.compare(getHigh(), other.getHigh()) == 0
                && Objects.equals(maxPositionNotNaN, other.maxPositionNotNaN)
                && Double.compare(getLow(), other.getLow()) == 0
                && Objects.equals(minPositionNotNaN, other.minPositionNotNaN);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Double.hashCode hashes the bit pattern, which agrees with the Double.compare equality
        // used in equals.
        result = result * 59 + Double.hashCode(getHigh());
        result = result * 59 + (maxPositionNotNaN == null ? 43 : maxPositionNotNaN.hashCode());
        result = result * 59 + Double.hashCode(getLow());
        result = result * 59 + (minPositionNotNaN == null ? 43 : minPositionNotNaN.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SimpleSafetyLimitsProperty(maxPosition=" + getHigh() + ", maxPositionNotNaN=" + maxPositionNotNaN
                + ", minPosition=" + getLow() + ", minPositionNotNaN=" + minPositionNotNaN + ")";
    }
}
