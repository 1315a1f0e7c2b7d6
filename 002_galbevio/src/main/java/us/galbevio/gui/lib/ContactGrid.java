package us.galbevio.gui.lib;

import java.util.Arrays;

/**
 * The thickness grid of the RIMA view: the map's area in cells of cellSize metres, each keeping
 * its last 32 samples (RimaPresenter adds them while the probe is in contact). recompute colours
 * every cell with data by the sample at minFraction of its sorted samples (0 the smallest, 1 the
 * largest) on the colour map; updateFrom draws the image over the 2d surface.
 */
public final class ContactGrid {

    public SurfaceMap map;
    public double cellSize = 1e-3;
    public int rows, columns;

    public int[] sampleCounts = new int[0];
    public double[] samples = new double[0];
    public boolean[] hasData = new boolean[0];
    public boolean hasNewData, dirty;
    public double minFraction = 0;

    public final ColorMap colorMap = new ColorMap();
    public PixelImage contactImage = new PixelImage(1, 1);

    private final double[] sorted = new double[32];

    public boolean isEmpty() {
        return map == null || cellCount() == 0;
    }

    public int cellCount() {
        return rows * columns;
    }

    /**
     * Sizes the grid to the map's area (empty without a map) and drops all samples.
     */
    public void resize() {
        if (map == null) {
            rows = columns = 0;
        } else {
            columns = Math.max(1, (int) Math.ceil(map.rangeX / cellSize));
            rows = Math.max(1, (int) Math.ceil(map.rangeY / cellSize));
        }
        final int cells = cellCount();
        sampleCounts = new int[cells];
        hasData = new boolean[cells];
        samples = new double[cells << 5];
        contactImage = new PixelImage(Math.max(columns, 1), Math.max(rows, 1));
        hasNewData = false;
        dirty = false;
    }

    public void recompute() {
        if (isEmpty() || !(hasNewData || dirty)) {
            return;
        }
        contactImage.clear();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                final int cell = row * columns + col;
                if (!hasData[cell]) {
                    continue;
                }
                final int count = Math.min(sampleCounts[cell], 32);
                System.arraycopy(samples, cell << 5, sorted, 0, count);
                Arrays.sort(sorted, 0, count);
                final double value = sorted[(int) Math.round(minFraction * (count - 1))];
                contactImage.setPixel(col, row, colorMap.colorAt(value));
            }
        }
        contactImage.commit();
        hasNewData = false;
        dirty = false;
    }

    public void updateFrom(SurfaceView surface) {
        if (surface == null || isEmpty()) {
            return;
        }
        surface.drawImage2(contactImage.image, map.offsetX, map.offsetY, map.getMaxX(), map.getMaxY());
    }

}
