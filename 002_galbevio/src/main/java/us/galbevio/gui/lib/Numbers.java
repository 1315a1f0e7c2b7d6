package us.galbevio.gui.lib;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Numbers {

    /** Rounds to an integral value with the given mode; non-finite values are returned as they are. */
    public static double round(double value, RoundingMode mode) {
        if (!Double.isFinite(value))
            return value;
        return new BigDecimal(value).setScale(0, mode).doubleValue();
    }

    private Numbers() {
    }

}
