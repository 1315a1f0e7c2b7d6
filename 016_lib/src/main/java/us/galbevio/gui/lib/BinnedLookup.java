/*
 * Keeps 256 bins of running sums and counts, spaced binWidth apart, and estimates a mean for any
 * value by interpolating linearly between the means of neighbouring bins.
 */
package us.galbevio.gui.lib;

public class BinnedLookup {

    public int binCount(){
        return sums.length;
    }

    public double binValue(int bin){
        return bin*binWidth;
    }

    public double binMean(int bin){
        // A bin with a zero count gives NaN or an infinite value, because the division is done in
        // floating point.
        return sums[bin] / counts[bin];
    }

    public final double meanAt(double value) {
        double delta = value/binWidth;
        if (delta <= 0) { // nothing before zero
            return binMean(0);
        } else if (delta >= sums.length - 1) { // nothing after max
            return binMean(sums.length - 1);
        } else { // linearly interpolate
            // For example, delta 3.25 blends 75% of bin 3's mean with 25% of bin 4's mean.
            int lower = (int) delta;
            double fraction = delta - lower;
            return binMean(lower) * (1-fraction) + binMean(lower+1) * fraction;
        }
    }

    public final double[] sums = new double[256];
    public final int[] counts = new int[256];
    public static double binWidth = 0.02454369260617026;

}
