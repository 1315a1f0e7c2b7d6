/*
 * Stores map samples as three parallel growable arrays (x, y, value) and rasterizes them into a
 * cell grid. rebuild sizes the grid as ceil(width / resolution) by ceil(height / resolution),
 * clears it and marks the cell of each sample whose value is at or below occupancyThreshold. A
 * sample's cell is floor(coordinate / resolution): x = 1.3 at resolution 0.25 gives 5.2, so it
 * lands in cell 5. clear returns all three arrays to the initial capacity and empties the cells.
 */
package us.galbevio.gui.lib;

public class OccupancyGrid {

    /**
     * Initial capacity of each sample array, and the size they are reset to by clear.
     */
    private static int capacity = 8192;
    public double originX, originY;
    public double width, height;
    public double occupancyThreshold;
    public double resolution;

    public float lastX = Float.NaN, lastY = Float.NaN;

    public final GrowableArray yCoords = new GrowableArray(capacity);
    public final GrowableArray xCoords = new GrowableArray(capacity);
    public final GrowableArray values = new GrowableArray(capacity);

    public boolean dirty = false;
    public CellGrid cells = new CellGrid(0, 0);

    public final int getColumns() {
        return (int) Math.ceil(width / resolution);
    }

    public final int getRows() {
        return (int) Math.ceil(height / resolution);
    }

    public final int toCellX(int x) {
        return (int) Math.floor(xCoords.data[x] / resolution);
    }

    public final int toCellY(int y) {
        return (int) Math.floor(yCoords.data[y] / resolution);
    }

    public final void rebuild() {

        // check for overflow
        if (getColumns() * getRows() < 0) {
            throw new IllegalStateException("Numerical overflow. Grid resolution is set too high for this map.");
        }

        // resize to total rows/columns and clear
        cells.reshape(getColumns(), getRows());
        cells.clear();

        // set occupied cells
        for (int i = 0; i < yCoords.size; i++) {
            // Lower values mean occupied here; a sample exactly at the threshold is marked.
            if (values.data[i] <= occupancyThreshold) {
                cells.set(toCellX(i), toCellY(i));
            }
        }

    }

    public final void clear() {
        yCoords.reset(capacity);
        xCoords.reset(capacity);
        values.reset(capacity);
        cells.clear();
    }

}
