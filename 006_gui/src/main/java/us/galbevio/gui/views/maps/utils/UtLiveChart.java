/*
 * Opens a window showing a live chart of the ultrasound trace. createStage builds the controller
 * through Injector.inject; init, marked PostConstruct, uses maps and appState, so it must run
 * after those fields are injected. init builds the chart with the custom renderer, binds the data
 * set's sound velocity to the app state, binds a text label to the data set's thickness and
 * registers a feedback listener. Each setup step that must be undone adds a Runnable to resources,
 * and close runs them in the order added.
 */
package us.galbevio.gui.views.maps.utils;

import io.fair_acc.chartfx.XYChart;
import io.fair_acc.chartfx.axes.spi.DefaultNumericAxis;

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

import lombok.Getter;

import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.FeedbackListener;
import us.galbevio.gui.lib.FeedbackMessage;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.Injector;
import us.galbevio.gui.lib.IntensityAxis;
import us.galbevio.gui.lib.MapsService;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.images.MapsImages;

public class UtLiveChart implements AutoCloseable {

    public static Stage createStage() {
        UtLiveChart controller = Injector.inject(new UtLiveChart());
        MapsCss.addMapsCss(controller.getRoot());

        Stage stage = new Stage();
        stage.setTitle("MAPS Ultrasound Data");
        stage.getIcons().add(MapsImages.getIcon());
        stage.setScene(new Scene(controller.getRoot(), WIDTH, HEIGHT));

        // Clean up resources on close
        EventUtil.onCloseRequest(stage, () -> {
            // Hides the window and then runs close, so the feedback listener is removed and no
            // further messages reach the data set.
            stage.hide();
            controller.close();
        });
        EventUtil.setupShortcuts(controller.getRoot());

        return stage;
    }

    @Getter
    final Pane root;

    final Pane chartPane;
    XYChart chart;
    MapsFeedbackDataSet dataSet = new MapsFeedbackDataSet("MAPS data");
    DoubleProperty thickness = new SimpleDoubleProperty(Double.NaN);

    @Inject
    MapsService maps;

    @Inject
    MapsAppState appState;

    final List<Runnable> resources = new ArrayList<>(4);

    /**
     * Only builds the panes; the chart is created in init once the injected fields are set.
     */
    public UtLiveChart() {
        chartPane = new AnchorPane();
        root = new AnchorPane(chartPane);
    }

    @PostConstruct
    public void init() {

        // Create Chart
        DefaultNumericAxis xAxis = new DefaultNumericAxis("Thickness", "mm");
        IntensityAxis yAxis = new IntensityAxis("Intensity", "%");
        // The intensity range follows the current trace and may shrink, not only grow.
        yAxis.setAutoRanging(true);
        yAxis.setAutoGrowRanging(false);

        chart = new XYChart(xAxis, yAxis);
        chart.getGridRenderer().getVerticalMajorGrid().setVisible(true);
        chart.getGridRenderer().getHorizontalMajorGrid().setVisible(false);
        chart.setLegendVisible(false);
        chart.getPlugins().add(ChartFactory.createPlugin());
        // setAll replaces any default renderer; this renderer draws nothing for data sets of other
        // types.
        chart.getRenderers().setAll(new MapsFeedbackRenderer());
        chart.getDatasets().add(dataSet);
        chartPane.getChildren().add(FxUtil.wrap(chart));

        // Get updates to sound speed
        dataSet.soundVelocityProperty().bind(appState.soundVelocityProperty());

        // Show in root node
        FxUtil.anchorAll(chartPane, 10);
        root.setStyle("-fx-background-color: white;");
        chartPane.setStyle("-fx-background-color: transparent;");
        chart.getPlotBackground().setStyle("-fx-background-color: transparent;");

        // Add thickness indicator
        Text thicknessIndicator = new Text();
        thicknessIndicator.setFont(new Font(20));
        AnchorPane.setTopAnchor(thicknessIndicator, 20d);
        AnchorPane.setLeftAnchor(thicknessIndicator, 60d);
        chartPane.getChildren().add(thicknessIndicator);
        // For example 12.34 shows as " 12.3 mm"; the label is hidden while the last message had no
        // valid thickness.
        thicknessIndicator.textProperty().bind(dataSet.thicknessMillimeters.asString("%5.1f mm"));
        thicknessIndicator.visibleProperty().bind(dataSet.hasThickness);

        // Update data when available
        FeedbackListener<FeedbackMessage> listener = this::onFeedbackOnFx;
        // The listener is kept in a variable because each evaluation of a method reference makes a
        // new object, and removal needs this same instance.
        maps.feedbackListeners.add(listener);
        // Checks.require is handed the result of remove, which is false if the listener is no
        // longer in the list.
        resources.add(() -> Checks.require(maps.feedbackListeners.remove(listener), "Handler was not registered"));

        resources.add(() -> chartPane.getChildren().clear());
        resources.add(() -> chart = null);

    }

    private void onFeedbackOnFx(FeedbackMessage message, long receivedTimeNanos, boolean ackRequested) {
        // Messages without an acknowledgement request leave the chart unchanged.
        if (ackRequested) {
            dataSet.setData(message); // Copies the packet
        }
    }

    @Override
    public void close() {
        for (Runnable c : resources) {
            c.run();
        }
    }

    private final static double WIDTH = 640;
    private final static double HEIGHT = 520;

}
