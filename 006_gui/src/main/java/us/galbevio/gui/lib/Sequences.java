package us.galbevio.gui.lib;

/**
 * Number sequences.
 */
public final class Sequences {

    /**
     * n evenly spaced values from start to end, both included.
     */
    public static double[] linspace(double start, double end, int n) {
        final double[] values = new double[n];
        final double step = n > 1 ? (end - start) / (n - 1) : 0;
        for (int i = 0; i < n; i++) {
            values[i] = start + i * step;
        }
        return values;
    }

    private Sequences() {
    }

}
