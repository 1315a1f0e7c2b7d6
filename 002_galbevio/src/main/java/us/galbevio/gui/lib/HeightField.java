package us.galbevio.gui.lib;

/**
 * The heights of a surface map's grid points above its lowest point, row by row from the corner
 * (originX, originY) of the map's bounding box, gridSpacing apart (the bounding box's x range over
 * the grid's column steps). A map without a grid has no samples and an undefined spacing.
 */
public class HeightField {

    public final double originX, originY;
    public final double gridSpacing;
    private final int rows, cols;
    private final float[] heights;

    public static HeightField of(BoundingBox box) {
        final Image2 data = box.data;
        final boolean hasGrid = data.rows >= 2 && data.cols >= 2
                && data.values.length() >= data.rows * data.cols * data.channels;
        if (!hasGrid)
            return new HeightField(box.xMin, box.yMin, Double.NaN, 0, 0, new float[0]);

        // The height is the third value of a point with a position, else its only value
        final int channel = data.channels >= 3 ? 2 : 0;
        final float[] heights = new float[data.rows * data.cols];
        float min = Float.POSITIVE_INFINITY;
        for (int i = 0; i < heights.length; i++) {
            heights[i] = data.values.get(i * data.channels + channel);
            min = Math.min(min, heights[i]);
        }
        for (int i = 0; i < heights.length; i++)
            heights[i] -= min;
        final double spacing = (box.xMax - box.xMin) / (data.cols - 1);
        return new HeightField(box.xMin, box.yMin, spacing, data.rows, data.cols, heights);
    }

    private HeightField(double originX, double originY, double gridSpacing, int rows, int cols, float[] heights) {
        this.originX = originX;
        this.originY = originY;
        this.gridSpacing = gridSpacing;
        this.rows = rows;
        this.cols = cols;
        this.heights = heights;
    }

    public double rows() {
        return rows;
    }

    public double columns() {
        return cols;
    }

    public double maxValue() {
        double max = 0;
        for (float height : heights)
            max = Math.max(max, height);
        return max;
    }

    public void forEachSample(SampleConsumer consumer) {
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < cols; col++)
                consumer.accept(row, col, heights[row * cols + col]);
    }

    public interface SampleConsumer {
        void accept(int row, int col, double value);
    }

}
