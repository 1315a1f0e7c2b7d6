package us.galbevio.gui.lib;

/**
 * Number checks for axis labels.
 */
public final class MathUtils {

    /** NaN and infinite values have no label. */
    public static boolean isFormattable(double value) {
        return Double.isFinite(value);
    }

    private MathUtils() {
    }

}
