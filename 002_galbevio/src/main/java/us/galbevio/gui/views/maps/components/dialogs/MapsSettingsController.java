/*
 * Connects the map settings dialog to the shared app state and the maps connection. Toggles and
 * the unit choice are bound both ways to state properties. The address field is checked as IPv4,
 * triggers a connect whenever its text parses, and is rechecked when connection status changes.
 * Sound velocity and log directory go through handlers that write to state only on a parsable
 * value or a chosen directory.
 */
package us.galbevio.gui.views.maps.components.dialogs;

import com.jfoenix.controls.JFXComboBox;

import java.io.File;
import java.util.Optional;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;

import javax.inject.Inject;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.ValidationBindings;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.utils.UtLiveChart;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class MapsSettingsController extends FxController {

    @Override
    public void initializeFx() {

        // Internal
        hiddenToggle.selectedProperty().bindBidirectional(state.showInternalOptionsProperty());

        // Navigation
        enableNavigationToggle.selectedProperty().bindBidirectional(state.enableNavigationProperty());

        // Map requests
        enableMapRequestToggle.selectedProperty().bindBidirectional(state.enableMapRequestProperty());

        // Maps address
        {
            ValidationSupport validation = ValidationBindings.createValidationSupport();
            // Text that is not IPv4 is an error; a well-formed address only warns while the
            // connection is down, so the result depends on live status as well as the text.
            validation.registerValidator(addressField, true, (Control ctrl, String text) -> {
                if(!Addresses.isIpv4Address(text))
                    return ValidationResult.fromErrorIf(ctrl, "Expected IPv4 address", true);
                return ValidationResult.fromWarningIf(ctrl, "IPv4 address is not reachable", !maps.connected.get());
            });
            // The text does not change when the connection does, so a link coming up or dropping
            // reruns the check to add or clear the reachability warning.
            FxUtils.runOnChange(validation::revalidate, maps.connected);
            // Binding copies the stored address into the field before the listener below exists,
            // so that initial value bypasses it; the explicit call after the listener connects to
            // it once.
            addressField.textProperty().bindBidirectional(state.mapsAddressProperty());
            addressField.textProperty().addListener((obs, o, n) -> {
                ParseUtils.toInet4Address(n).ifPresent(maps::connect);
            });
            ParseUtils.toInet4Address(addressField.getText()).ifPresent(maps::connect);
        }


        // Unit choice
        unitChoice.valueProperty().bindBidirectional(state.unitLabelProperty());

        // Speed of sound
        {
            ValidationSupport validation = ValidationBindings.createValidationSupport();
            validation.registerValidator(soundVelocity, ParseUtils.FINITE_DOUBLE_VALIDATOR);
            // The chart button stays disabled while the velocity text is not a finite number.
            showUtBtn.disableProperty().bind(validation.invalidProperty());
            showUtBtn.setOnAction(e -> {
                Stage stage = UtLiveChart.createStage();
                stage.show();
                stage.toFront();
            });
            // Filled from state before the listener is attached, so this text is not written back;
            // afterwards only text that parses updates state, and bad text leaves the last good
            // value.
            soundVelocity.setText(Double.toString(state.getSoundVelocity()));
            soundVelocity.textProperty().addListener((obs, o, n) -> {
                Double val = ParseUtils.tryParseDouble(n);
                if (val != null) state.setSoundVelocity(val);
            });
        }

        // Log directory
        resetLogDirBtn.setOnAction(e -> state.resetLogDirectory());
        setLogDirBtn.setOnAction(e -> {
            // The chooser opens at the current log directory, creating it first if missing; a null
            // initial directory lets the chooser use its own default.
            File parent = new File(state.getLogDirectory());
            if (!parent.exists() && !parent.mkdirs()) parent = null; // avoid exception due to invalid dir
            DirectoryChooser chooser = new DirectoryChooser();
            chooser.setTitle("Select directory");
            chooser.setInitialDirectory(parent);
            // A cancelled chooser returns null, which leaves the log directory unchanged.
            Optional.ofNullable(chooser.showDialog(FxUtils.getEventWindow(e)))
                    .map(File::getAbsolutePath)
                    .ifPresent(state::setLogDirectory);
        });

    }

    public Button getCloseBtn() {
        return closeBtn;
    }

    public MapsAppState getState() {
        return state;
    }

    @Inject
    MapsCommunicationService maps;

    @Inject
    MapsAppState state;

    @FXML
    private JFXComboBox<String> unitChoice;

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

}
