/*
 * Compares a measured quantity with its command for every module, on a tracking chart above an
 * error chart of equal height. The constructor makes three traces per module, sharing one color,
 * and subclasses append to them by module index in updateChart. Refresh redraws both charts.
 * Whether the error is shown signed or as a magnitude is fixed when the window opens.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.VBox;

import us.galbevio.core.messages.flat.FlatFeedback;

public abstract class TrackingWindow extends ModuleWindow {

    /**
     * Each list holds one trace per module, in module order, matching the index passed to
     * updateChart.
     */
    List<MarkerDataSet> feedbackTraces = new ArrayList<>();
    List<MarkerDataSet> commandTraces = new ArrayList<>();
    List<MarkerDataSet> errorTraces = new ArrayList<>();

    /**
     * These initializers run before the constructor body and call the subclass factories, so
     * overrides must not read subclass fields.
     */
    private XYChart trackingChart = createTrackingChart();
    private XYChart errorChart = createErrorChart();
    private VBox chartBox = new VBox(trackingChart, errorChart);
    /**
     * Read once at construction; changing the setting later does not affect an open window.
     */
    private final boolean absoluteError;

    protected abstract XYChart createTrackingChart();

    protected abstract XYChart createErrorChart();

    @Override
    protected abstract void updateChart(int i, double time, FlatFeedback fb, FlatFeedback fbCmd);

    protected TrackingWindow(ChartWindowManager state, List<Module> modules, String title) {
        super(state, modules, title);

        trackingChart.setTitle(title + " Tracking");
        trackingChart.getYAxis().setName(title);

        absoluteError = state.properties.absoluteError.get();
        errorChart.getYAxis().setName(absoluteError ? "Abs Error" : "Error");

        // Create feedback, command and error traces for each module
        final ColorCycle colors = new ColorCycle();
        for (Module module : modules) {
            // The three traces of a module share one color: solid for measured, dashed for
            // command.
            String c = colors.nextColor().toString();
            final MarkerDataSet fbTrace = ChartSeries.createTrace(module.getInfo().getName()).withStyle(LineStyle.SOLID_LINE, c);
            final MarkerDataSet cmdTrace = ChartSeries.createTrace(module.getInfo().getName()).withStyle(LineStyle.DASHED_LINE, c);
            final MarkerDataSet err = ChartSeries.createTrace(module.getInfo().getName()).withStyle(LineStyle.SOLID_LINE, c);
            fbTrace.timeWindow = state.updatePeriod.get();
            cmdTrace.timeWindow = state.updatePeriod.get();
            err.timeWindow = state.updatePeriod.get();
            // Only the error chart shows a legend, so toggling a module there also hides or shows
            // its tracking traces.
            fbTrace.visibleProperty().bind(err.visibleProperty());
            cmdTrace.visibleProperty().bind(err.visibleProperty());
            feedbackTraces.add(fbTrace);
            commandTraces.add(cmdTrace);
            errorTraces.add(err);
        }
        trackingChart.setLegendVisible(false);
        errorChart.setLegendVisible(true);
        trackingChart.getDatasets().addAll(feedbackTraces);
        trackingChart.getDatasets().addAll(commandTraces);
        errorChart.getDatasets().addAll(errorTraces);

        // setAll replaces anything already in root.
        root.getChildren().setAll(chartBox);
        FxUtils.anchorFill(chartBox);
        chartBox.setSpacing(10);
        chartBox.setFillWidth(true);
        // Each chart takes half the box height.
        trackingChart.prefHeightProperty().bind(chartBox.heightProperty().divide(2));
        errorChart.prefHeightProperty().bind(trackingChart.prefHeightProperty());

        ChartFactory.setAllGridLinesVisible(List.of(trackingChart, errorChart), state.isGridLinesVisible());
    }

    protected final double maybeAbs(double error) {
        // With absolute error on, -0.02 is plotted as 0.02; otherwise the sign shows whether the
        // command is above or below the measurement.
        return absoluteError ? Math.abs(error) : error;
    }

    @Override
    protected final void refresh() {
        ChartFactory.updateAllDataSets(trackingChart);
        ChartFactory.updateAllDataSets(errorChart);
    }

}
