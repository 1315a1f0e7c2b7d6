package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Collection of values that needs to be updated as a group and displayed in a single configuration
 */
public interface TraceSet {

    /**
     * The renderer list lines up index-for-index with the values written by update.
     */
    List<RollingErrorRenderer> getTraces();

    String getUnits();

    /**
     * Starting axis limits for the chart.
     */
    AxisRange getAxisRange();

    /**
     * Adds one point per trace at the given time, using the previous packet for delta values.
     */
    void update(double time, FlatFeedback previous, FlatFeedback feedback);

}
