package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.spi.AxisRange;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Small data structure that keeps all the necessary information to create
 * a chart
 *
 */
public interface ChartSource {

    /**
     * @return pre-styled traces
     */
    List<BufferedDataSet> getTraces();

    /**
     * @return units string
     */
    String getUnits();

    /**
     * @return range of the y axis
     */
    AxisRange getRange();

    /**
     * Linear axis unless an implementation overrides this.
     */
    default boolean isLogAxis() {
        return false;
    }

    /**
     * @param timeStamp time of the new sample
     * @param prevFeedback previous feedback struct
     * @param feedback new feedback struct
     */
    void update(double timeStamp, FlatFeedback prevFeedback, FlatFeedback feedback);

    /**
     * @param name y-axis name
     * @return chart
     */
    default XYChart createChart(String name) {
        // Create chart layout
        AxisRange range = getRange();
        // The y axis starts at the spec's range and takes the unit label; a range that does not
        // follow the data (auto range off) is locked.
        XYChart chart = ChartFactory.createChartWithRangeFixed(
                range.getMin(), range.getMax(), !isLogAxis(), getUnits());
        chart.getYAxis().setName(name);

        return chart;
    }


}
