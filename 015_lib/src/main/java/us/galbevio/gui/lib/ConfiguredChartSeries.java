/*
 * Builds a chart series from a ChartConfig, with one labelled, coloured trace per configured
 * trace, paired by list index with its value function. When the config has no x-axis, traces use
 * ring buffers and the sample time serves as x. Otherwise x comes from the x-axis function,
 * evaluated on the same pair of feedback messages as the y values. toChart picks the matching axis
 * type, and update appends one point to every trace for each feedback pair.
 */
package us.galbevio.gui.lib;

import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.axes.spi.AxisRange;
import io.fair_acc.chartfx.renderer.PolarTickStep;
import io.fair_acc.chartfx.renderer.spi.ErrorDataSetRenderer;
import io.fair_acc.dataset.utils.DataSetStyleBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import us.galbevio.core.messages.flat.FlatFeedback;

public final class ConfiguredChartSeries implements ChartSeries {

    /**
     * Each call of the returned supplier builds a separate series with its own trace buffers from
     * the same config.
     */
    public static Supplier<ChartSeries> supplierOf(ChartConfig config) {
        return () -> new ConfiguredChartSeries(config);
    }

    private ConfiguredChartSeries(ChartConfig config) {
        this.config = Preconditions.memoize(config);
        traces = new ArrayList<>(config.getTraces().size());
        valueFunctions = new ArrayList<>(config.getTraces().size());
        axisX = config.getAxisX();

        for (TraceConfig trace : config.getTraces()) {
            String label = trace.getLabel();
            // has units, append them
            if (!StringUtils.isEmpty(trace.getUnits())) {
                // A trace labelled "Speed" with units "rad/s" gets the label "Speed [rad/s]".
                label += " [" + trace.getUnits() + "]";
            }

            // A null maximum sample count in the config falls back to 6000 points per trace.
            int maxSamples = Optional.ofNullable(config.getMaxSamples()).orElse(6000);
            final ChartTrace chartTrace = (usesSampleIndex() ?
                    ChartTrace.createRingBuffer(label, maxSamples) :
                    ChartTrace.create(label, maxSamples));
            chartTrace.addStyleClasses(trace.getStyle().styleClass());
            chartTrace.setStyle(DataSetStyleBuilder.instance()
                    .setDatasetColor(ChartFactory.toColor(trace.getColor()))
                    .build());
            traces.add(chartTrace);

            valueFunctions.add(trace.getFunc());
        }
    }

    @Override
    public final XYChart toChart(String title) {
        final AxisRange range = getRange();
        // Without an x-axis config the chart gets a time axis; otherwise it gets a plain axis
        // named from the axis config. The y-axis takes the config range, fixed or expanding
        // according to its range policy.
        final XYChart chart = ChartFactory.create(
                usesSampleIndex() ? TimeAxisFactory.create() : AxisFactory.create(axisX.getLabel(), axisX.getUnits()),
                ChartFactory.createYAxis(range.getMin(), range.getMax(), isFixedRange(), config.getUnits())
        );

        // Name chart
        chart.setTitle(config.getTitle());

        // Check if we want to show a polar plot
        if (config.getPolarPlot()) {
            chart.setPolarPlot(true);
            chart.setPolarStepSize(PolarTickStep.THIRTY);
            // For polar plots, this single renderer, with the global colour index turned off,
            // replaces every renderer the chart had.
            final ErrorDataSetRenderer renderer = new ErrorDataSetRenderer();
            renderer.setUseGlobalColorIndex(false);
            chart.getRenderers().setAll(renderer);
        }

        return chart;
    }

    private boolean usesSampleIndex() {
        // null axisX indicates to just use sample index
        return axisX == null;
    }

    @Override
    public final List<ChartTrace> getTraces() {
        return traces;
    }

    @Override
    public final String getUnits() {
        return config.getUnits();
    }

    @Override
    public final AxisRange getRange() {
        // A new AxisRange is built on each call from the config's current min and max.
        return new AxisRange(
                config.getMinRange().doubleValue(),
                config.getMaxRange().doubleValue(),
                1.0, 1.0, 0.1
        );
    }

    @Override
    public final boolean isFixedRange() {
        return config.getRangePolicy() == AxisRangePolicy.FIXED;
    }

    @Override
    public final void update(
            final double time, final FlatFeedback prevFbk, final FlatFeedback fbk) {

        // Update trace values for each axis
        double x = usesSampleIndex() ? time : axisX.getFunc().computeValue(prevFbk, fbk);
        // x is computed once per update and shared, so every trace gets a point at the same x.
        for (int i = 0; i < traces.size(); i++) {
            double y = valueFunctions.get(i).computeValue(prevFbk, fbk); // one value per trace
            traces.get(i).append(x, y);
        }
    }

    private ChartConfig config;
    private List<ChartTrace> traces;
    private AxisConfig axisX;
    private List<FeedbackFunction> valueFunctions;

}
