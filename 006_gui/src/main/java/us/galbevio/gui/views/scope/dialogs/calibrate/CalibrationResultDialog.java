package us.galbevio.gui.views.scope.dialogs.calibrate;

import io.fair_acc.chartfx.Chart;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;

import javax.inject.Inject;

import lombok.Setter;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.FxmlLoader;
import us.galbevio.gui.lib.MatFile;
import us.galbevio.gui.lib.MatFileWriter;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.NumberFormatter;

/**
 * Popup view with one or two charts and a table of result values. Ctrl/Cmd-save writes the data to
 * a MAT file when a supplier is set.
 */
public class CalibrationResultDialog extends AnchorPane implements Initializable {

    public CalibrationResultDialog() {
        FxmlLoader.load(this, "calibrationresultdialog.fxml");
    }

    public void setPrimaryChart(Chart chart) {
        // setAll replaces any chart that was set before.
        chartPane.getChildren().setAll(FxUtil.wrapChart(chart));
        chartPane.setVisible(true);
    }

    public void setSecondaryChart(Chart chart) {
        chartPane2.getChildren().setAll(FxUtil.wrapChart(chart));
        chartPane2.setVisible(true);
    }

    public void addResult(String name, double value, String comment) {
        Text nameField = Css.addClass(new Text(name), "param-name");
        // Values use the default number format, so they are not rounded the way the main dialog's
        // grid is.
        TextField valueField = Css.addClass(new TextField(numberFormat.format(value)), "param-input");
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
        FxUtil.bindManagedToVisible(chartPane, chartPane2, resultGrid);

        // Save file to mat
        FxUtil.onSceneSet(root, (Consumer<Scene>) scene -> {
            scene.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
                // With no supplier set, the save key combination is not consumed and passes on to
                // other handlers.
                if (matFileSupplier != null && EventUtil.SAVE_COMBINATION.match(e)) {
                    final File file = fileChooser.showSaveDialog(scene.getWindow());
                    if (file != null) {
                        try {
                            MatFileWriter.write(matFileSupplier.get(), file);
                        } catch (IOException ioEx) {
                            notificationService.notifyError(ioEx);
                        }
                    }
                    // The event is consumed even when the file dialog is cancelled, so nothing
                    // else reacts to the same key press.
                    e.consume();
                }
            });
        });
    }

    @Setter
    Supplier<MatFile> matFileSupplier;

    @Inject
    FileChooserHelper fileChooser;

    @Inject
    NotificationService notificationService;

    private final NumberFormatter numberFormat = NumberFormatter.getDefault();

}
