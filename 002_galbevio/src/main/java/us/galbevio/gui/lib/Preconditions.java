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

    /** A cursor position in a sequence of the given size: 0 <= index <= size. */
    public static int checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + "]");
        return index;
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
     * Returns i with time[i] <= query < time[i+1], trying hint and hint+1 first, then a binary
     * search. Queries below time[0] give 0, queries at or above time[N-1] give N-1.
     */
    public static int findIndex(double[] time, int N, double query, int hint) {
        int low, high;
        if (query >= time[hint]) {
            if ((low = hint + 1) == (high = N) || query < time[low])
                return hint;
            if (++low == high || query < time[low])
                return hint + 1;
        } else {
            low = 0;
            high = hint;
        }
        high--;
        while (low < high) {
            int mid = (low + high) / 2;
            if (query < time[mid]) {
                high = mid - 1;
                continue;
            }
            if (!(query >= time[mid + 1])) {
                return mid;
            }
            low = mid + 1;
        }
        return low;
    }

    public static void checkTimeValues(double[] time, int N) {
        for (int i = 0; i < N; i++) {
            if (!Double.isFinite(time[i]))
                throw new IllegalArgumentException("Time vector must be finite");
        }
    }

    public static void checkTimeSpacing(double[] time, int N) {
        for (int i = 1; i < N; i++) {
            if (time[i] - time[i - 1] < 1e-15)
                throw new IllegalArgumentException(
                        "Time vector must be monotonically increasing " +
                                "and may not contain duplicates or extremely close values");
        }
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
