package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;

/**
 * Argument and state checks, and quiet closing.
 */
public final class Utils {

    private Utils() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null)
            throw new NullPointerException();
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression)
            throw new IllegalArgumentException(String.valueOf(message));
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression)
            throw new IllegalStateException(String.valueOf(message));
    }

    /**
     * Same as checkState.
     */
    public static void check(boolean expression, Object message) {
        checkState(expression, message);
    }

    /**
     * A null argument is ignored, and so is a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    /**
     * A system property counts as set when it is given at all, with any value.
     */
    public static boolean isPropertySet(String key) {
        return System.getProperty(key) != null;
    }

    public static double getDoubleProperty(String key) {
        return Double.parseDouble(System.getProperty(key));
    }

    public static boolean containsFalse(boolean[] values) {
        for (boolean value : values) {
            if (!value) return true;
        }
        return false;
    }

}
