/*
 * Holds the traces, value functions, units and range that ChartBuilder fills in. update evaluates
 * each function on the feedback pair and appends the result, with the sample time as x, to the
 * trace at the same index.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;

import java.util.ArrayList;
import java.util.List;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Standard implementation for displaying a series of traces
 */
final class DefaultChartSeries implements ChartSeries {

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
        return range;
    }

    @Override
    public final void update(
            final double time, final FlatFeedback prevFbk, final FlatFeedback fbk) {

        // The loop is bounded by the trace count, so valueFunctions must hold at least as many
        // entries as traces.
        final int numTraces = traces.size();
        for (int i = 0; i < numTraces; i++) {
            final double y = valueFunctions.get(i).computeValue(prevFbk, fbk);
            traces.get(i).append(time, y);
        }
    }

    // Current config
    AxisRange range = new AxisRange(0, 0, 1, 1, 0.1);
    /**
     * Stays empty unless ChartBuilder.withUnits sets it.
     */
    String units = "";

    // The series
    final List<MarkerDataSet> traces = new ArrayList<>(8);
    final List<FeedbackFunction> valueFunctions = new ArrayList<>(8);

}
