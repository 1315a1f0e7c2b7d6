/*
 * Shared two-chart layout for comparing a measured quantity with its command. The top chart draws
 * each module's measured line (solid) and command line (dashed), and the bottom chart draws the
 * tracking error. Subclasses supply both charts through the factory methods and append points in
 * onModuleFeedback. refresh redraws both charts when the base class flushes.
 */
package us.galbevio.gui.lib;

import de.gsi.chart.XYChart;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.VBox;

import us.galbevio.core.messages.flat.FlatFeedback;

public abstract class ErrorTrackingView extends AbstractFeedbackView {

    protected ErrorTrackingView(PanelManager ctx, List<Module> modules, String type) {
        super(modules, type);

        // Titles
        valueChart.setTitle(type + " Tracking");
        valueChart.getYAxis().setName(type);
        // The absolute-error option is read only once, so applyAbs keeps this choice for the life
        // of the view.
        absoluteError = ctx.properties.absoluteError.get();
        errorChart.getYAxis().setName(absoluteError ? "Abs Error" : "Error");

        // Create traces
        ColorPalette palette = new ColorPalette();
        // The three traces of one module share a color. The value and command lines follow the
        // visibility of the error trace, which sits in the only chart with a visible legend.
        for (Module prop : modules) {
            String color = palette.nextColor().toString();
            MarkerDataSet valueTrace = ChartSeries.createTrace(prop.getInfo().getName()).withStyle(LineStyle.SOLID_LINE, color);
            MarkerDataSet commandTrace = ChartSeries.createTrace(prop.getInfo().getName()).withStyle(LineStyle.DASHED_LINE, color);
            MarkerDataSet errorTrace = ChartSeries.createTrace(prop.getInfo().getName()).withStyle(LineStyle.SOLID_LINE, color);

            valueTrace.timeWindow = ctx.playbackTime.get();
            commandTrace.timeWindow = ctx.playbackTime.get();
            errorTrace.timeWindow = ctx.playbackTime.get();

            valueTrace.visibleProperty().bind(errorTrace.visibleProperty());
            commandTrace.visibleProperty().bind(errorTrace.visibleProperty());
            positionTraces.add(valueTrace);
            commandTraces.add(commandTrace);
            errorTraces.add(errorTrace);
        }

        // Add traces to charts
        valueChart.setLegendVisible(false);
        errorChart.setLegendVisible(true);
        valueChart.getDatasets().addAll(positionTraces);
        valueChart.getDatasets().addAll(commandTraces);
        errorChart.getDatasets().addAll(errorTraces);

        // Inject into view
        root.getChildren().setAll(chartBox);
        FxUtils.anchorFill(chartBox);
        chartBox.setSpacing(10);
        chartBox.setFillWidth(true);
        // Both charts take half the box height; the error chart copies the value chart's binding.
        valueChart.prefHeightProperty().bind(chartBox.heightProperty().divide(2));
        errorChart.prefHeightProperty().bind(valueChart.prefHeightProperty());

        // Link charts
        ChartFactory.setAllGridLinesVisible(List.of(valueChart, errorChart), ctx.isPanelOptionEnabled());

    }

    protected final double applyAbs(double val) {
        // Example: an error of -0.03 is plotted as 0.03 only when absolute errors are enabled.
        return absoluteError ? Math.abs(val) : val;
    }

    @Override
    protected abstract void onModuleFeedback(int idx, double sampleTime, FlatFeedback fb, FlatFeedback latestFb);

    protected abstract XYChart createValueChart();

    protected abstract XYChart createErrorChart();

    @Override
    protected final void refresh() {
        ChartFactory.updateAllDataSets(valueChart);
        ChartFactory.updateAllDataSets(errorChart);
    }

    // State
    List<MarkerDataSet> positionTraces = new ArrayList<>();
    List<MarkerDataSet> commandTraces = new ArrayList<>();
    List<MarkerDataSet> errorTraces = new ArrayList<>();

    // Charts
    private XYChart valueChart = createValueChart();
    private XYChart errorChart = createErrorChart();
    private VBox chartBox = new VBox(valueChart, errorChart);

    private final boolean absoluteError;

}
