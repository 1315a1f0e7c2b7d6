package us.galbevio.gui.lib;

/**
 * Maintains buffers of recent x-y-z coordinates
 */
public final class Trajectory3D extends RingCounter {

    // The buffers have a fixed size, so the requested capacity is not used
    public Trajectory3D(int capacity) {
        super(512);
    }

    /**
     * Indices wrap into the 512-entry buffers through RingCounter.
     */
    public double getX(int i) {
        return x[wrapIndex(i)];
    }

    public double getY(int i) {
        return y[wrapIndex(i)];
    }

    public double getZ(int i) {
        return z[wrapIndex(i)];
    }

    public final double[] x = new double[512];
    public final double[] y = new double[512];
    public final double[] z = new double[512];

}
