package us.galbevio.gui.lib;

/**
 * Argument, state and null checks.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) throw new IllegalStateException(String.valueOf(message));
    }

    /**
     * Limits the value to the range from lower to upper.
     */
    public static double clamp(double lower, double value, double upper) {
        return Math.max(lower, Math.min(value, upper));
    }

    private Preconditions() {
    }

}
