package us.galbevio.gui.lib;

public class GridMap {

    public GridMap() {
        xValues = new ValueArray(defaultCapacity);
        yValues = new ValueArray(defaultCapacity);
        costValues = new ValueArray(defaultCapacity);
    }

    public final int gridWidth() {
        // Includes the cell holding maxX, so a partial cell or a point on the edge still gets its
        // own cell; for example maxX 10.5 at resolution 1 gives 11 columns. The grid starts at zero, so minX is not used here.
        return (int) Math.floor(maxX / resolution) + 1;
    }

    public final int gridHeight() {
        return (int) Math.floor(maxY / resolution) + 1;
    }

    public final int yToCell(int y) {
        // y is an index into the point arrays, not a coordinate.
        return (int) Math.floor(yValues.values[y] / resolution);
    }

    public final int xToCell(int x) {
        return (int) Math.floor(xValues.values[x] / resolution);
    }

    public final void rebuildGrid() {
        // A negative product catches overflow only when it wraps to a negative number; large
        // dimensions can also wrap back to positive and pass this check.
        if (gridHeight() * gridWidth() < 0)
            throw new IllegalStateException("Numerical overflow. " +
                    "Grid resolution is set too high for this map.");

        grid.resize(gridHeight(), gridWidth());
        grid.clear();
        for (int i = 0; i < xValues.size; i++) {
            // Marks points whose cost is at or below the threshold, so lower cost counts as
            // occupied.
            if (costValues.values[i] <= occupancyThreshold) {
                grid.set(yToCell(i), xToCell(i));
            }
        }
    }

    public final void clearGrid() {
        // Only the point arrays and the grid are reset; the bounds, resolution and dirty flag keep
        // their values.
        xValues.reset(defaultCapacity);
        yValues.reset(defaultCapacity);
        costValues.reset(defaultCapacity);
        grid.clear();
    }

    public double minX, maxX;
    public double minY, maxY;
    public float x = Float.NaN, y = Float.NaN;

    // Map as 1D arrays
    public final ValueArray xValues;
    public final ValueArray yValues;
    public final ValueArray costValues;
    private static int defaultCapacity = 8192;

    // Map as Grid
    public boolean dirty = false;
    public CellGrid grid = new CellGrid(0, 0);
    public double resolution;
    public double occupancyThreshold;

}
