/*
 * Wires the maps settings dialog to MapsAppState. Toggles and the unit choice are bound
 * bidirectionally, and the address, sound velocity and log directory are kept in sync through
 * listeners and button handlers. The address field must hold an IPv4 address and shows a warning
 * while the maps service is disconnected. Every edit that parses as an address starts a connect
 * attempt.
 */
package us.galbevio.gui.views.maps.components.dialogs;

import java.io.File;
import java.util.Optional;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.DialogController;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.ToggleBindings;
import us.galbevio.gui.lib.Validators;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.utils.UtLiveChart;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class MapsSettingsController extends DialogController {

    @Override
    public void initializeFx() {
        showLiveMapToggle.selectedProperty().bindBidirectional(state.showLiveMapProperty());
        hiddenToggle.selectedProperty().bindBidirectional(state.showInternalOptionsProperty());
        enableNavigationToggle.selectedProperty().bindBidirectional(state.enableNavigationProperty());
        enableMapRequestToggle.selectedProperty().bindBidirectional(state.enableMapRequestProperty());

        // Maps address, validate with connectivity
        ValidationSupport validator = Validators.createValidationSupport();
        // Non-IPv4 text is an error. A well-formed address only warns, and only while
        // maps.connected is false.
        validator.registerValidator(addressField, true, (Control control, String str) -> {
            if (!Addresses.isValid(str)) {
                return ValidationResult.fromErrorIf(control, "Expected IPv4 address", true);
            } else {
                return ValidationResult.fromWarningIf(control, "IPv4 address is not reachable", !maps.connected.get());
            }
        });
        // Revalidating on each connection change lets the warning appear or clear without the user
        // editing the field.
        ToggleBindings.runOnChange(validator::revalidate, maps.connected);
        // The binding copies the state's address into the field before the listener exists, so
        // that initial value never reaches the listener, which is why the explicit connect below
        // is needed.
        addressField.textProperty().bindBidirectional(state.mapsAddressProperty());
        addressField.textProperty().addListener((observable, oldValue, newValue) -> {
            ParseUtils.toInet4Address(newValue).ifPresent(maps::connect);
        });
        ParseUtils.toInet4Address(addressField.getText()).ifPresent(maps::connect);

        // Units
        unitChoice.valueProperty().bindBidirectional(state.unitLabelProperty());

        // Underwater tracking
        ValidationSupport utValidator = Validators.createValidationSupport();
        utValidator.registerValidator(soundVelocity, ParseUtils.FINITE_DOUBLE_VALIDATOR);
        // The tracking chart cannot be opened while the sound velocity text is not a finite
        // number.
        showUtBtn.disableProperty().bind(utValidator.invalidProperty());
        showUtBtn.setOnAction(event -> {
            Stage utStage = UtLiveChart.createStage();
            utStage.show();
            utStage.toFront();
        });
        // Set before the listener is attached, so loading the value does not write it back to
        // state.
        soundVelocity.setText(Double.toString(state.getSoundVelocity()));
        soundVelocity.textProperty().addListener((observable, oldValue, newValue) -> {
            // Unparsable text is ignored, and state keeps the last valid velocity.
            Double value = ParseUtils.tryParseDouble(newValue);
            if (value != null) state.setSoundVelocity(value);
        });

        // Recording files
        resetLogDirBtn.setOnAction(event -> {
            state.resetLogDirectory();
        });
        setLogDirBtn.setOnAction(event -> {

            // Set default directory if we can
            File defaultDirectory = new File(state.getLogDirectory());
            // If the saved directory is missing and cannot be created, the initial directory is
            // null, leaving the chooser's start location at its default.
            if (!defaultDirectory.exists() && !defaultDirectory.mkdirs()) {
                defaultDirectory = null;
            }

            DirectoryChooser chooser = new DirectoryChooser();
            chooser.setTitle("Select directory");
            chooser.setInitialDirectory(defaultDirectory);
            // A cancelled dialog returns null, so the Optional is empty and the stored directory
            // stays unchanged.
            Optional.ofNullable(chooser.showDialog(ToggleBindings.windowOf(event)))
                    .map(File::getAbsolutePath)
                    .ifPresent(state::setLogDirectory);
        });
    }

    public MapsAppState getState() {
        return state;
    }

    public Button getCloseBtn() {
        return closeBtn;
    }

    @FXML
    private ComboBox<String> unitChoice;

    @FXML
    private TextField addressField;

    @FXML
    private ToggleButton enableNavigationToggle;

    @FXML
    private ToggleButton enableMapRequestToggle;

    @FXML
    private ToggleButton hiddenToggle;

    @FXML
    private Button showUtBtn;

    @FXML
    private Button closeBtn;

    @FXML
    private Button resetLogDirBtn;

    @FXML
    private Button setLogDirBtn;

    @FXML
    private TextField soundVelocity;

    @FXML
    private ToggleButton showLiveMapToggle;

    @Inject
    MapsCommunicationService maps;

    @Inject
    MapsAppState state;

}
