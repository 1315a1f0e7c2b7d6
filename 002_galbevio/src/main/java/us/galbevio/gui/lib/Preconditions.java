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

    public static <T> T valueOrDefault(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    /**
     * Limits the value to the range from lower to upper.
     */
    public static double clamp(double lower, double value, double upper) {
        return Math.max(lower, Math.min(value, upper));
    }

    private Preconditions() {
    }

    /**
     * Index of the last value at or below key in the ascending array up to lastIndex (0 when key
     * lies before the first, -1 for no values); the hint is tried first, so repeated lookups near
     * the previous one stay cheap.
     */
    public static int search(double[] sorted, int lastIndex, double key, int hint) {
        if (lastIndex < 0) return -1;
        if (hint >= 0 && hint <= lastIndex && sorted[hint] <= key && (hint == lastIndex || sorted[hint + 1] > key))
            return hint;
        int low = 0;
        int high = lastIndex;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (sorted[mid] <= key) low = mid;
            else high = mid - 1;
        }
        return low;
    }

}
