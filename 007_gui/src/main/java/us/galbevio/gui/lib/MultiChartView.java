/*
 * Stacked, equally tall charts fed by one ChartSeries per module. Each module's feedback goes to
 * its series' update, and refresh redraws every chart. Subclasses decide how traces are spread
 * across the charts. They then call linkVisibility so that each trace's visibility follows its
 * counterpart in the last chart, the only one with a legend.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.spi.AxisRange;
import de.gsi.dataset.DataSet;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.binding.DoubleBinding;
import javafx.collections.ObservableList;
import javafx.scene.layout.VBox;

import us.galbevio.core.messages.flat.FlatFeedback;

class MultiChartView extends AbstractFeedbackView {

    protected MultiChartView(
            PanelManager ctx,
            List<Module> modules,
            List<ChartSeries> traceHolders,
            String title,
            int numCharts) {

        // Initialize Modules
        super(modules, title);
        // Entry i of traceHolders must belong to module i, since onModuleFeedback looks series up
        // by module index.
        Checks.require(modules.size() == traceHolders.size(), "charts must match number of modules");
        this.traceHolders = traceHolders;

        // Start traces at the current playback time
        traceHolders.forEach(x -> x.getTraces().forEach(y -> y.timeWindow = ctx.playbackTime.get()));

        // Create charts
        charts = new ArrayList<>(numCharts);
        // The axis range, the flag passed on to chart creation and the units come from the first
        // series only and apply to every chart, so the list must not be empty.
        AxisRange range = traceHolders.get(0).getAxisRange();
        boolean logScale = traceHolders.get(0).isRangeFixed();
        String units = traceHolders.get(0).getUnits();
        for (int count = 0; count < numCharts; ++count) {
            XYChart chart = ChartFactory.createChartWithRangeFixed(range.getMin(), range.getMax(), logScale, units);
            chart.setLegendVisible(count == numCharts - 1);
            chart.getYAxis().setName(title);
            charts.add(chart);
        }

        // Split into equally sized boxes
        VBox chartContainer = new VBox();
        chartContainer.getChildren().setAll(charts);
        root.getChildren().addAll(chartContainer);
        FxUtils.anchorFill(chartContainer);
        // Example: a 600 pixel container with 3 charts gives each chart 200.
        DoubleBinding boxHeight = chartContainer.heightProperty().divide(numCharts);
        charts.forEach(c -> c.prefHeightProperty().bind(boxHeight));

    }

    /**
     * Links the visibility of all traces to the trace in the last chart
     */
    protected final void linkVisibility() {

        // Link all traces to last category
        ObservableList<DataSet> lastChartDataSets = charts.get(charts.size() - 1).getDatasets();
        // Dataset j of each earlier chart is bound to dataset j of the last chart. Every chart
        // therefore needs at least as many datasets in matching order, all of them MarkerDataSet,
        // and this must run after the datasets are added.
        for (int i = 0; i < charts.size() - 1; i++) {
            ObservableList<DataSet> datsets = charts.get(i).getDatasets();
            for (int j = 0; j < lastChartDataSets.size(); j++) {
                MarkerDataSet trace = (MarkerDataSet) datsets.get(j);
                MarkerDataSet reference = (MarkerDataSet) lastChartDataSets.get(j);
                trace.visibleProperty().bind(reference.visibleProperty());
            }
        }

    }

    @Override
    protected final void onModuleFeedback(int idx, double sampleTime, FlatFeedback fb, FlatFeedback latestFb) {
        traceHolders.get(idx).update(sampleTime, fb, latestFb);
    }

    @Override
    protected final void refresh() {
        charts.forEach(ChartFactory::updateAllDataSets);
    }

    // State
    final List<XYChart> charts;
    private List<ChartSeries> traceHolders;

}
