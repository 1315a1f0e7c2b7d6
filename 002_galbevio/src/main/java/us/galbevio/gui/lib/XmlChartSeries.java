/*
 * Builds a chart series from a parsed XmlChart. Each XML trace becomes a styled MarkerDataSet
 * paired with its value function at the same index, and update appends every function's result to
 * its trace.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.axes.spi.AxisRange;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import us.galbevio.core.messages.flat.FlatFeedback;

/**
 * Chart Series that is defined using the XmlChartFormat. Useful
 * for quickly creating configurable chart definitions.
 *
 */
public final class XmlChartSeries implements ChartSeries {

    @Override
    public final List<MarkerDataSet> getTraces() {
        return traces;
    }

    @Override
    public final String getUnits() {
        return "";
    }

    @Override
    public final AxisRange getAxisRange() {
        // Creates a new AxisRange from the chart limits on every call, so changes made to a
        // returned range are not kept.
        return new AxisRange(chart.getMinRange(), chart.getMaxRange(), 1.0, 1.0, 0.1);
    }

    @Override
    public final boolean isRangeFixed() {
        return chart.getRangePolicy() == RangePolicy.FIXED;
    }

    @Override
    public final void update(double it, FlatFeedback previous, FlatFeedback current) {
        for (int i = 0; i < traces.size(); i++) {
            double value = valueFunctions.get(i).computeValue(previous, current);
            traces.get(i).append(it, value);
        }
    }

    /**
     * Every series built by this supplier shares the one XmlChart but gets its own trace lists.
     */
    public static Supplier<ChartSeries> createSeriesSupplier(final XmlChart chart) {
        return () -> new XmlChartSeries(chart);
    }

    private XmlChartSeries(final XmlChart chart) {
        this.chart = Preconditions2.checkNotNull(chart);
        traces = new ArrayList<>(chart.getTraces().size());
        valueFunctions = new ArrayList<>(chart.getTraces().size());
        for (XmlTrace trace : chart.getTraces()) {
            String label = trace.getLabel();
            // Units are appended in brackets when present, so label Speed with units rad/s becomes
            // "Speed [rad/s]".
            if (!StringUtils.isNullOrEmpty(trace.getUnits())) {
                label += " [" + trace.getUnits() + "]";
            }
            MarkerDataSet markerTrace = ChartSeries.createTrace(label);
            markerTrace.withStyle(trace.getStyle(), ChartFactory.toHexString(trace.getColor()));
            traces.add(markerTrace);
            // The function index matches the trace index, which update relies on.
            valueFunctions.add(trace.getValue());
        }
    }

    private XmlChart chart;
    private List<MarkerDataSet> traces;
    private List<FeedbackValueFunction> valueFunctions;

}
