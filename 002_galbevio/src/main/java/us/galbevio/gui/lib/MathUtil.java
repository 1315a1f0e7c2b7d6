/*
 * Static helpers that look at only the first length elements of an array, plus integer clamping to
 * [0, upperLimit].
 */
package us.galbevio.gui.lib;

public final class MathUtil {

    public static boolean allFinite(double[] vector, int length) {
        for (int i = 0; i < length; i++) {
            if (!Double.isFinite(vector[i])) return false;
        }
        return true;
    }

    public static float min(float[] array, int length) {

        if (array.length < length) throw new IndexOutOfBoundsException();
        // An empty prefix yields NaN, and a NaN element also propagates through Math.min.
        if (length == 0) return Float.NaN;

        float min = array[0];
        for (int i = 1; i < length; i++) {
            min = Math.min(min, array[i]);
        }

        return min;

    }

    public static float max(float[] array, int length) {

        if (array.length < length) throw new IndexOutOfBoundsException();
        if (length == 0) return Float.NaN;

        float max = array[0];
        for (int i = 1; i < length; i++) {
            max = Math.max(max, array[i]);
        }

        return max;

    }

    /**
     * clamp(negative) = 0
     * clamp(0) = 0
     * clamp(limit) = limit
     * clamp(limit + positive) = limit
     *
     * @return clamped value
     */
    public static int clamp(int value, int upperLimit) {
        // Max is applied last, so a negative upperLimit yields 0; for example clamp(7, 5) = 5 and
        // clamp(-3, 5) = 0.
        value = Math.min(value, upperLimit);
        value = Math.max(value, 0);
        return value;
    }

}
