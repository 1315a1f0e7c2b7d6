/*
 * When a custom chart directory exists, fills a grid with one button per readable XML chart file,
 * and each button opens that chart's plot for the selected modules. A file that fails to parse
 * shows up as a disabled text node carrying its file name. Parsing runs on a background thread
 * through CompletableFuture.supplyAsync, and the finished nodes are added to the grid on the FX
 * executor.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.lib.ChartFiles;
import us.galbevio.gui.lib.ChartWindowManager;
import us.galbevio.gui.lib.ConfiguredTraceSet;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.XmlChart;

public class MonitoringCustomController {

    @FXML
    private Parent root;

    @FXML
    private GridPane gridPane;

    // Button layout
    private static final int NUM_COLS = 4;

    /**
     * MonitoringController also calls this to decide whether the custom tab and the log viewer
     * button stay in its UI.
     */
    static boolean isEnabled() {
        return ChartFiles.hasCustomChartDirectory();
    }

    @FXML
    void initialize() {

        // Don't even build the grid if it's not enabled
        if (!ChartFiles.hasCustomChartDirectory())
            return;

        // Parse all of the custom chart files
        CompletableFuture.supplyAsync(() -> {
            final List<Node> nodes = new ArrayList<>();
            // Try-with-resources closes the directory stream. An IOException while reading ends
            // the loop, and the nodes built up to that point are still returned.
            try (DirectoryStream<Path> chartFiles = ChartFiles.getCustomXmlFiles()) {
                for (Path chartFile : chartFiles) {
                    Optional<XmlChart> chart = ChartFiles.tryParseXmlFile(chartFile);
                    if (chart.isEmpty()) {
                        Text err = new Text(chartFile.getFileName().toString());
                        err.setDisable(true);
                        nodes.add(err);
                        continue;
                    }
                    XmlChart xmlChart = chart.get();

                    // Enables when Modules are selected
                    JFXButton btn = new JFXButton(xmlChart.getTitle());
                    // Each chart button stays disabled while no module is selected.
                    btn.disableProperty().bind(selectorService.selectionEmpty());
                    btn.getStyleClass().add("mo-Monitoring_ActionButton");
                    btn.setMaxHeight(Double.MAX_VALUE);
                    btn.setMaxWidth(Double.MAX_VALUE);
                    btn.setPrefWidth(180);
                    btn.setWrapText(true);
                    Supplier tracesSource = ConfiguredTraceSet.supplierFor(xmlChart);
                    // The plotting service builds the handler from the selected modules, the
                    // chart's title and a trace supplier made from the parsed chart.
                    btn.setOnAction(plottingService.createHandler(
                            selectorService.getSelectedModules(),
                            xmlChart.getTitle(),
                            tracesSource));
                    nodes.add(btn);
                }
            } catch (IOException e) {
                // The error is only printed, and whatever nodes were collected still reach the
                // grid.
                System.err.println(e.getMessage());
            }
            return nodes;
        }).thenAcceptAsync(nodes -> {
            int i = 0;
            for (Node node : nodes) {
                // GridPane.add takes the column index before the row index, so i % 4 picks the
                // column and i / 4 the row. Node 5, for example, lands in column 1 of row 1.
                gridPane.add(node, getRow(i), getCol(i));
                GridPane.setHgrow(node, Priority.ALWAYS);
                GridPane.setVgrow(node, Priority.ALWAYS);
                ++i;
            }
        }, FxUtils.fxExecutor);

    }

    /**
     * Gives 0 to 3 and wraps every NUM_COLS nodes.
     */
    private static int getRow(int i) {
        return i % NUM_COLS;
    }

    /**
     * Goes up by one after every NUM_COLS nodes.
     */
    private static int getCol(int i) {
        return i / NUM_COLS;
    }

    @Inject
    ChartWindowManager plottingService;

    @Inject
    ModuleSelection selectorService;

}
