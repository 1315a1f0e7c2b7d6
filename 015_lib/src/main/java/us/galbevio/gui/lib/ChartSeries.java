package us.galbevio.gui.lib;

import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.axes.spi.AxisRange;

import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Provides configuration info for use in a chart. Multiple views of the same
 * chart series guarantees that they are updated in sync.
 */
public interface ChartSeries {

    /**
     * The Y axis is titled with the given name. Units are passed separately to the factory.
     */
    default XYChart toChart(String name) {
        final AxisRange range = getRange();
        final XYChart chart = ChartFactory.createWithRange(range.getMin(), range.getMax(), isFixedRange(), getUnits());
        chart.getYAxis().setName(name);
        return chart;
    }

    List<ChartTrace> getTraces();

    String getUnits();

    AxisRange getRange();

    /**
     * By default the axis may expand beyond the configured min/max.
     */
    default boolean isFixedRange() {
        return false;
    }

    void update(double time,
                FlatFeedback prevFbk,
                FlatFeedback fbk);

}
