/*
 * Presents one XYChart as a NamedChart entry with a fixed name and a category recomputed from a
 * supplier. Each getChart call reconfigures the same XYChart instance: it drops whatever renderers
 * it held, lets the ChartList apply its device visibility to this entry's renderer, and installs
 * that renderer alone.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.Chart;
import de.gsi.chart.XYChart;

import java.util.function.Supplier;

import us.galbevio.gui.views.logviewer.state.ChartList;
import us.galbevio.gui.views.logviewer.state.NamedChart;

public final class CategorizedChart extends NamedChart {

    public CategorizedChart(ChartList chartList, Supplier<String> categorySupplier, String name, XYChart xyChart, ChartRenderer renderer) {
        this.chartList = chartList;
        this.categorySupplier = categorySupplier;
        this.name = name;
        this.xyChart = xyChart;
        this.renderer = renderer;
    }

    @Override
    public final String getCategory() {
        // Nothing is cached, so the category can differ between calls whenever the supplier's
        // result does.
        return categorySupplier.get();
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final Chart getChart() {

        // Set renderer
        xyChart.getRenderers().clear();

        // Apply device visibility, then add the renderer
        chartList.applyDeviceVisibility(renderer);
        xyChart.getRenderers().add(renderer);

        return xyChart;
    }

    private Supplier<String> categorySupplier;
    private String name;
    private XYChart xyChart;
    private ChartRenderer renderer;
    private ChartList chartList;
}
