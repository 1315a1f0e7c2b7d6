package us.galbevio.gui.lib;

/**
 * Buffered 3D points with a grid built over them. Only points at or below the threshold height
 * mark cells.
 */
public class GridMap{

    // Map bounds, cell size and height threshold
    public double minX;
    public double maxX;
    public double minY;
    public double maxY;
    public double cellSize;
    public double threshold;

    public float lastX = Float.NaN;
    public float lastY = Float.NaN;

    // Buffer
    public final DataSeries xPositions = new DataSeries(bufferSize);
    public final DataSeries yPositions = new DataSeries(bufferSize);
    public final DataSeries zPositions = new DataSeries(bufferSize);

    public boolean enabled = false;

    public BitGrid occupancyGrid = new BitGrid(0, 0);
    private static int bufferSize = 8192;

    public final int getRowCount() {
        // The count spans minY to maxY. For example, minY 0 and maxY 10 with cellSize
        // 0.3 gives ceil(33.3) = 34 rows.
        return (int) Math.ceil((maxY - minY) / cellSize);
    }

    public final int getColumnCount() {
        return (int) Math.ceil((maxX - minX) / cellSize);
    }

    public final int getYCell(int index) {
        // Floor makes negative coordinates map to negative cell indices, such as -0.1 / 0.5 giving
        // -1.
        return (int) Math.floor(yPositions.data[index] / cellSize);
    }

    public final int getXCell(int index) {
        return (int) Math.floor(xPositions.data[index] / cellSize);
    }

    public final void buildOccupancyGrid() {
        // A wrapped int product is detected here only when it turns negative.
        if (getRowCount() * getColumnCount() < 0) {
            throw new IllegalStateException("Numerical overflow. Grid resolution is set too high for this map.");
        }

        occupancyGrid.reshape(getRowCount(), getColumnCount());
        occupancyGrid.clear();

        // Mark every cell that holds a point at or below the threshold height
        for (int i = 0; i < xPositions.size; i++) {
            // Only the first size entries of each buffer are read. The three buffers are assumed
            // to be filled in step.
            if (zPositions.data[i] <= threshold) {
                int row = getYCell(i);
                int col = getXCell(i);
                if (row >= 0 && row < getRowCount() && col >= 0 && col < getColumnCount()) {
                    occupancyGrid.set(row, col);
                }
            }
        }
    }

    // Resets the point buffers and clears the grid
    public final void clearBuffers() {
        xPositions.reset(bufferSize);
        yPositions.reset(bufferSize);
        zPositions.reset(bufferSize);
        occupancyGrid.clear();
    }
}
