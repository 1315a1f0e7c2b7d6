/*
 * Saves a motor driver's configuration to an XML file the user picks, optionally dropping its ADC
 * board calibration and encoder calibration offsets first. Two toggles, bound both ways to stored
 * boolean settings so the choice persists, decide what is kept. setContent wires the save button
 * for one driver and must be called before the dialog is used. The calibration values are cleared
 * on the passed driver itself before writing.
 */
package us.galbevio.gui.views.scope.dialogs.motordriver;

import java.io.File;
import java.util.Optional;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;

import javax.inject.Inject;

import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.MotorDriver;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.ValueConsumers;
import us.galbevio.gui.views.scope.dialogs.BasicFxmlDialog;

public class SaveMotorDriverXmlDialog extends BasicFxmlDialog {

    public SaveMotorDriverXmlDialog() {
        super("savemotordriverxml.fxml");
    }

    @FXML private ToggleButton adcOffsetsToggle;
    @FXML private ToggleButton encoderOffsetsToggle;

    @FXML private Button saveButton;

    @Inject
    FileDialogs fileChooser;

    @FXML
    void initialize() {

        // Both settings default to false, so offsets are left out unless the user turned them on
        // earlier.
        FxUtils.bindBidirectional(adcOffsetsToggle.selectedProperty(), properties.getBoolean("SAVE_ADC_OFFSETS", false));
        FxUtils.bindBidirectional(encoderOffsetsToggle.selectedProperty(), properties.getBoolean("SAVE_ENCODER_OFFSETS", false));

    }

    public void setContent(MotorDriver driver) {
        saveButton.setOnAction(e -> {

            File file;
            // A null file means the chooser was cancelled; the driver is then left untouched.
            if ((file = fileChooser.saveFile(FxUtils.getEventWindow(e), fileChooser.gainsChooser, "lastDriverConfigChoiceDirectory", ".xml")) == null)
                return;

            if (!adcOffsetsToggle.isSelected())
                driver.setBoardCalibration(null);
            if (!encoderOffsetsToggle.isSelected()) {
                // Encoders that are null are skipped; each of the others loses its calibration
                // offset.
                Optional.ofNullable(driver.getEncoders().getEncoderA1()).ifPresent(encoder -> encoder.setCalibrationOffset(null));
                Optional.ofNullable(driver.getEncoders().getEncoderA2()).ifPresent(encoder -> encoder.setCalibrationOffset(null));
                Optional.ofNullable(driver.getEncoders().getEncoderB1()).ifPresent(encoder -> encoder.setCalibrationOffset(null));
                Optional.ofNullable(driver.getEncoders().getEncoderB2()).ifPresent(encoder -> encoder.setCalibrationOffset(null));
            }

            // Write failures are shown to the user instead of being propagated. The driver keeps
            // any calibration values already cleared above.
            try {
                new ValueConsumers().writeXml(driver, file);
            } catch (Exception ex) {
                RingCounter.showError(ex);
                return;
            }

        });
    }
}
