/*
 * Turns one parsed XmlChart into live chart data. The constructor builds one BufferedDataSet per
 * trace, createChart builds the chart and axes from the same config, and update appends one point
 * to every trace per call. The traces and traceFunctions lists are filled in the same loop, so
 * index i in both refers to the same XML trace and the two lists always have equal length. Without
 * an axis_x element, samples are plotted against the time passed to update.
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

/**
 * Represents a single chart screen, composed of x and y axes and their traces
 */
public final class ScopeChartModel implements ChartModel {

    /**
     * Each call of the supplier builds a new model with its own data sets from the same config.
     */
    public static Supplier<ChartModel> createFactory(XmlChart chart) {
        return () -> new ScopeChartModel(chart);
    }

    private XmlChart config;
    private List<BufferedDataSet> traces;
    private XmlAxis axisX;
    private List<ValueFunction> traceFunctions;

    private ScopeChartModel(XmlChart chart) {
        this.config = Preconditions.checkNotNull(chart);

        // Read traces
        traces = new ArrayList<>(chart.getTraces().size());
        traceFunctions = new ArrayList<>(chart.getTraces().size());
        axisX = chart.getAxisX();
        for (XmlTrace trace : chart.getTraces()) {

            String label = trace.getLabel();
            if (!StringUtils.isNullOrEmpty(trace.getUnits())) {
                label = label + " [" + trace.getUnits() + "]";
            }

            // Falls back to 6000 samples when the attribute is null; XmlChart already defaults it
            // to the same value.
            int maxSamples = Optional.ofNullable(chart.getMaxSamples()).orElse(6_000);
            // Charts without an x expression use the create overload that takes an empty String
            // array.
            BufferedDataSet dataset = hasNoAxisX() ?
                    BufferedDataSet.create(label, maxSamples, new String[0]) :
                    BufferedDataSet.create(label, maxSamples);
            // Style classes come from the trace's style attribute, and the color set next comes
            // from its color attribute.
            dataset.addStyleClasses(trace.getStyle().getStyleClasses());

            // Override the chartfx default look and assign our own color
            dataset.setStyle(DataSetStyleBuilder.instance()
                    .setDatasetColor(ChartFactory.fromColor(trace.getColor()))
                    .build());

            traces.add(dataset);
            traceFunctions.add(trace.getFunc());
        }
    }

    @Override
    public final XYChart createChart(String category) {
        AxisRange axisRange = getAxisRange();
        // The y axis takes its bounds from getAxisRange, which are NaN unless min_range and
        // max_range were given. It is locked only under the fixed policy.
        XYChart chart = ChartFactory.createChart(
                hasNoAxisX() ?
                        DefaultXAxisFactory.createAxis() :
                        LabeledXAxisFactory.createAxis(axisX.getLabel(), axisX.getUnits()),
                ChartFactory.createAxis(
                        axisRange.getMin(),
                        axisRange.getMax(),
                        isFixedRange(),
                        config.getUnits()
                )
        );
        chart.setTitle(config.getTitle());

        // Polar charts replace every existing renderer with a single ErrorDataSetRenderer that
        // ignores the global color index, keeping the per-trace colors set in the constructor.
        if (config.getPolarPlot()) {
            chart.setPolarPlot(true);
            chart.setPolarStepSize(PolarTickStep.THIRTY);
            ErrorDataSetRenderer renderer = new ErrorDataSetRenderer();
            renderer.setUseGlobalColorIndex(false);
            chart.getRenderers().setAll(renderer);
        }

        return chart;
    }

    private boolean hasNoAxisX() {
        return axisX == null;
    }

    @Override
    public final List<BufferedDataSet> getTraces() {
        return traces;
    }

    @Override
    public final String getUnits() {
        return config.getUnits();
    }

    @Override
    public final AxisRange getAxisRange() {
        // A new AxisRange is built on each call from min_range and max_range.
        return new AxisRange(
                config.getMinRange(), config.getMaxRange(),
                1, 1, 0.1
        );
    }

    @Override
    public final boolean isFixedRange() {
        return config.getRangePolicy() == RangePolicy.FIXED;
    }

    @Override
    public final void update(double systemTimeNow, FlatFeedback feedback, FlatFeedback feedback2) {
        // All traces share this one x. For example, with an x expression giving 2.5 and traces
        // giving 1 and 4, the call adds (2.5, 1) and (2.5, 4).
        double x = hasNoAxisX() ?
                systemTimeNow :
                axisX.getFunc().computeValue(feedback, feedback2);
        for (int i = 0; i < traces.size(); i++) {
            double y = traceFunctions.get(i).computeValue(feedback, feedback2);
            traces.get(i).addPoint(x, y);
        }
    }

}
