/*
 * Connects the maps settings dialog's controls to the shared app state and the maps model. Toggle
 * buttons, the address field, the unit box and the log directory are all kept in the app state.
 * The address field is checked as IPv4: an unreachable address gives a warning, and any parseable
 * text is passed to the model as the new address. The sound velocity field writes each parseable
 * value to the state and enables the live chart button only while its text is valid. The log
 * directory can be reset or picked with a directory chooser.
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

import lombok.Getter;

import org.controlsfx.validation.ValidationResult;
import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.MapsModel;
import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.ValidationUtil;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.IpUtil;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.utils.UtLiveChart;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class MapsSettingsController extends BaseFxmlController {

    @Override
    public void initializeFx() {
        // Bind toggles to the app state
        showLiveMapToggle.selectedProperty().bindBidirectional(state.showLiveMapProperty());
        showDefaultSourcesToggle.selectedProperty().bindBidirectional(state.showBuiltinSourcesProperty());
        showCustomSourcesToggle.selectedProperty().bindBidirectional(state.showCustomSourcesProperty());
        showCustomProbesToggle.selectedProperty().bindBidirectional(state.showCustomProbesProperty());
        hiddenToggle.selectedProperty().bindBidirectional(state.showInternalOptionsProperty());
        enableNavigationToggle.selectedProperty().bindBidirectional(state.enableNavigationProperty());
        enableMapRequestToggle.selectedProperty().bindBidirectional(state.enableMapRequestProperty());

        // Setup Validation Support
        ValidationSupport ipValidation = ValidationUtil.create();
        // Text that is not IPv4 is an error. A valid address gets only a warning, and only while
        // the model reports it unreachable.
        ipValidation.registerValidator(addressField, true, (Control control, String ip) -> {

            // Basic parsing
            if (!IpUtil.isIpv4(ip)) {
                return ValidationResult.fromErrorIf(control, "Expected IPv4 address", true);
            }

            // Reachability check
            return ValidationResult.fromWarningIf(control, "IPv4 address is not reachable", !maps.reachable.get());
        });
        // The reachability warning depends on model state rather than on the text, so the
        // validation is run again whenever reachable changes.
        FxUtil.bindChanges(ipValidation::revalidate, maps.reachable);

        // Setup address entry
        addressField.textProperty().bindBidirectional(state.mapsAddressProperty());
        // Only text that parses as IPv4 reaches the model, so partial or invalid input leaves the
        // previous address in place.
        addressField.textProperty().addListener((obs, old, current) -> ParseUtils.toInet4Address(current).ifPresent(maps::setAddress));
        // The listener fires only on later edits, so the address restored from the state is
        // applied here once.
        ParseUtils.toInet4Address(addressField.getText()).ifPresent(maps::setAddress);

        // Unit entry
        unitChoice.valueProperty().bindBidirectional(state.unitLabelProperty());

        // Sound Velocity Validation & Properties
        ValidationSupport utValidation = ValidationUtil.create();
        utValidation.registerValidator(soundVelocity, ParseUtils.FINITE_DOUBLE_VALIDATOR);
        // The live chart button is disabled while the velocity text is not a finite number.
        showUtBtn.disableProperty().bind(utValidation.invalidProperty());

        // Buttons
        showUtBtn.setOnAction(e -> {
            Stage stage = UtLiveChart.createStage();
            FxUtil.trackStage(stage);
            stage.toFront();
        });
        // The field is filled before the listener is added. Afterwards, only text that parses is
        // saved, so invalid text leaves the stored velocity as it was.
        soundVelocity.setText(Double.toString(state.getSoundVelocity()));
        soundVelocity.textProperty().addListener((obs, old, current) -> {
            Double velocity = ParseUtils.tryParseDouble(current);
            if (velocity != null) state.setSoundVelocity(velocity);
        });
        resetLogDirBtn.setOnAction(e -> state.resetLogDirectory());
        setLogDirBtn.setOnAction(e -> {
            File dir = new File(state.getLogDirectory());
            // If the stored directory is missing and cannot be created, the chooser opens with no
            // initial directory and falls back to its default location.
            if (!dir.exists() && !dir.mkdirs()) dir = null;
            DirectoryChooser dirChooser = new DirectoryChooser();
            dirChooser.setTitle("Select directory");
            dirChooser.setInitialDirectory(dir);
            // A cancelled chooser returns null, so the stored directory is left as it was;
            // otherwise the absolute path of the chosen directory is stored.
            Optional.ofNullable(dirChooser.showDialog(FxUtil.windowOf(e)))
                    .map(File::getAbsolutePath)
                    .ifPresent(state::setLogDirectory);
        });

    }

    @Getter
    @FXML
    private Button closeBtn;

    @FXML
    private ToggleButton hiddenToggle;
    @FXML
    private ToggleButton showLiveMapToggle;
    @FXML
    private ToggleButton showDefaultSourcesToggle;
    @FXML
    private ToggleButton showCustomSourcesToggle;
    @FXML
    private ToggleButton showCustomProbesToggle;
    @FXML
    private ToggleButton enableMapRequestToggle;
    @FXML
    private ToggleButton enableNavigationToggle;
    @FXML
    private Button resetLogDirBtn;
    @FXML
    private Button setLogDirBtn;

    @FXML
    private TextField addressField;

    @FXML
    private ComboBox<String> unitChoice;
    @FXML
    private TextField soundVelocity;
    @FXML
    private Button showUtBtn;

    @Inject
    MapsModel maps;

    @Getter
    @Inject
    MapsAppState state;

}
