/*
 * Unpacks a ScanData into flat arrays of scanned points, with positions made relative to the map's
 * minimum corner, and derives a samples-to-thickness factor from the sampling rate and a fixed
 * material velocity. Subclasses read positions, distances and thickness sample counts through
 * protected fields, and getSampledThickness applies the factor to the largest sample count.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

public class RawPoints {

    protected RawPoints(ScanData data) {
        this.offsetX = data.map.xMin;
        this.offsetY = data.map.yMin;
        this.rangeX = data.map.xMax - offsetX;
        this.rangeY = data.map.yMax - offsetY;
        this.maxDistance = data.points.maxDistance;
        this.maxAngularDistance = data.points.maxAngularDistance;
        this.maxThicknessSamples = data.points.maxThicknessSamples;
        this.thicknessSamples = data.points.thicknessSamples.array;

        this.numPoints = data.numIncludedPoints;
        this.msgIndex = data.points.msgIndex.toArray();
        this.theta = data.points.theta.toArray();
        this.distance = data.points.distance.toArray();
        this.angularDistance = data.points.angularDistance.toArray();
        this.pointX = data.points.x.toArray();
        this.pointY = data.points.y.toArray();

        // Make positions relative to the offsets
        addOffset(this.pointX, -offsetX);
        addOffset(this.pointY, -offsetY);

        // Falls back to 100,000,000 when the points carry no sampling rate.
        this.samplingRate = data.points.hasSamplingRate() ? data.points.samplingRate : 100_000_000;

        this.materialVelocity = DEFAULT_MATERIAL_VELOCITY;
        // Velocity over rate, halved: 5850.0E3 / 100,000,000 / 2 = 0.02925 per sample at the
        // default rate.
        this.samplesToThickness = materialVelocity / this.samplingRate / 2;

    }

    public final float offsetX;
    /**
     * Width of the bounding box, xMax minus xMin; rangeY is built the same way from y.
     */
    final float rangeX;
    public final float offsetY;
    final float rangeY;
    private float maxDistance;
    private float maxAngularDistance;

    final int maxThicknessSamples;
    private int samplingRate;
    private double materialVelocity = 0.0;
    double samplesToThickness = 0.0;

    protected final int numPoints;
    private int[] msgIndex;
    protected final float[] pointX;
    protected final float[] pointY;

    private float[] theta;
    protected final float[] distance;
    private float[] angularDistance;

    protected final int[] thicknessSamples;

    /**
     * At the default rate, 1000 samples give 1000 * 0.02925 = 29.25.
     */
    public final double getSampledThickness() {
        return maxThicknessSamples * samplesToThickness;
    }

    /**
     * Shifts every value in place; a zero offset returns at once.
     */
    private static void addOffset(float[] values, float offset) {
        if (offset == 0) return;
        for (int i = 0; i < values.length; i++) {
            values[i] += offset;
        }
    }

    private static final double DEFAULT_MATERIAL_VELOCITY = 5850.0E3;

    @Override
    public String toString() {
        return "RawPoints(offsetX=" + offsetX + ", rangeX=" + rangeX + ", offsetY=" + offsetY + ", rangeY=" + rangeY + ", maxDistance=" + getMaxDistance()
                + ", maxAngularDistance=" + maxAngularDistance + ", maxThicknessSamples=" + maxThicknessSamples + ", samplingRate=" + samplingRate
                + ", materialVelocity=" + materialVelocity + ", samplesToThickness=" + samplesToThickness + ", numPoints=" + numPoints + ", msgIndex="
                + Arrays.toString(msgIndex) + ", x=" + Arrays.toString(pointX) + ", y=" + Arrays.toString(pointY) + ", theta="
                + Arrays.toString(theta) + ", distance=" + Arrays.toString(distance) + ", angularDistance=" + Arrays.toString(angularDistance)
                + ", thicknessSamples=" + Arrays.toString(thicknessSamples) + ")";
    }

    public float getMaxDistance() {
        return maxDistance;
    }
}
