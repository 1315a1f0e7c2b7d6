package us.galbevio.gui.lib;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Comparisons the messages and enum lookups use: text against a name, and floating-point values
 * by their bits, so that NaN equals NaN and 0.0 differs from -0.0, as the encoded bytes do; and
 * the argument and state checks the views use.
 */
public final class Strings {

    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Strings() {
    }

    public static boolean contentEquals(final String expected, final CharSequence value) {
        return value != null && expected.contentEquals(value);
    }

    public static boolean textEquals(final String expected, final CharSequence value) {
        return contentEquals(expected, value);
    }

    public static boolean isEqual(final String expected, final CharSequence value) {
        return contentEquals(expected, value);
    }

    public static boolean isEqual(final float a, final float b) {
        return Float.floatToIntBits(a) == Float.floatToIntBits(b);
    }

    public static boolean isEqual(final double a, final double b) {
        return Double.doubleToLongBits(a) == Double.doubleToLongBits(b);
    }

    public static boolean floatEquals(final float a, final float b) {
        return isEqual(a, b);
    }

    public static boolean floatEquals(final double a, final double b) {
        return isEqual(a, b);
    }

    public static boolean equalFloats(final float a, final float b) {
        return isEqual(a, b);
    }

    public static boolean floatsEqual(final float a, final float b) {
        return isEqual(a, b);
    }

    public static boolean equal(final String a, final String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(final String value) {
        return value.isEmpty();
    }

    public static boolean isNullOrEmpty(final String value) {
        return value == null || value.isEmpty();
    }

    public static void checkArgument(final boolean condition, final String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(final boolean condition, final String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Reports the message on standard error when the outcome is false.
     */
    public static void logIfFalse(final Boolean outcome, final String message) {
        if (!outcome) {
            System.err.println(message);
        }
    }

    public static <T> T checkNotNull(final T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

}
