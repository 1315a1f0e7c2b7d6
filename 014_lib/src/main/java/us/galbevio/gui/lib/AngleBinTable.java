/*
 * Keeps per-bin sums and counts for 256 equal angle bins covering a full turn, and reads a value
 * at any angle by linear interpolation between neighbouring bin averages.
 */
package us.galbevio.gui.lib;

public class AngleBinTable {
    public static double ANGLE_STEP = 2 * Math.PI / 256;

    public final double[] sums = new double[256];
    public final int[] counts = new int[256];

    public int size() {
        return 256;
    }

    public double angleOf(int i) {
        return i * ANGLE_STEP;
    }

    /**
     * A bin with a zero count yields NaN or infinity, following double division.
     */
    public double averageAt(int i) {
        return sums[i] / counts[i];
    }

    /**
     * Angles at or below zero clamp to bin 0 and those at or above 255 steps clamp to bin 255. For
     * 10.5 steps, floor is 10 and delta 0.5, giving the mean of bins 10 and 11.
     */
    public final double interpolate(double inputAngle) {
        double angleBins = inputAngle / ANGLE_STEP;
        if (angleBins <= 0) {
            return averageAt(0);
        } else if (angleBins >= 255) {
            return averageAt(255);
        } else {
            double floor = (int) angleBins;
            double delta = angleBins - floor;
            return averageAt((int) floor) * (1 - delta) + averageAt((int) floor + 1) * delta;
        }

    }

}
