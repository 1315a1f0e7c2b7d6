/*
 * Appends axis-aligned boxes and flat quads to the mesh. Each quad gets four new points and the
 * four corners of a texture rectangle, and each box or cube is six such quads.
 */
package us.galbevio.gui.lib;

import javafx.geometry.Point3D;

/**
 * Mesh consisting out of cuboids and quads
 */
public final class PrismMesh extends CustomTriangleMesh {

    public final PrismMesh addCube(Point3D center, double width, TexCoords tr) {
        double halfWidth = width / 2;
        return addBox(
                center.subtract(halfWidth, halfWidth, halfWidth),
                center.add(halfWidth, halfWidth, halfWidth),
                tr
        );
    }

    public final PrismMesh addBox(Point3D min, Point3D max, TexCoords tr) {
        double w = max.getX() - min.getX();
        double l = max.getY() - min.getY();
        double h = max.getZ() - min.getZ();

        Point3D d01 = min.add(0, 0, h);
        Point3D d11 = min.add(w, 0, h);
        Point3D d10 = min.add(w, 0, 0);
        Point3D d21 = min.add(0, l, h);
        Point3D d20 = min.add(0, l, 0);
        Point3D d31 = min.add(w, l, 0);

        // Each face passes three corners and lets addQuad derive the fourth; for face A that is
        // min - d01 + d11 = min + (w, 0, 0).
        addQuad(min, d01, d11, tr); // A
        addQuad(d01, d21, max, tr); // B
        addQuad(d20, d21, d01, tr); // C
        addQuad(d10, d11, max, tr); // D
        addQuad(d31, max, d21, tr); // E
        addQuad(d20, min, d10, tr); // F

        return this;
    }

    public final PrismMesh addQuad(Point3D a, Point3D b, Point3D c, TexCoords tr) {
        int A = super.addPoint(a);
        int B = super.addPoint(b);
        int C = super.addPoint(c);

        // region Visualization
        //      AB
        //      |  |
        //      DC
        int D = addPoint(a.getX() - b.getX() + c.getX(), a.getY() - b.getY() + c.getY(), a.getZ() - b.getZ() + c.getZ());

        // Quads sharing the same TexCoords reuse these four entries through deduplication, but
        // points are never shared, so one box adds 24 points.
        int aUV = super.addTexCoord(tr.x0, tr.y0);
        int bUV = super.addTexCoord(tr.x0, tr.y1);
        int cUV = super.addTexCoord(tr.x1, tr.y1);
        int dUV = super.addTexCoord(tr.x1, tr.y0);

        // Two triangles, (C, B, A) and (C, A, D), with each point index followed by its texture
        // index.
        int[] indices = {
                // basic mesh, flat shading
                C, cUV, B, bUV, A, aUV,
                C, cUV, A, aUV, D, dUV
        };

        // endregion

        getFaces().addAll(indices);
        return this;
    }

}
