package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Manages the rendering of a single chart series
 *
 */
public interface ChartSeries {

    List<MarkerDataSet> getTraces();

    default boolean isRangeFixed(){
        return false;
    }

    AxisRange getAxisRange();

    String getUnits();

    /**
     * Appends one point per trace at x = it, with the value computed from the previous and current
     * feedback.
     */
    void update(double it, FlatFeedback previous, FlatFeedback current);

    /**
     * @return default trace type
     */
    static MarkerDataSet createTrace(final String fbkName) {
        return new MarkerDataSet(fbkName, 6_000);
    }

}
