package us.galbevio.gui.lib;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DoubleMath {

    /**
     * Rounds to a whole number with the given mode; throws ArithmeticException for NaN, infinity or
     * a result outside the int range.
     */
    public static int roundToInt(double value, RoundingMode mode) {
        if (!Doubles.isFinite(value))
            throw new ArithmeticException("input is infinite or NaN");
        return new BigDecimal(value).setScale(0, mode).intValueExact();
    }

    private DoubleMath() {
    }

}
