package us.galbevio.gui.lib;

import javafx.scene.shape.TriangleMesh;
import javafx.scene.shape.VertexFormat;

/**
 * The mesh and UV outline of a surface map. A map's data is a grid of rows x cols points with
 * channels values each, the first three its position (the arm controller sends six: position and
 * normal, as the registration waypoints are sent); a map without data is the flat rectangle of its
 * bounding box. Texture coordinates are the positions' x and y within the bounding box, as
 * SurfaceMap.toU/toV give them.
 */
final class SurfaceMeshes {

    static TriangleMesh createMesh(BoundingBox box) {
        final int rows = rows(box), cols = cols(box);
        final float[] points = new float[rows * cols * 3];
        final float[] texCoords = new float[rows * cols * 2];
        for (int r = 0, p = 0, t = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                float x = x(box, r, c), y = y(box, r, c);
                points[p++] = x;
                points[p++] = y;
                points[p++] = z(box, r, c);
                texCoords[t++] = u(box, x);
                texCoords[t++] = v(box, y);
            }
        }
        // Two faces per grid cell, each vertex followed by its texture coordinate (the same index)
        final int[] faces = new int[(rows - 1) * (cols - 1) * 12];
        for (int r = 0, i = 0; r < rows - 1; r++) {
            for (int c = 0; c < cols - 1; c++) {
                int p00 = r * cols + c, p01 = p00 + 1, p10 = p00 + cols, p11 = p10 + 1;
                faces[i++] = p00; faces[i++] = p00; faces[i++] = p10; faces[i++] = p10; faces[i++] = p01; faces[i++] = p01;
                faces[i++] = p01; faces[i++] = p01; faces[i++] = p10; faces[i++] = p10; faces[i++] = p11; faces[i++] = p11;
            }
        }
        TriangleMesh mesh = new TriangleMesh(VertexFormat.POINT_TEXCOORD);
        mesh.getPoints().setAll(points);
        mesh.getTexCoords().setAll(texCoords);
        mesh.getFaces().setAll(faces);
        return mesh;
    }

    /**
     * The UV pairs of the grid's outline, once around and back to the first.
     */
    static float[] createUvEdgePoints(BoundingBox box) {
        final int rows = rows(box), cols = cols(box);
        final int count = 2 * (rows - 1) + 2 * (cols - 1) + 1;
        final float[] uv = new float[count * 2];
        int i = 0;
        int r = 0, c = 0;
        for (; c < cols - 1; c++) i = put(box, uv, i, r, c);
        for (; r < rows - 1; r++) i = put(box, uv, i, r, c);
        for (; c > 0; c--) i = put(box, uv, i, r, c);
        for (; r > 0; r--) i = put(box, uv, i, r, c);
        put(box, uv, i, 0, 0);
        return uv;
    }

    private static int put(BoundingBox box, float[] uv, int i, int r, int c) {
        uv[i++] = u(box, x(box, r, c));
        uv[i++] = v(box, y(box, r, c));
        return i;
    }

    private static boolean hasGrid(BoundingBox box) {
        Image2 data = box.data;
        return data.rows >= 2 && data.cols >= 2 && data.channels >= 3
                && data.values.length() >= data.rows * data.cols * data.channels;
    }

    private static int rows(BoundingBox box) {
        return hasGrid(box) ? box.data.rows : 2;
    }

    private static int cols(BoundingBox box) {
        return hasGrid(box) ? box.data.cols : 2;
    }

    private static float value(BoundingBox box, int r, int c, int channel) {
        return box.data.values.get((r * box.data.cols + c) * box.data.channels + channel);
    }

    private static float x(BoundingBox box, int r, int c) {
        return hasGrid(box) ? value(box, r, c, 0) : (c == 0 ? box.xMin : box.xMax);
    }

    private static float y(BoundingBox box, int r, int c) {
        return hasGrid(box) ? value(box, r, c, 1) : (r == 0 ? box.yMin : box.yMax);
    }

    private static float z(BoundingBox box, int r, int c) {
        return hasGrid(box) ? value(box, r, c, 2) : 0f;
    }

    private static float u(BoundingBox box, float x) {
        return (x - box.xMin) / (box.xMax - box.xMin);
    }

    private static float v(BoundingBox box, float y) {
        return (y - box.yMin) / (box.yMax - box.yMin);
    }

    private SurfaceMeshes() {
    }

}
