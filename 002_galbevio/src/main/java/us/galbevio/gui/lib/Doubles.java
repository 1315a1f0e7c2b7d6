package us.galbevio.gui.lib;

public final class Doubles {

    /** Parses a decimal number, or returns null for null or unparsable text. */
    public static Double parse(String value) {
        if (value == null)
            return null;
        try {
            return Double.valueOf(value.strip());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True for any value other than NaN and the infinities. */
    public static boolean isFinite(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    private Doubles() {
    }

}
