/*
 * Chart-list entry that builds its chart only when getChart is called, by applying the stored
 * function to the visibility state read from the chart list at that moment. The category is
 * likewise read from its supplier on every call, while the name stays fixed.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.Chart;

import java.util.function.Function;
import java.util.function.Supplier;

import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.NamedChart;
import us.galbevio.gui.views.logviewer.state.VisibilityState;

/**
 * A supplier for a category and chart constructor
 */
public final class LazyCategoryChart extends NamedChart {

    @Override public final String getCategory() { return categorySupplier.get(); }
    @Override public final String getName() { return chartName; }
    @Override public final Chart getChart() {
        // Each call applies the function again, so whether a fresh chart is built every time
        // depends on the function supplied.
        return chartFunction.apply(chartList.visibilityState);
    }

    // ----------------------------------------------------

    public LazyCategoryChart(
            final ChartList chartList,
            final Supplier<String> categorySupplier,
            final String chartName,
            final Function<VisibilityState,Chart> chart
    ) {
        this.chartList = chartList;
        this.categorySupplier = categorySupplier;
        this.chartName = chartName;
        this.chartFunction = chart;
    }

    private ChartList chartList;
    private Supplier<String> categorySupplier;
    private String chartName;
    private Function<VisibilityState,Chart> chartFunction;
}
