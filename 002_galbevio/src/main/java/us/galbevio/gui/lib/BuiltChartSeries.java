/*
 * Holds a chart series whose fields ChartSeriesBuilder fills in directly within the package.
 * update runs every value function on the previous and current feedback and appends each result,
 * at x value it, to the trace with the same index.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;

import java.util.ArrayList;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Defines a collection of traces that can be bound to a chart.
 *
 */
final class BuiltChartSeries implements ChartSeries {

    @Override
    public final List<MarkerDataSet> getTraces() {
        return traces;
    }

    @Override
    public final String getUnits() {
        return units;
    }

    @Override
    public final AxisRange getAxisRange() {
        return axisRange;
    }

    @Override
    public final void update(double it, FlatFeedback previous, FlatFeedback current) {
        int size = traces.size();
        for (int i = 0; i < size; i++) {
            double value = valueFunctions.get(i).computeValue(previous, current);
            traces.get(i).append(it, value);
        }
    }

    AxisRange axisRange = new AxisRange(0, 0, 1, 1, 0.1);

    String units = "";
    /**
     * Parallel to valueFunctions: entry i here is fed by function i there, so both lists must grow
     * together.
     */
    final List<MarkerDataSet> traces = new ArrayList<>(8);
    final List<FeedbackValueFunction> valueFunctions = new ArrayList<>(8);

}
