package us.galbevio.gui.views.scope.dialogs.motordriver;

import java.io.File;
import java.util.Optional;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;

import javax.inject.Inject;

import us.galbevio.gui.lib.ahb;
import us.galbevio.gui.lib.aib;
import us.galbevio.gui.lib.azz;
import us.galbevio.gui.lib.bcf;
import us.galbevio.gui.lib.bgt;
import us.galbevio.gui.views.scope.dialogs.BasicFxmlDialog;

public class SaveMotorDriverXmlDialog extends BasicFxmlDialog {

    public SaveMotorDriverXmlDialog() {
        super("savemotordriverxml.fxml");
    }

    @FXML private ToggleButton adcOffsetsToggle;
    @FXML private ToggleButton encoderOffsetsToggle;

    @FXML private Button saveButton;

    @Inject
    bcf fileChooser;

    @Inject
    azz notificationService;

    @FXML
    void initialize() {

        // The toggle state is tied to the stored property, which defaults to unselected.
        bgt.a(adcOffsetsToggle.selectedProperty(), properties.getBoolean("SAVE_ADC_OFFSETS", false));
        bgt.a(encoderOffsetsToggle.selectedProperty(), properties.getBoolean("SAVE_ENCODER_OFFSETS", false));

    }

    public void setContent(aib driver) {
        saveButton.setOnAction(e -> {

            File file;
            if ((file = fileChooser.g(bgt.a(e))) == null)
                return;

            // This clears the calibration on the driver object passed in, not on a copy, so later
            // uses of the same driver see it removed.
            if (!adcOffsetsToggle.isSelected())
                driver.setBoardCalibration(null);
            if (!encoderOffsetsToggle.isSelected()) {
                // Encoders may be absent; only present ones have their offset cleared.
                Optional.ofNullable(driver.getEncoders().getEncoderA1()).ifPresent(encoder -> encoder.setCalibrationOffset(null));
                Optional.ofNullable(driver.getEncoders().getEncoderA2()).ifPresent(encoder -> encoder.setCalibrationOffset(null));
                Optional.ofNullable(driver.getEncoders().getEncoderB1()).ifPresent(encoder -> encoder.setCalibrationOffset(null));
                Optional.ofNullable(driver.getEncoders().getEncoderB2()).ifPresent(encoder -> encoder.setCalibrationOffset(null));
            }

            // Any failure is reported through the notification service rather than thrown, and the
            // dialog is left open.
            try {
                new ahb().writeXml(driver, file);
            } catch (Exception ex) {
                notificationService.f(ex);
                return;
            }

        });
    }
}
