/*
 * Holds 256 bins of running sums and counts and reads back their means, linearly interpolated over
 * time, where bin i sits at i times the shared static stepSize.
 */
package us.galbevio.gui.lib;

public class InterpolatedTable {

    public static double stepSize = 0.02454369260617026;
    public final double[] sums = new double[256];
    public final int[] counts = new int[256];

    public int size() {
        return sums.length;
    }

    public double indexToTime(int index) {
        return index * stepSize;
    }

    public double meanAt(int index) {
        // A bin with a count of zero yields NaN, or infinity for a nonzero sum, and interpolate
        // passes that on.
        return sums[index] / counts[index];
    }

    public final double interpolate(final double t) {

        // Example: t of 2.5 steps gives lowIndex 2 and factor 0.5, so the result averages
        // meanAt(2) and meanAt(3); clamping at 255 keeps lowIndex + 1 inside the arrays.
        final double scaledIndex = t / stepSize;

        if (scaledIndex <= 0) {
            return meanAt(0);
        }
        if (scaledIndex >= 255) {
            return meanAt(255);
        }
        final int lowIndex = (int) scaledIndex;
        final double factor = scaledIndex - lowIndex;
        return meanAt(lowIndex) * (1 - factor) + meanAt(lowIndex + 1) * factor;

    }

}
