package us.galbevio.gui.lib;

/**
 * One analysed TFM image of TfmImageAnalysis: the image in the colours of the colour map (x to the
 * right, depth down), its grid in millimetres, the selected sample of each column (the first at or
 * above the minimum intensity between the depth gates, as x and depth) and the surface (the depth
 * of the first sample at or above the minimum intensity in each column, ungated).
 */
public final class TfmFrame {

    public static final class Grid {
        public double xMin, xStep, zMin, zStep;
        public int xCount, zCount;
    }

    public static final class Surface {
        public float startX, stepX;
        public final FloatList depths = FloatList.newInstance();
    }

    public PixelImage tfmImage;
    public final Grid imageGrid = new Grid();
    public final Surface surface = new Surface();

    double[] samples = new double[0];
    int sampleCount = 0;

    public int getSampleCount() {
        return sampleCount;
    }

    /**
     * Gives each selected sample as (x, depth) in millimetres.
     */
    public void forEachSample(DoubleBiConsumer consumer) {
        for (int i = 0; i < sampleCount; i++) {
            consumer.accept(samples[i << 1], samples[(i << 1) + 1]);
        }
    }

}
