/*
 * Builds one TriangleMesh piece by piece as polylines, and tints each face with a stripe of a
 * shared color-bar texture. Callers clear it, pick a color with setColor, then call startLine,
 * lineTo as often as needed, and endLine. In normal mode each polyline becomes a tube with a
 * triangular cross-section and end caps. When the static useLines flag is set, it becomes
 * degenerate triangles drawn in LINE mode. All faces are written through the scratch array
 * faceIndices, whose odd slots hold the current color's texture indices, so setColor must come
 * before the faces it should tint.
 */
package us.galbevio.gui.lib;

import java.util.HashMap;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.paint.Color;
import javafx.scene.paint.PhongMaterial;
import javafx.scene.shape.CullFace;
import javafx.scene.shape.DrawMode;
import javafx.scene.shape.MeshView;
import javafx.scene.shape.TriangleMesh;

/**
 * Mesh helper for dynamically updating the texture and vertices.
 */
public class ColorMeshBuilder {

    /**
     * Copies the current diffuse map at once; later texture rebuilds repeat this because
     * ColorChangeListener checks selfIlluminated.
     */
    public final ColorMeshBuilder enableSelfIllumination() {
        this.selfIlluminated = true;
        material.setSelfIlluminationMap(material.getDiffuseMap());
        return this;
    }

    /**
     * Only points and faces are dropped; colors, their index map and the texture stay, so colors
     * set earlier keep their stripes after a clear.
     */
    public final void clear() {

        // Reset view config
        view.setDrawMode(DrawMode.FILL);
        view.setCullFace(CullFace.BACK);

        // Clear mesh
        mesh.getPoints().clear();
        mesh.getFaces().clear();
        // Reset together with the point array because addPoint hands out pointCount as the new
        // point's index.
        pointCount = 0;

    }

    public final void setOrigin(double x, double y, double z) {
        setOrigin((float) x, (float) y, (float) z);
    }

    public final void setOrigin(float x, float y, float z) {
        this.originX = x;
        this.originY = y;
        this.originZ = z;
    }

    public final void startLine() {
        if (useLines) {
            if (view.getDrawMode() != DrawMode.LINE)
                view.setDrawMode(DrawMode.LINE);
            // Adds a point exactly at the current origin, which the next lineTo links to.
            vertexA = addPoint(0, 0, 0);
        } else {
            resetTriangle();
        }
    }

    public final void lineTo(double x, double y, double z) {
        lineTo((float) x, (float) y, (float) z);
    }

    public final void lineTo(float x, float y, float z) {
        if (useLines) {
            int oldA = vertexA;
            setOrigin(x, y, z);
            vertexA = addPoint(0, 0, 0);
            // Repeating the new index collapses the triangle onto the edge from oldA to vertexA,
            // which LINE draw mode shows as a segment.
            addTriangleFace(oldA, vertexA, vertexA);
        } else {
            extrudeTriangle(x, y, z);
        }
    }

    public final void endLine() {
        if (!useLines) addReversedTriangle();
    }

    private void resetTriangle() {
        // Fixed cross-section scale: with size 2, halfSize is 1, so vertex A lands at the origin
        // plus (-0.288675, -0.5, -0.204124).
        size = 2;
        computeTriangleVertices();
        // Start cap of the tube, wound A, B, C.
        addTriangleFace(vertexA, vertexB, vertexC);
    }

    private void extrudeTriangle(float x, float y, float z) {
        int oldA = vertexA;
        int oldB = vertexB;
        int oldC = vertexC;
        setOrigin(x, y, z);
        computeTriangleVertices();
        // Links the previous cross-section to the new one; each addQuad emits two triangles, so
        // one extrusion adds three points and six faces.
        addQuad(oldA, oldB, vertexB, vertexA);
        addQuad(oldC, oldA, vertexA, vertexC);
        addQuad(oldB, oldC, vertexC, vertexB);
    }

    private void addReversedTriangle() {
        // Wound C, B, A, the reverse of the start cap, so the end cap faces the other way under
        // back-face culling.
        addTriangleFace(vertexC, vertexB, vertexA);
    }

    private void computeTriangleVertices() {
        // Offsets are fixed in model axes and do not turn with the line direction; all three share
        // the same z offset from the origin.
        float halfSize = size / 2.0f;
        vertexA = addPoint(-0.288675f * halfSize, -0.5f * halfSize, -0.204124f * halfSize);
        vertexB = addPoint(-0.288675f * halfSize, 0.5f * halfSize, -0.204124f * halfSize);
        vertexC = addPoint(0.57735f * halfSize, 0.5f * halfSize, -0.204124f * halfSize);
    }

    private float size;
    /**
     * Scratch face buffer: even slots take point indices from addQuad or addTriangleFace, odd
     * slots keep texture indices set by updateFaceColor across calls.
     */
    private final int[] faceIndices = new int[12];
    private final float[] tmpPoint = new float[3];

    private float originX, originY, originZ;
    private int vertexA, vertexB, vertexC;

    final ObservableList<Color> colors = FXCollections.observableArrayList();
    final HashMap<Color, Integer> colorIndex = new HashMap<>();

    TriangleMesh mesh = new TriangleMesh();
    PhongMaterial material = new PhongMaterial();
    public final MeshView view;
    public boolean fullBright = false;
    public boolean shareVertices = false;

    public ColorMeshBuilder() {
        view = new MeshView(mesh);
        view.setMaterial(material);
        view.setCullFace(CullFace.BACK);
        colors.addListener(new ColorChangeListener(this));
    }

    /**
     * Offsets by the current origin, so addPoint(0, 0, 0) places a point at the origin; the
     * returned index is pointCount before the increment.
     */
    public final int addPoint(float x, float y, float z) {
        tmpPoint[0] = originX + x;
        tmpPoint[1] = originY + y;
        tmpPoint[2] = originZ + z;
        mesh.getPoints().addAll(tmpPoint, 0, 3);
        return pointCount++;
    }

    public final int addPoint(double x, double y, double z) {
        return addPoint((float) x, (float) y, (float) z);
    }

    /**
     * Emits triangles (b1, a2, a1) and (b1, a1, b2); for extrudeTriangle's first call these are
     * (newB, oldB, oldA) and (newB, oldA, newA).
     */
    public final void addQuad(int a1, int a2, int b1, int b2) {
        faceIndices[0] = b1;
        faceIndices[2] = a2;
        faceIndices[4] = a1;
        faceIndices[6] = b1;
        faceIndices[8] = a1;
        faceIndices[10] = b2;
        mesh.getFaces().addAll(faceIndices, 0, 12);
    }

    public final void addTriangleFace(int a, int b, int c) {
        faceIndices[0] = a;
        faceIndices[2] = b;
        faceIndices[4] = c;
        mesh.getFaces().addAll(faceIndices, 0, 6);
    }

    /**
     * A known color reuses its index; a new one is appended, which runs ColorChangeListener right
     * away to rebuild the map and texture before updateFaceColor uses the new size.
     */
    public final void setColor(Color color) {
        Integer index = colorIndex.get(color);
        if (index != null) {
            updateFaceColor(index);
        } else {
            colors.add(color);
            updateFaceColor(colors.size() - 1);
        }
    }

    private void updateFaceColor(int index) {

        // Check for error
        if (index < 0 || index >= colors.size())
            throw new ArrayIndexOutOfBoundsException(index);

        // Update the texture coordinate indices of each face vertex
        int i0 = index * 3 + 0, i1 = index * 3 + 1, i2 = index * 3 + 2;
        // Visits slots 1 and 7, filling 1, 3, 5 and 7, 9, 11, so both triangles of a quad use the
        // color's three texture coordinates; color index 2 gives 6, 7 and 8.
        for (int slot = 1; slot < faceIndices.length; slot += 6) {
            faceIndices[slot] = i0;
            faceIndices[slot + 2] = i1;
            faceIndices[slot + 4] = i2;
        }
    }

    boolean selfIlluminated = false;
    private int pointCount = 0;

    /**
     * Read once when the class loads, so every builder uses the same mode.
     */
    private static final boolean useLines = DebugFlags.isLineModeEnabled();

}
