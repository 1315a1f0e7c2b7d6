/*
 * Shows one set of module traces spread over several stacked charts of equal height. The
 * constructor builds chartCount empty charts from the first trace set's range and units;
 * subclasses then fill them and call bindVisibility. Each synced feedback updates the traces at
 * its module index, and refresh redraws every chart.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.spi.AxisRange;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.DoubleBinding;
import javafx.collections.ObservableList;
import javafx.scene.layout.VBox;

import us.galbevio.core.messages.flat.FlatFeedback;

class MultiChartWindow extends ModuleWindow {

    final List<XYChart> charts;
    /**
     * Holds one trace set per module, in the same order as the modules.
     */
    private List<ChartSeries> moduleTraces;

    protected MultiChartWindow(ChartWindowManager state, List<Module> modules, List<ChartSeries> traces, String title, int chartCount) {
        super(state, modules, title);
        // The feedback index picks a trace set, so there must be exactly one set per module.
        Checks.checkArgument(modules.size() == traces.size(), "charts must match number of modules");
        moduleTraces = traces;
        for (ChartSeries t : moduleTraces) {
            for (MarkerDataSet s : t.getTraces()) {
                // The time window is copied once here; later changes to the update period do not
                // reach these traces.
                s.timeWindow = state.updatePeriod.get();
            }
        }

        charts = new ArrayList<>(chartCount);
        AxisRange valueRange = traces.get(0).getAxisRange();
        boolean fixedRange = traces.get(0).isRangeFixed();
        String unit = traces.get(0).getUnits();
        for (int i = 0; i < chartCount; i++) {
            XYChart chart = ChartFactory.createChartWithRangeFixed(valueRange.getMin(), valueRange.getMax(), fixedRange, unit);
            // Only the bottom chart shows a legend.
            chart.setLegendVisible(i == chartCount - 1);
            chart.getYAxis().setName(title);
            charts.add(chart);
        }

        VBox chartLayout = new VBox();
        chartLayout.getChildren().setAll(charts);
        root.getChildren().addAll(chartLayout);
        FxUtils.anchorFill(chartLayout);
        // Each chart gets an equal share of the window height; for example, 600 pixels over 3
        // charts gives 200 each.
        final DoubleBinding chartHeight = chartLayout.heightProperty().divide(chartCount);
        for (XYChart c : charts) {
            c.prefHeightProperty().bind(chartHeight);
        }
    }

    /**
     * The bottom chart's legend drives all the others: dataset i in every other chart follows the
     * visibility of dataset i in the last chart. Call this after the datasets are added; each
     * other chart needs at least as many MarkerDataSets as the last one.
     */
    protected final void bindVisibility() {
        ObservableList<?> activeDatasets = charts.get(charts.size() - 1).getDatasets();
        for (int ui = 0; ui < charts.size() - 1; ui++) {
            ObservableList<?> datasets = charts.get(ui).getDatasets();
            for (int i = 0; i < activeDatasets.size(); i++) {
                ((MarkerDataSet) datasets.get(i)).visibleProperty()
                        .bind(((MarkerDataSet) activeDatasets.get(i)).visibleProperty());
            }
        }
    }


    @Override
    protected final void updateChart(int i, double time, FlatFeedback fb, FlatFeedback fbCmd) {
        moduleTraces.get(i).update(time, fb, fbCmd);
    }

    @Override
    protected final void refresh() {
        charts.forEach(ChartFactory::updateAllDataSets);
    }

}
