/*
 * Shows a calibration result, loaded from calibrationresultdialog.fxml, with up to two charts, a
 * grid of named values with comments, and an optional save action. The charts, grid and save
 * button start hidden and become visible as content arrives. Saving needs a supplier set through
 * setMatFileSupplier. It asks FileDialogs for a destination, writes the supplier's value there
 * with MatrixShape.a and reports an IOException to notificationService. The keyboard shortcut in
 * initialize triggers the same save, but only while a supplier is set.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import io.fair_acc.chartfx.Chart;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.lib.ate;
import us.galbevio.gui.lib.azz;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.FxmlUtils;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.MatrixShape;
import us.galbevio.gui.lib.bog;

public class CalibrationResultDialog extends AnchorPane implements Initializable{

    @FXML
    private AnchorPane chartPane;
    @FXML
    private AnchorPane chartPane2;
    @FXML
    private GridPane resultGrid;
    @FXML
    private HBlock resultSection;
    @FXML
    private AnchorPane root;
    @FXML
    private Button saveButton;

    /**
     * One formatter instance is reused for every finite Double passed to addResult.
     */
    private final ate numberFormat = ate.a();

    /**
     * Stays null until setMatFileSupplier is called; while null the save button is hidden and the
     * shortcut does nothing.
     */
    Supplier<bog> matFileSupplier;

    @Inject FileDialogs fileChooser;
    @Inject azz notificationService;

    public CalibrationResultDialog() {
        FxmlUtils.a(this, "calibrationresultdialog.fxml");
    }

    public void setPrimaryChart(Chart chart) {
        // setAll replaces any chart set earlier, so calling this again swaps the primary chart
        // rather than adding a second one.
        chartPane.getChildren().setAll(FxUtils.c(chart));
        chartPane.setVisible(true);
    }

    public void setSecondaryChart(Chart chart) {
        chartPane2.getChildren().setAll(FxUtils.c(chart));
        chartPane2.setVisible(true);
    }

    public void addResult(String name, Object result, String comment) {

        String value;
        // Non-finite doubles get fixed text: NEGATIVE_INFINITY shows as "-Inf". Values that are
        // not Double, including Float, go through String.valueOf.
        if (result instanceof Double) {
            double number = (Double) result;
            if (Double.isNaN(number)) {
                value = "NaN";
            } else if (Double.isInfinite(number)) {
                value = number == Double.POSITIVE_INFINITY ? "Inf" : "-Inf";
            } else {
                numberFormat.k(number);
                numberFormat.aH();
                value = numberFormat.g.toString();
            }
        } else {
            value = String.valueOf(result);
        }

        Text nameLabel = Css.addClass(new Text(name), "param-name");
        TextField valueText = Css.addClass(new TextField(value), "param-input");
        valueText.setEditable(false);
        Text commentText = Css.addClass(new Text(comment), "param-name");
        // The new row goes below the rows already present.
        resultGrid.addRow(resultGrid.getRowCount(), nameLabel, valueText, commentText);
        resultGrid.setVisible(true);
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        saveButton.setVisible(false);
        chartPane.setVisible(false);
        chartPane2.setVisible(false);
        resultGrid.setVisible(false);

        FxUtils.a(chartPane, chartPane2, resultGrid, saveButton);
        saveButton.setOnAction(e -> saveResults());

        // Add keyboard accelerators
        FxUtils.a(root, scene -> {
            // The filter runs on the scene before controls receive the key. A matching press is
            // consumed only when a save actually runs.
            scene.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
                if (matFileSupplier != null && KeyShortcuts.b_4.match(event)) {
                    saveResults();
                    event.consume();
                }
            });
        });
    }

    private void saveResults() {
        // If root is missing or not yet in a window, the file dialog gets a null owner.
        Window window = Optional.ofNullable(root)
                .map(Node::getScene)
                .map(Scene::getWindow).orElse(null);
        File dst = fileChooser.e(window);
        // A null destination means no file was chosen, and nothing is written.
        if (dst != null) {
            try {
                MatrixShape.a(matFileSupplier.get(), dst);
            } catch (IOException ex) {
                notificationService.f(ex);
            }
        }
    }

    public void setMatFileSupplier(Supplier<bog> supplier) {
        // The button's visibility follows whether a supplier exists; passing null hides it again.
        saveButton.setVisible(supplier != null);
        matFileSupplier = supplier;
    }

}
