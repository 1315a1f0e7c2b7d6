/*
 * Displays a calibration result in its own window: up to two charts and a read-only table of named
 * values with comments. Charts and rows stay hidden until a setter or addResult fills them. Once
 * the pane is in a scene, the save shortcut asks for a file and writes whatever matFileSupplier
 * returns as a MAT file, but only when a supplier is set.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import de.gsi.chart.Chart;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;


import lombok.Setter;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.FxmlUtils;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.MatFile;
import us.galbevio.gui.lib.MatFileWriter;

public class CalibrationResultDialog extends AnchorPane implements Initializable {

    public CalibrationResultDialog() {
        FxmlUtils.loadFxmlIntoRoot(this, "calibrationresultdialog.fxml");
    }

    public void setPrimaryChart(Chart chart) {
        // setAll replaces any chart already there, so calling this again swaps the chart instead
        // of adding a second one.
        chartPane.getChildren().setAll(FxUtils.anchorFill(chart));
        chartPane.setVisible(true);
    }

    public void setSecondaryChart(Chart chart) {
        chartPane2.getChildren().setAll(FxUtils.anchorFill(chart));
        chartPane2.setVisible(true);
    }

    /**
     * Prints the full double via String.valueOf, for example 0.1 as "0.1". The field is read-only
     * but still allows the text to be selected and copied.
     */
    public void addResult(String name, double value, String comment) {
        Text nameField = Css.addClass(new Text(name), "param-name");
        TextField valueField = Css.addClass(new TextField(String.valueOf(value)), "param-input");
        valueField.setEditable(false);
        Text commentField = Css.addClass(new Text(comment), "param-name");
        resultGrid.addRow(resultGrid.getRowCount(), nameField, valueField, commentField);
        resultGrid.setVisible(true);
    }

    @FXML private AnchorPane root;
    @FXML private AnchorPane chartPane;
    @FXML private AnchorPane chartPane2;
    @FXML private HBlock resultSection;
    @FXML private GridPane resultGrid;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {

        // Figure visibility
        chartPane.setVisible(false);
        chartPane2.setVisible(false);
        resultGrid.setVisible(false);
        FxUtils.bindManagedToVisible(chartPane, chartPane2, resultGrid);

        // Save file to mat
        FxUtils.whenSceneReady(root, scene -> {
            scene.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
                // Without a supplier the key event passes through untouched.
                if (matFileSupplier != null && KeyShortcuts.saveShortcut.match(e)) {
                    // Cancelling the file chooser returns null, so nothing is written, but the
                    // shortcut is still consumed.
                    final File file = fileChooser.showSaveDialog(scene.getWindow());
                    if (file != null) {
                        try {
                            // The supplier is called only after a file has been chosen, and write
                            // errors are shown as an alert instead of propagating.
                            MatFileWriter.write(matFileSupplier.get(), file);
                        } catch (IOException ioEx) {
                            Alerts.showError(ioEx);
                        }
                    }
                    e.consume();
                }
            });
        });
    }

    @Setter
    Supplier<MatFile> matFileSupplier;

    /**
     * A single chooser is reused for every save in this dialog.
     */
    private final FileChooser fileChooser = new FileChooser();

}
