/*
 * Supplies a named chart entry whose category comes from a supplier on each call and whose XYChart
 * is reconfigured every time getChart runs. That call clears the chart's renderers, hands the
 * first renderer to the consumer passed in as clear, and adds back the whole renderer array. It
 * then sets the y axis name, unit and fixed range.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;

import java.util.function.Consumer;
import java.util.function.Supplier;

import us.galbevio.gui.views.logviewer.state.NamedChart;

/**
 * A wrapper for chart data renderers, axis scaling, and y-axis name
 */
public final class AxisScaledXYChart extends NamedChart {

    @Override public final String getCategory() { return categorySupplier.get(); }
    @Override public final String getName() { return chartName; }
    @Override public final Chart getChart() {
        // Clearing first keeps repeated calls from adding each renderer twice.
        xyChart.getRenderers().clear();
        // The renderer array must hold at least one element, or this index throws.
        rendererConsumer.accept(renderers[0]);

        xyChart.getRenderers().addAll(renderers);

        // The y axis must be a NumericAxis, otherwise this cast throws ClassCastException.
        NumericAxis axis = (NumericAxis) xyChart.getYAxis();
        axis.setName(chartName);
        axis.setUnit(unit);
        axis.setRange(rangeMin, rangeMax,false);

        return xyChart;
    }

    // ----------------------------------------------------

    public AxisScaledXYChart(
            final Supplier<String> categorySupplier,
            final String chartName,
            final XYChart chart,
            final Consumer<ChartRenderer> clear,
            final ChartRenderer[] renderer,
            final String unit,
            final double rangeMin,
            final double rangeMax) {
        this.categorySupplier = categorySupplier;
        this.chartName = chartName;
        this.xyChart = chart;
        this.rendererConsumer = clear;
        this.renderers = renderer;
        this.unit = unit;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
    }

    private Supplier<String> categorySupplier;
    private String chartName;
    private XYChart xyChart;
    private Consumer<ChartRenderer> rendererConsumer;
    private ChartRenderer[] renderers;
    private String unit;
    private double rangeMin;
    private double rangeMax;
}
