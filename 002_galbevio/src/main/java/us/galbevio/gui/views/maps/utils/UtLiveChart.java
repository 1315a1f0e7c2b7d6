/*
 * Opens a window with a live A-scan chart fed by feedback messages. init is marked @PostConstruct
 * and uses the injected maps and appState fields. It builds the chart with the MAPS renderer,
 * binds the data set's sound velocity and a thickness label, and registers a feedback listener.
 * Each undo action is recorded in resources, and close runs them in the order they were added.
 * createStage injects a new instance and wires a shortcut that hides the stage and then closes the
 * chart.
 */
package us.galbevio.gui.views.maps.utils;

import de.gsi.chart.XYChart;
import de.gsi.chart.axes.spi.DefaultNumericAxis;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.FeedbackListener;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.NumericAxis;
import us.galbevio.gui.lib.Strings;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.images.MapsImages;

/**
 * Shows a live chart of ultrasound data, with automatic resource cleanup (hide stage = close chart)
 */
public class UtLiveChart implements AutoCloseable {

    private static final double WIDTH = 640, HEIGHT = 520;
    final Pane chartPane = new AnchorPane();
    /**
     * chartPane is nested in root and inset by 10 on each edge in init; root supplies the white
     * background.
     */
    final Pane root = new AnchorPane(chartPane);
    XYChart chart;
    MapsFeedbackDataSet dataSet = new MapsFeedbackDataSet("MAPS data");
    DoubleProperty thickness = new SimpleDoubleProperty(Double.NaN);

    @Inject
    MapsCommunicationService maps;
    @Inject
    MapsAppState appState;

    /**
     * Cleanup actions added by init: remove the listener, clear the pane, then drop the chart.
     */
    final List<Runnable> resources = new ArrayList<>(4);

    @PostConstruct
    public void init() {

        // Set up chart
        DefaultNumericAxis xAxis = new DefaultNumericAxis("Thickness", "mm");
        NumericAxis yAxis = NumericAxis.create("Intensity", "%");
        yAxis.setAutoRanging(true);
        yAxis.setAutoGrowRanging(false);
        chart = new XYChart(xAxis, yAxis);
        chart.setVerticalGridLinesVisible(true);
        chart.setHorizontalGridLinesVisible(false);
        chart.setLegendVisible(false);
        chart.getPlugins().add(ChartFactory.createZoomer());
        // setAll replaces any default renderers, so only the MAPS renderer draws this chart.
        chart.getRenderers().setAll(new MapsFeedbackRenderer());


        chart.getDatasets().add(dataSet);
        chartPane.getChildren().add(FxUtils.anchorFill(chart));

        // Bind horizontal scaling
        dataSet.soundVelocityProperty().bind(appState.soundVelocityProperty());

        // Set up main layout
        FxUtils.anchorEdges(chartPane, 10d);
        root.setStyle("-fx-background-color: white;");
        chartPane.setStyle("-fx-background-color: transparent;");
        chart.getPlotBackground().setStyle("-fx-background-color: transparent;");

        // Thickness label
        Text thicknessDisplay = new Text();
        thicknessDisplay.setFont(new Font(20));
        AnchorPane.setTopAnchor(thicknessDisplay, 20d);
        AnchorPane.setLeftAnchor(thicknessDisplay, 60d);
        chartPane.getChildren().add(thicknessDisplay);
        // The text is formatted with %5.1f, so 12.3 shows as " 12.3 mm". It is hidden while
        // hasThickness is false, so a NaN value is not shown.
        thicknessDisplay.textProperty().bind(dataSet.thicknessMillimeters.asString("%5.1f mm"));
        thicknessDisplay.visibleProperty().bind(dataSet.hasThickness);

        // Register for feedback messages
        final FeedbackListener<FeedbackMessage> onFeedback = this::onFeedbackOnFx;
        // The same listener reference is kept so the cleanup action can remove exactly this entry.
        maps.feedbackListeners.add(onFeedback);
        resources.add(() -> {
            boolean handlerRemoved = maps.feedbackListeners.remove(onFeedback);
            // A second close finds the listener already gone, so handlerRemoved is false and
            // checkState receives false.
            Strings.checkState(handlerRemoved, "Handler was not registered");
        });

        resources.add(() -> chartPane.getChildren().clear());
        // Runs last, after the chart has been taken out of the pane.
        resources.add(() -> chart = null);
    }

    private void onFeedbackOnFx(final FeedbackMessage feedback, final long receivedMs, final boolean validReceivedTime) {
        // Messages without a valid receive time are dropped and do not update the chart.
        if (validReceivedTime) {
            dataSet.setData(feedback);
        }
    }

    @Override
    public void close() {
        // Actions run in the order they were added, so the listener is removed before the view is
        // torn down.
        for (Runnable resource : resources) {
            resource.run();
        }
    }

    public Pane getRoot() {
        return root;
    }

    public static Stage createStage() {
        // The returned instance has its dependencies set, which init needs.
        final UtLiveChart chart = DialogHelper2.inject(new UtLiveChart());
        MapsCss.addMapsCss(chart.getRoot());

        final Stage stage = new Stage();
        stage.setTitle("MAPS Ultrasound Data");
        stage.getIcons().add(MapsImages.getIcon());
        stage.setScene(new Scene(chart.getRoot(), WIDTH, HEIGHT));

        // Hide stage and close chart (cleans up resources)
        KeyShortcuts.runOnShortcutAndClose(stage, () -> {
            // The shortcut both hides the window and runs the cleanup, including removing the
            // feedback listener.
            stage.hide();
            chart.close();
        });
        KeyShortcuts.installDefaultCopy(chart.getRoot());

        return stage;
    }

}
