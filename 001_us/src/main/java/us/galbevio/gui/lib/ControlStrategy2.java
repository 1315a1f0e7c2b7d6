/*
 * Lists actuator control strategies with numeric codes 0 to 4, plus NONE, whose code is NaN.
 * fromValue converts a double code back to its constant.
 */
package us.galbevio.gui.lib;

import java.math.RoundingMode;

public enum ControlStrategy2 {
    NONE(Double.NaN, ""),
    OFF(0, "Off"),
    DIRECT_PWM(1, "Direct PWM"),
    STRATEGY_2(2, "Strategy 2"),
    STRATEGY_3(3, "Strategy 3"),
    STRATEGY_4(4, "Strategy 4");


    public final double value;

    private String label;
    @Override
    public final String toString() {
        return label.toUpperCase();
    }

    ControlStrategy2(double value, String label) {
        this.value = value;
        this.label = label;
    }

    public static ControlStrategy2 fromValue(double value) {
        if (Double.isNaN(value)) return NONE;
        // The tolerance rejects non-integers. For example, 2.0000004 rounds to 2 and gives
        // STRATEGY_2, while 2.4 is rejected, and so is an infinite value.
        Preconditions.checkArgument(Doubles.isFinite(value)
                        && Math.abs(value - DoubleMath.roundToInt(value, RoundingMode.HALF_UP)) <= 0.000001,
                "ControlStrategy must be a finite integer value.");
        final int val = DoubleMath.roundToInt(value, RoundingMode.HALF_UP);
        // Codes above 4 or below 0 are rejected here, so 5 never reaches the array lookup.
        Preconditions.checkArgument(val >= 0 && val <= 4,
                "Selected ControlStrategy is out of range");
        // NONE occupies index 0, so the value is shifted by one
        final ControlStrategy2 strategy = allValues[val + 1];
        // Guards the shift-by-one lookup. If constants were reordered or inserted, this check
        // fails instead of returning the wrong strategy.
        Preconditions.checkState(strategy.value == val, "Unexpected indexing in ControlStrategy");
        return strategy;
    }

    /**
     * Cached result of values(), so fromValue does not clone the array on every call. Its order
     * must match the numeric codes shifted by one.
     */
    private static ControlStrategy2[] allValues = ControlStrategy2.values();

}
