/*
 * Fills a grid of plot buttons from the XML chart files in the selected custom chart directory.
 * Buttons are built off the FX thread, then laid out through FxUtil.fxExecutor, and the reload
 * button stays disabled in between. A reload runs at start, on each change of the selected
 * directory and on each reload click. Charts that load get buttons opening a chart for the
 * selected modules; files that fail get a button marked invalid that shows the error when clicked.
 */
package us.galbevio.gui.views.scope.components;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import javax.inject.Inject;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.buttons.HActionButton;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.ChartDirectoryManager;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.PlottingService;
import us.galbevio.gui.lib.ScopeChartModel;

public class MonitoringCustomController {

    @FXML private Parent root;

    @FXML private GridPane gridPane;

    @FXML private Button reloadFilesBtn;

    private static final int NUM_COLS = 4;

    // injects
    @Inject
    PlottingService plottingService;
    @Inject
    DeviceSelection selectorService;
    @Inject
    ChartDirectoryManager customChartDirectory;

    private List<Node> createButtonsFromCustomXml() {

        var nodes = new ArrayList<Node>();
        // forEachXml takes one callback per loaded chart and one per failure, which receives the
        // file and its error message. Both add to the same list, so the button order follows the
        // order in which the callbacks run.
        customChartDirectory.forEachXml(chart -> {
            HActionButton button = Css.addClass(new HActionButton(), "btn-PlotButton");
            button.setText(chart.getTitle());
            var action = ScopeChartModel.createFactory(chart);
            var handler = plottingService.createChartHandler(
                    selectorService.getSelectedModules(), chart.getTitle(), action);
            button.setOnAction(handler);
            nodes.add(button);
        }, (file, errMessage) -> {
            HActionButton button = Css.addClass(new HActionButton(), "btn-PlotButton");
            button.pseudoClassStateChanged(Css.CLASS_INVALID, true);
            button.setText(file.getFileName().toString());
            button.setOnAction(event -> AlertUtil.showError(errMessage, FxUtil.getWindow(event)));
            nodes.add(button);
        });
        return nodes;

    }

    private void layoutButtonsOnGrid(List<Node> buttonNodes) {
        // runs on the fx thread
        gridPane.getChildren().clear();
        int i = 0;
        for (Node n : buttonNodes) {
            // The first argument of GridPane.add is the column index, so getRow supplies the
            // column (i % 4) and getCol the row (i / 4). Buttons therefore fill four columns left
            // to right, then wrap; for example, i = 5 lands in column 1 of row 1.
            gridPane.add(n, getRow(i), getCol(i));
            GridPane.setHgrow(n, Priority.ALWAYS);
            GridPane.setVgrow(n, Priority.ALWAYS);
            ++i;
        }
    }

    private void reloadFilesAsync() {
        reloadFilesBtn.setDisable(true);
        // The grid is emptied at once so that stale buttons disappear while the new ones are being
        // built.
        gridPane.getChildren().clear();

        // create the buttons in the background, then lay them out on the fx thread
        CompletableFuture.supplyAsync(this::createButtonsFromCustomXml)
                .thenAcceptAsync(this::layoutButtonsOnGrid, FxUtil.fxExecutor)
                .thenRun(() -> reloadFilesBtn.setDisable(false));
    }

    @FXML
    void initialize() {
        // The grid is disabled while no device is selected, since each chart handler is created
        // for the selected modules.
        gridPane.disableProperty().bind(selectorService.selectionEmpty());
        customChartDirectory.selectedDirectoryProperty().addListener(c -> reloadFilesAsync());
        reloadFilesBtn.setOnAction(event -> reloadFilesAsync());
        reloadFilesAsync();
    }

    private static int getRow(int i) {
        return i % NUM_COLS;
    }

    private static int getCol(int i) {
        return i / NUM_COLS;
    }

}
