package us.galbevio.gui.lib;

import java.math.RoundingMode;

/**
 * Integer arithmetic on longs that the JDK does not offer.
 */
final class LongMathUtil {

    /**
     * Base-2 logarithm of a positive value, rounded as the mode says; UNNECESSARY requires a power
     * of two.
     */
    static int log2(long x, RoundingMode mode) {
        if (x <= 0) {
            throw new IllegalArgumentException("x (" + x + ") must be > 0");
        }
        int floor = 63 - Long.numberOfLeadingZeros(x);
        boolean exact = (x & (x - 1)) == 0;
        switch (mode) {
            case UNNECESSARY:
                if (!exact) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return floor;
            case DOWN:
            case FLOOR:
                return floor;
            case UP:
            case CEILING:
                return exact ? floor : floor + 1;
            default:
                // HALF_*: the midpoint between 2^floor and 2^(floor+1) is 2^(floor+0.5)
                return x <= (long) Math.floor(Math.pow(2, floor + 0.5)) ? floor : floor + 1;
        }
    }

    private LongMathUtil() {
    }
}
