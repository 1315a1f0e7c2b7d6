/*
 * Extends TriangleMesh with helpers that append a single point or texture coordinate and return
 * its index, so faces can be built from those indices. A texture coordinate is reused when an
 * identical pair is already stored, while points are always appended.
 */
package us.galbevio.gui.lib;

import javafx.geometry.Point3D;
import javafx.scene.paint.Material;
import javafx.scene.shape.CullFace;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.TriangleMesh;

/**
 * Tweaks the TriangleMesh so that we can generate more specific geometry
 */
class CustomTriangleMesh extends TriangleMesh {

    public MeshView createView(Material material, CullFace cullFace) {
        MeshView view = new MeshView(this);
        view.setCullFace(cullFace);
        view.setMaterial(material);
        return view;
    }

    public int addPoint(Point3D p) {
        return addPoint(p.getX(), p.getY(), p.getZ());
    }

    public int addPoint(double x, double y, double z) {
        return addPoint((float) x, (float) y, (float) z);
    }

    public int addPoint(float x, float y, float z) {
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        pointBuffer[2] = z;
        getPoints().addAll(pointBuffer);
        // The index is derived from the array length: after the second point there are 6 floats,
        // and 6 / 3 - 1 = 1.
        return getPoints().size() / getPointElementSize() - 1;
    }

    public int addTexCoord(float x, float y) {

        // Try to reuse the existing coordinates
        if (dedupeTexCoords) {
            // Linear scan over every stored pair using bitwise float comparison, so each add costs
            // more as texture coordinates accumulate.
            int existingIndex = MeshUtils.indexOfTexCoord(this, x, y);
            if (existingIndex != MeshUtils.noIndex)
                return existingIndex;
        }

        // add it
        uvBuffer[0] = x;
        uvBuffer[1] = y;
        getTexCoords().addAll(uvBuffer);
        return getTexCoords().size() / getTexCoordElementSize() - 1;
    }

    private boolean dedupeTexCoords = true;
    private final float[] uvBuffer = new float[2];
    private final float[] pointBuffer = new float[3];

}
