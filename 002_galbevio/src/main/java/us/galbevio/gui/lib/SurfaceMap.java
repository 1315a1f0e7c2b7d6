/*
 * Maps world coordinates inside a bounding box onto unit u,v coordinates, and keeps a mesh and a
 * u,v outline built from the same box.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

import javafx.scene.shape.TriangleMesh;

public class SurfaceMap {

    public final double offsetX, offsetY;
    public final double rangeX, rangeY;
    private TriangleMesh mesh;
    /**
     * Flat u,v pairs of the outline: u0, v0, u1, v1 and so on.
     */
    private float[] uvEdgePoints;

    public final double getMaxX() {
        return offsetX + rangeX;
    }

    public final double getMaxY() {
        return offsetY + rangeY;
    }

    /**
     * Normalizes against the box: with xMin 10 and xMax 30, toU(15) = 5 / 20 = 0.25; points
     * outside the box fall outside 0..1.
     */
    public final double toU(double x) {
        return (x - offsetX) / rangeX;
    }

    public final double toV(double y) {
        return (y - offsetY) / rangeY;
    }

    public SurfaceMap(BoundingBox boundingBox) {
        offsetX = boundingBox.xMin;
        offsetY = boundingBox.yMin;
        rangeX = boundingBox.xMax - offsetX;
        rangeY = boundingBox.yMax - offsetY;
        mesh = SurfaceMeshes.createMesh(boundingBox);
        uvEdgePoints = SurfaceMeshes.createUvEdgePoints(boundingBox);
    }

    public final void acceptFirstPoint(FloatBiConsumer consumer) {
        consumer.accept(uvEdgePoints[0], uvEdgePoints[1]);
    }

    /**
     * Visits every pair including the first, so drawing code moves to the first point and then
     * draws lines through all of them.
     */
    public final void forEachEdgePoint(FloatBiConsumer consumer) {
        for (int i = 0; i < uvEdgePoints.length; i += 2) {
            consumer.accept(uvEdgePoints[i], uvEdgePoints[i + 1]);
        }
    }

    @Override
    public String toString() {
        return "SurfaceMap(offsetX=" + offsetX + ", offsetY=" + offsetY + ", rangeX=" + rangeX + ", rangeY=" + rangeY + ", mesh=" + getMesh()
                + ", uvEdgePoints=" + Arrays.toString(uvEdgePoints) + ")";
    }

    public TriangleMesh getMesh() {
        return mesh;
    }
}
