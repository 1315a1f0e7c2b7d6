/*
 * Holds an ordered waypoint path, laid out row by row in serpentine order over a column count, and
 * turns it into JavaFX scene nodes. A listener on the waypoint list and on columns keeps
 * numWaypoints and valid current. valid needs at least 3 columns, at least 3 rows and an exact
 * fill. fillGrid maps the flat list back into a WaypointMatrix through getElement, undoing the
 * serpentine order. createNodes draws arrow meshes for waypoints and can also draw a translucent
 * surface and lines through that grid. Completed markers are kept in a separate list; once any
 * exist, path waypoints are drawn with a smaller arrow.
 */
package us.galbevio.gui.lib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.ToIntFunction;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.DrawMode;
import javafx.scene.shape.MeshView;

import us.galbevio.gui.ScopeTheme;

public class WaypointPathView {

    /**
     * NaN never equals anything, so the first createNodes call always builds the meshes; later
     * calls reuse them while the size stays 10.
     */
    private double meshSize = Double.NaN;
    /**
     * Templates only; createNodes adds a copy of one of them for each waypoint.
     */
    private MeshView waypointMesh = null, dotMesh = null;

    public final ObservableList<Transform3D> waypoints = FXCollections.observableArrayList();
    public final List<Transform3D> completedWaypoints = new ArrayList<>(16);
    public IntegerProperty numWaypoints = new SimpleIntegerProperty(0);
    /**
     * -1 means no column count yet, which fillGrid lays out as a single row; hasColumns is true
     * only above 0.
     */
    public IntegerProperty columns = new SimpleIntegerProperty(-1);
    public BooleanBinding hasColumns = columns.greaterThan(0);
    /**
     * Recomputed by the listener set up in the constructor.
     */
    public BooleanProperty valid = new SimpleBooleanProperty(false);

    public WaypointPathView() {
        // Runs on any change to the list or to columns. Rows come from integer division, so with 3
        // columns, 9 waypoints give 3 rows and are valid, while 10 give 3 rows covering only 9 and
        // are not.
        final InvalidationListener update =
                (Observable invalidation) -> {
                    final int numWaypoints = waypoints.size();
                    this.numWaypoints.set(numWaypoints);
                    final int gridColumns = columns.get();
                    // Guards against division by zero; negative columns fail the at-least-3 check
                    // below.
                    final int gridRows = gridColumns != 0 ? numWaypoints / gridColumns : 0;
                    final boolean valid = gridColumns >= 3
                            && gridRows >= 3
                            && (gridRows * gridColumns) == numWaypoints;
                    this.valid.set(valid);
                };
        waypoints.addListener(update);
        columns.addListener(update);
    }

    public final void clear() {
        this.completedWaypoints.clear();
        // Columns are reset before the list is emptied. Each change runs the listener, and both
        // end with valid false.
        this.columns.set(-1);
        this.waypoints.clear();
    }

    public final void addWaypoint(final Transform3D t) {
        waypoints.add(t.copy());
    }

    /**
     * Throws on an empty list, as List.remove does for index -1.
     */
    public final Transform3D removeLastWaypoint() {
        // Pop
        Transform3D removed = waypoints.remove(waypoints.size() - 1);

        // Path can't be valid while having less waypoints than columns
        if (waypoints.size() < columns.get())
            columns.set(-1);

        // Return removed
        return removed;
    }

    /**
     * Puts all waypoints in one row: 5 waypoints give 5 columns and 1 row, so valid stays false.
     */
    public final void syncColumnsToCount() {
        setColumns(numWaypoints.get());
    }

    public final void setColumns(final int columns) {
        this.columns.set(columns);
    }

    /**
     * Adds copies of the given waypoints as markers.
     */
    public final void register(final Transform3D... markers) {
        for (Transform3D marker : markers) {
            completedWaypoints.add(marker.copy());
        }
    }

    /**
     * Sets the path to the grid's waypoints in serpentine order (odd rows right to left).
     */
    public final void register(final WaypointMatrix grid) {
        // Columns are set before any entry is added. Row 1 of a 3-column grid adds (1,2), (1,1),
        // (1,0); getElement reverses this, so fillGrid returns the entries to their grid
        // positions.
        waypoints.clear();
        setColumns(grid.numCols);
        for (int row = 0; row < grid.numRows; row++) {
            for (int col = 0; col < grid.numCols; col++) {
                waypoints.add(grid.getEntry(row, row % 2 == 0 ? col : grid.numCols - 1 - col));
            }
        }
    }

    /**
     * Builds a cone and a cylinder on one axis, both of radius size/2 and together five times size
     * long; for size 10 the cone is 17.5 tall and the cylinder 32.5. The second origin is moved
     * back by both heights, so the cylinder ends where the cone's base begins and the cone's tip
     * sits at z = 0.
     */
    private static MeshView makeWaypointMesh(final double size) {
        final float length = (float) size;
        float radiusFactor = 5f;
        float arrowLength = length * radiusFactor;
        float tipLength = arrowLength * 0.65f;
        float shaftLength = arrowLength * 0.35f;
        float diameter = length;

        ColorMeshBuilder builder = new ColorMeshBuilder();
        builder.shareVertices = true;
        ColorMeshBuilder meshBuilder = builder.enableSelfIllumination();
        meshBuilder.setOrigin(0, 0, -shaftLength);
        meshBuilder.setColor(ScopeTheme.panelColor);

        // Closed cone with 10 divisions: tip at z = shaftLength, capped base at z = 0
        Checks.checkArgument(true, "Divisions must be greater or equal to 3");
        float coneRadius = diameter / 2.0f;
        if (meshBuilder.shareVertices) {
            // Tip, base center and rim points are shared by index. Each of the 10 steps of 36
            // degrees adds one rim point and two triangles, one on the side and one on the base.
            // The last rim point lands on the first one's position as a separate vertex.
            int tip = meshBuilder.addPoint(0f, 0f, shaftLength);
            int center = meshBuilder.addPoint(0f, 0f, 0f);
            double angle = 0.0;
            int previous = meshBuilder.addPoint(coneRadius * Math.cos(0.0), coneRadius * Math.sin(0.0), 0.0);
            for (int i = 0; i < 10; i++) {
                angle += 0.6283185307179586; // 2 * PI / 10
                int next = meshBuilder.addPoint(coneRadius * Math.cos(angle), coneRadius * Math.sin(angle), 0.0);
                meshBuilder.addTriangleFace(next, tip, previous);
                meshBuilder.addTriangleFace(previous, center, next);
                previous = next;
            }
        } else {
            double angle = 0.0;
            // Here every triangle gets its own three points.
            for (int i = 0; i < 10; i++) {
                double cos = Math.cos(angle);
                double sin = Math.sin(angle);
                double nextCos = Math.cos(angle += 0.6283185307179586);
                double nextSin = Math.sin(angle);
                meshBuilder.addTriangleFace(
                        meshBuilder.addPoint(coneRadius * nextCos, coneRadius * nextSin, 0.0),
                        meshBuilder.addPoint(0f, 0f, shaftLength),
                        meshBuilder.addPoint(coneRadius * cos, coneRadius * sin, 0.0));
                meshBuilder.addTriangleFace(
                        meshBuilder.addPoint(coneRadius * cos, coneRadius * sin, 0.0),
                        meshBuilder.addPoint(0f, 0f, 0f),
                        meshBuilder.addPoint(coneRadius * nextCos, coneRadius * nextSin, 0.0));
            }
        }

        meshBuilder.setOrigin(0, 0, -shaftLength - tipLength);
        meshBuilder.setColor(ScopeTheme.darkColor);

        // Closed cylinder with 10 divisions between z = 0 and z = tipLength
        Checks.checkArgument(true, "Divisions must be greater or equal to 3");
        float cylinderRadius = diameter / 2.0f;
        if (meshBuilder.shareVertices) {
            // Each step adds a top-cap triangle, a side quad and a bottom-cap triangle, reusing
            // the previous step's rim points.
            int bottomCenter = meshBuilder.addPoint(0f, 0f, 0f);
            int topCenter = meshBuilder.addPoint(0f, 0f, tipLength);
            double angle = 0.0;
            double cos = Math.cos(0.0);
            double sin = Math.sin(0.0);
            int bottom = meshBuilder.addPoint(cylinderRadius * cos, cylinderRadius * sin, 0.0);
            int top = meshBuilder.addPoint(cylinderRadius * cos, cylinderRadius * sin, tipLength);
            for (int i = 0; i < 10; i++) {
                double nextCos = Math.cos(angle += 0.6283185307179586);
                double nextSin = Math.sin(angle);
                int nextBottom = meshBuilder.addPoint(cylinderRadius * nextCos, cylinderRadius * nextSin, 0.0);
                int nextTop = meshBuilder.addPoint(cylinderRadius * nextCos, cylinderRadius * nextSin, tipLength);
                meshBuilder.addTriangleFace(topCenter, top, nextTop);
                meshBuilder.addQuad(bottom, top, nextTop, nextBottom);
                meshBuilder.addTriangleFace(bottom, bottomCenter, nextBottom);
                bottom = nextBottom;
                top = nextTop;
            }
        } else {
            double angle = 0.0;
            for (int i = 0; i < 10; i++) {
                double cos = Math.cos(angle);
                double sin = Math.sin(angle);
                double nextCos = Math.cos(angle += 0.6283185307179586);
                double nextSin = Math.sin(angle);
                meshBuilder.addTriangleFace(
                        meshBuilder.addPoint(0f, 0f, tipLength),
                        meshBuilder.addPoint(cylinderRadius * cos, cylinderRadius * sin, tipLength),
                        meshBuilder.addPoint(cylinderRadius * nextCos, cylinderRadius * nextSin, tipLength));
                meshBuilder.addQuad(
                        meshBuilder.addPoint(cylinderRadius * cos, cylinderRadius * sin, 0.0),
                        meshBuilder.addPoint(cylinderRadius * cos, cylinderRadius * sin, tipLength),
                        meshBuilder.addPoint(cylinderRadius * nextCos, cylinderRadius * nextSin, tipLength),
                        meshBuilder.addPoint(cylinderRadius * nextCos, cylinderRadius * nextSin, 0.0));
                meshBuilder.addTriangleFace(
                        meshBuilder.addPoint(cylinderRadius * cos, cylinderRadius * sin, 0.0),
                        meshBuilder.addPoint(0f, 0f, 0f),
                        meshBuilder.addPoint(cylinderRadius * nextCos, cylinderRadius * nextSin, 0.0));
            }
        }

        meshBuilder.view.setDrawMode(DrawMode.FILL);
        return meshBuilder.view;
    }

    public final List<Node> createNodes(final boolean drawGrid) {
        final List<Node> nodes = new ArrayList<>();

        // Waypoint
        {
            // The dot mesh is a quarter of this size, 2.5.
            final double desiredWaypointMeshSize = 10;
            if (meshSize != desiredWaypointMeshSize) {
                waypointMesh = makeWaypointMesh(desiredWaypointMeshSize);
                dotMesh = makeWaypointMesh(desiredWaypointMeshSize * 0.25f);
                meshSize = desiredWaypointMeshSize;
            }

            MeshView waypointShape = waypointMesh;
            // Completed markers are drawn full size; once any exist, the path's waypoints switch
            // to the small mesh.
            if (!completedWaypoints.isEmpty()) {
                for (Transform3D t : completedWaypoints) {
                    TransformGroup node = new TransformGroup(MeshUtils.copyView(waypointShape));
                    node.setPose(t);
                    nodes.add(node);
                }
                waypointShape = dotMesh;
            }
            for (Transform3D t : waypoints) {
                TransformGroup node = new TransformGroup(MeshUtils.copyView(waypointShape));
                node.setPose(t);
                nodes.add(node);
            }
        }
        // Grid
        if (drawGrid) {
            // Reuses the one waypointGrid, so each call overwrites what the last call filled.
            final WaypointMatrix grid = fillGrid(this.waypointGrid);

            // Draw as quad
            {
                final ColorMeshBuilder meshBuilder = new ColorMeshBuilder().enableSelfIllumination();
                meshBuilder.setColor(
                        ScopeTheme.borderColor.deriveColor(0, 1, 1, 0.5));
                meshBuilder.setColor(Color.rgb(88, 86, 116, 0.4));
                // Each cell takes its four corners; cells touching a null entry, as in a partly
                // filled last row, are skipped. Coordinates are scaled by 1000, so a tx of 0.25
                // becomes 250, and each quad adds its own four points.
                for (int r = 0; r < grid.numRows - 1; ++r) {
                    for (int c = 0; c < grid.numCols - 1; ++c) {
                        final Transform3D t0 = grid.getEntry(r + 1, c);
                        final Transform3D t1 = grid.getEntry(r + 1, c + 1);
                        final Transform3D t2 = grid.getEntry(r, c);
                        final Transform3D t3 = grid.getEntry(r, c + 1);

                        if (t0 != null && t1 != null && t2 != null && t3 != null) {
                            final ToIntFunction<Transform3D> addVertex = t -> meshBuilder.addPoint(
                                    t.tx * 1000,
                                    t.ty * 1000,
                                    t.tz * 1000);
                            // Corners go round the cell: (r+1,c), (r,c), (r,c+1), (r+1,c+1).
                            meshBuilder.addQuad(
                                    addVertex.applyAsInt(t0),
                                    addVertex.applyAsInt(t2),
                                    addVertex.applyAsInt(t3),
                                    addVertex.applyAsInt(t1));
                        }
                    }
                }
                nodes.add(meshBuilder.view);
            }

            // Draw as grid lines
            {
                final ColorMeshBuilder meshBuilder = new ColorMeshBuilder().enableSelfIllumination();
                meshBuilder.setColor(ScopeTheme.darkColor);

                // Rows
                for (int r = 0; r < grid.numRows; ++r) {
                    // Null entries in a row are skipped. The first non-null entry sets the line's
                    // origin and starts it, and each later entry extends it.
                    boolean start = false;
                    for (int c = 0; c < grid.numCols; ++c) {
                        meshBuilder.endLine();
                        final Transform3D t = grid.getEntry(r, c);
                        if (t == null) continue;
                        if (!start) {
                            meshBuilder.setOrigin(
                                    t.tx * 1000,
                                    t.ty * 1000,
                                    t.tz * 1000);
                            meshBuilder.startLine();
                            start = true;
                        } else {
                            meshBuilder.lineTo(
                                    t.tx * 1000,
                                    t.ty * 1000,
                                    t.tz * 1000);
                        }
                    }
                }

                // Columns (just swap row and col definitions)
                for (int c = 0; c < grid.numCols; ++c) {
                    boolean start = false;
                    for (int r = 0; r < grid.numRows; ++r) {
                        meshBuilder.endLine();
                        final Transform3D t = grid.getEntry(r, c);
                        if (t == null) continue;
                        if (!start) {
                            meshBuilder.setOrigin(
                                    t.tx * 1000,
                                    t.ty * 1000,
                                    t.tz * 1000);
                            meshBuilder.startLine();
                            start = true;
                        } else {
                            meshBuilder.lineTo(
                                    t.tx * 1000,
                                    t.ty * 1000,
                                    t.tz * 1000);
                        }
                    }
                }
                nodes.add(meshBuilder.view);
            }
        }
        return nodes;
    }

    /**
     * Shapes the grid. An empty path gives 0×0, and a negative column count gives one row holding
     * every waypoint. Otherwise the row count is rounded up, so 10 waypoints in 3 columns give 4
     * rows with the last two slots null.
     */
    public final WaypointMatrix fillGrid(final WaypointMatrix grid) {
        final int gridRows, gridColumns;

        if (waypoints.isEmpty()) {
            gridRows = 0;
            gridColumns = 0;
        } else if (columns.get() < 0) {
            gridRows = 1;
            gridColumns = waypoints.size();
        } else {
            gridColumns = columns.get();
            gridRows = (numWaypoints.get() + gridColumns - 1) / gridColumns;
        }

        // Fill in waypoints
        grid.setShape(gridRows, gridColumns);
        // Clears the reused grid first, so slots past the end of the path stay null.
        Arrays.fill(grid.data, 0, grid.size(), null);
        for (int r = 0; r < gridRows; ++r) {
            for (int c = 0; c < gridColumns; ++c) {
                // In the single-row case columns is -1, and getElement's row-0 index r * columns +
                // c is just c.
                Transform3D t = getElement(r, c);
                if (c < 0 || c >= grid.numCols || r < 0 || r >= grid.numRows) {
                    throw new IllegalArgumentException("Specified element is out of bounds: (" + r + " , " + c + ")");
                }
                grid.data[r * grid.numCols + c] = t;
            }
        }
        return grid;
    }

    /**
     * Filled by fillGrid on every createNodes call that draws the grid.
     */
    private final WaypointMatrix waypointGrid = new WaypointMatrix();

    /**
     * Even rows run left to right and odd rows right to left: with 3 columns, (1,0) maps to index
     * 5 and (1,2) to index 3. An index past the end gives null, and any row above 0 needs a
     * defined column count.
     */
    private Transform3D getElement(final int r, final int c) {
        final int columns = this.columns.get();
        Checks.checkState(r == 0 || columns != -1, "undefined number of columns");

        final int index = (r % 2 == 0)
                ? (r * columns + c)
                : (r * columns + (columns - c - 1));

        if (index < waypoints.size()) {
            return waypoints.get(index);
        } else {
            return null;
        }
    }

}
