package us.galbevio.gui.lib;

import java.util.List;

/**
 * Adds a way to assemble related sensors in a group and put the source logic outside the viewer
 */
public interface SeriesProvider {
    /**
     * Lists the series to draw; only the first group's series end up on a window's chart.
     */
    List<BufferedSeries> getSeries();
    AxisRange getRange();
    void update(double time, DeviceState feedback);
}
