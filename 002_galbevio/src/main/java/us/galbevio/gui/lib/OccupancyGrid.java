/*
 * Collects probe points inside a rectangular map area and marks grid cells whose point cost is at
 * or below a threshold. setMapArea, setCellSizeMeters and setThresholdMeters only set dirty.
 * getGrid lazily replays every stored point through rebuildGrid while cellSize is positive. add
 * stores each accepted point relative to minX/minY, then sets its cell directly when the grid is
 * current. The row index comes from y and the column from x.
 */
package us.galbevio.gui.lib;

public class OccupancyGrid {

    public double minX;
    public double minY;
    public double width;
    public double height;

    // Occupancy grid resolution
    public double cellSize;
    // Occupancy grid project threshold
    public double threshold;

    /**
     * NaN equals nothing, so the first point after clear() is never taken for a repeat.
     */
    public float prevX = Float.NaN;
    public float prevY = Float.NaN;
    public final DataSeries xCoords = new DataSeries(defaultCapacity);
    public final DataSeries yCoords = new DataSeries(defaultCapacity);
    public final DataSeries costs = new DataSeries(defaultCapacity);
    public boolean dirty;

    public BitGrid grid;

    /**
     * This is the size passed to reset() for each series on clear(), set to 8192 in the static
     * block.
     */
    private static int defaultCapacity;

    /**
     * Rounds up so a partial strip still gets a cell. For example, height 3.2 with cellSize 0.5
     * gives ceil(6.4) = 7.
     */
    public final int getCols() {
        return (int) Math.ceil(height / cellSize);
    }

    public final int getRows() {
        return (int) Math.ceil(width / cellSize);
    }

    /**
     * i indexes the stored, corner-relative points. For example, y = 1.3 with cellSize 0.5 gives
     * floor(2.6) = 2.
     */
    public final int toGridX(int i) {
        return (int) Math.floor(yCoords.data[i] / this.cellSize);
    }

    public final int toGridY(int i) {
        return (int) Math.floor(xCoords.data[i] / this.cellSize);
    }

    /**
     * This is a full replay: the grid is reshaped and cleared, then every stored point with cost
     * at or below the threshold sets its cell, in insertion order.
     */
    public final void rebuildGrid() {
        if ((this.getCols() * this.getRows()) < 0L) {
            throw new IllegalStateException("Numerical overflow. Grid resolution is set too high for this map.");
        } else {
            this.grid.reshape(this.getCols(), this.getRows());
            this.grid.clear();

            for (int i = 0; i < this.xCoords.size; ++i) {
                if (this.costs.data[i] <= this.threshold) {
                    this.grid.set(this.toGridX(i), this.toGridY(i));
                }
            }

        }
    }

    /**
     * Takes the map's area and drops the points of the previous map.
     */
    public final void setMapArea(SurfaceMap map) {
        minX = map.offsetX;
        minY = map.offsetY;
        width = map.rangeX;
        height = map.rangeY;
        clear();
        dirty = true;
    }

    /**
     * Records the probe position (relative to the map's corner) with its distance to the surface
     * as the cost; returns whether a cell became covered. A position equal to the previous one, or
     * outside the map's area, is skipped.
     */
    public final boolean add(MappedPoint point) {
        if (point.x == prevX && point.y == prevY) {
            return false;
        }
        if (!(point.x >= minX && point.x < minX + width && point.y >= minY && point.y < minY + height)) {
            return false;
        }
        prevX = point.x;
        prevY = point.y;
        xCoords.add(point.x - minX);
        yCoords.add(point.y - minY);
        costs.add(point.distance);
        // getGrid() may rebuild here, and the rebuild already includes this point. In that case
        // isSet below is true and add reports false.
        final int i = costs.size - 1;
        final BitGrid grid = getGrid();
        // While the grid is still dirty, for example because cellSize is 0, points are stored but
        // no cell is set. They are counted later by the rebuild.
        if (dirty || costs.data[i] > threshold) {
            return false;
        }
        final int row = toGridX(i), col = toGridY(i);
        if (row < 0 || col < 0 || row >= grid.height || col >= grid.width || grid.isSet(row, col)) {
            return false;
        }
        grid.set(row, col);
        return true;
    }

    public final boolean setCellSizeMeters(double cellSize) {
        if (this.cellSize == cellSize) return false;
        this.cellSize = cellSize;
        dirty = true;
        return true;
    }

    public final boolean setThresholdMeters(double threshold) {
        if (this.threshold == threshold) return false;
        this.threshold = threshold;
        dirty = true;
        return true;
    }

    /**
     * The covered cells, rebuilt first when the area, cell size or threshold changed.
     */
    public final BitGrid getGrid() {
        // With cellSize 0 or less, no rebuild happens and dirty stays set, so the grid keeps its
        // old contents.
        if (dirty && cellSize > 0) {
            rebuildGrid();
            dirty = false;
        }
        return grid;
    }

    public final void clear() {
        this.prevX = Float.NaN;
        this.prevY = Float.NaN;
        this.xCoords.reset(OccupancyGrid.defaultCapacity);
        this.yCoords.reset(OccupancyGrid.defaultCapacity);
        this.costs.reset(OccupancyGrid.defaultCapacity);
        this.grid.clear();
    }

    public OccupancyGrid() {
        this.dirty = false;
        this.grid = new BitGrid(0, 0);
    }

    static {
        OccupancyGrid.defaultCapacity = 8192;
    }
}
