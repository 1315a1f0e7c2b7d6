/*
 * Fills a grid with one plot button per chart definition in the selected custom chart directory,
 * and rebuilds the grid whenever that directory changes. Buttons are built in a background task
 * and placed in the grid on the UI executor. Definitions that fail to load still get a button, and
 * clicking it shows their error.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import javax.inject.Inject;

import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.ModuleSelector;
import us.galbevio.gui.lib.AppState;
import us.galbevio.gui.lib.ChartSeriesFactory;
import us.galbevio.gui.lib.ChartDirectoryManager;
import us.galbevio.gui.lib.FxUtils;

public class MonitoringCustomController {
    @FXML
    private Parent root;

    @FXML
    private GridPane gridPane;

    /**
     * Number of buttons per grid row before wrapping to the next row.
     */
    private static final int NUM_COLS = 4;

    @FXML
    void initialize() {

        // Any change to the selected directory triggers a full rebuild.
        customChartDirectory.selectedDirectoryProperty().addListener(observable ->
            reloadFiles()
        );

        // Initial load for the directory selected at startup.
        reloadFiles();
    }

    private void reloadFiles() {
        // supplyAsync without an executor scans the directory on the common fork-join pool, and
        // the grid itself is not touched in this stage.
        CompletableFuture.supplyAsync(() -> {

            // gather all buttons that may be created
            List<Node> controlList = new ArrayList<>();
            customChartDirectory.forEachXml(chart -> {
                JFXButton button = new JFXButton(chart.getTitle());
                // Disabled while no module is selected; the click action comes from
                // createPlotAction with the selector's selected modules and the chart title.
                button.disableProperty().bind(selectorService.selectionEmpty());
                button.getStyleClass().add("mo-Monitoring_ActionButton");
                button.setMaxHeight(Double.MAX_VALUE);
                button.setMaxWidth(Double.MAX_VALUE);
                button.setPrefWidth(180);
                button.setWrapText(true);
                Supplier seriesSupplier = ChartSeriesFactory.createSeriesSupplier(chart);
                button.setOnAction(plottingService.createPlotAction(
                        selectorService.getSelectedModules(), chart.getTitle(), seriesSupplier));
                controlList.add(button);
            }, (path, message) -> {
                JFXButton button = new JFXButton(path.getFileName().toString());
                button.setOnAction(event -> RingCounter.showError(message, FxUtils.getEventWindow(event)));
                controlList.add(button);
            });
            return controlList;

        }).thenAcceptAsync(controlList -> {
            // Add to grid on main thread
            int index = 0;
            // Clearing first replaces the previous buttons instead of appending to them.
            gridPane.getChildren().clear();
            for (Node node : controlList) {
                // index % 4 is passed as the column argument and index / 4 as the row, so index 5
                // lands in column 1 of row 1.
                gridPane.add(node, getRow(index), getCol(index));
                GridPane.setHgrow(node, Priority.ALWAYS);
                GridPane.setVgrow(node, Priority.ALWAYS);
                index++;
            }
        }, FxUtils.uiExecutor);
    }

    private static int getRow(int index) { return index % NUM_COLS; }
    private static int getCol(int index) { return index / NUM_COLS; }

    @Inject AppState plottingService;
    @Inject ModuleSelector selectorService;
    @Inject ChartDirectoryManager customChartDirectory;
}
