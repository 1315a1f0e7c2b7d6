/*
 * Holds one round of analysis output: which color map was filled, the maps, an optional mesh and
 * packed points.
 */
package us.galbevio.gui.lib;

import javafx.scene.shape.TriangleMesh;

public class AnalysisResult extends TimestampedEvent {

    public boolean hasCycleData = false;
    public PixelImage cycleMap = null;
    public boolean hasContactData = false;
    public PixelImage contactMap = null;
    public TriangleMesh mesh = null;

    public int pointCount = 0;
    /**
     * Packed as x0, y0, x1, y1 and so on; only the first pointCount pairs are valid.
     */
    double[] points = new double[0];

    public final void forEachPoint(DoubleBiConsumer consumer) {
        for (int i = 0; i < pointCount; i++) {
            consumer.accept(points[i << 1], points[(i << 1) + 1]);
        }
    }

}
