/*
 * JavaFX controller for the measurement setup view: it loads the flaw detector, position source,
 * encoder address and probe offsets from shared state, and sends them to the maps service as one
 * settings request. initializeFx fills the toggles and fields from MapsAppState and EncoderState,
 * then adds listeners and bidirectional bindings that write user edits back. Pressing Set Config
 * runs setConfiguration, which builds the request from that state and the probe tabs. hasSetConfig
 * becomes true when the service answers. Later edits to the toggles or probe offsets clear it, and
 * Continue is only enabled while it is true.
 */
package us.galbevio.gui.views.maps.components;

import static java.lang.Math.cos;
import static java.lang.Math.sin;

import com.jfoenix.controls.JFXButton;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.Addresses;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.EncoderType;
import us.galbevio.gui.lib.FxController;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.Ipv4Addresses;
import us.galbevio.gui.lib.MachineConfig;
import us.galbevio.gui.lib.MapsCommunicationService;
import us.galbevio.gui.lib.PulserSettings;
import us.galbevio.gui.lib.PulserType;
import us.galbevio.gui.lib.SettingsRequest;
import us.galbevio.gui.lib.DeviceSearchRequest;
import us.galbevio.gui.lib.DeviceTarget;
import us.galbevio.gui.lib.TransformConfig;
import us.galbevio.gui.lib.TransformType;
import us.galbevio.gui.lib.Transform3D;
import us.galbevio.gui.lib.ValidationBindings;
import us.galbevio.gui.views.maps.EncoderState;
import us.galbevio.gui.views.maps.EncoderState.FlawDetectorType;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.components.dialogs.MapsSettingsController;
import us.galbevio.gui.views.maps.hrdf.RobotSource;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class ConfigurationController extends FxController {

    @FXML
    private javafx.scene.control.ToggleGroup flawDetectorToggle;
    @FXML
    private javafx.scene.control.ToggleButton flawDetectorQuadrature;
    @FXML
    private javafx.scene.control.ToggleButton flawDetectorZetec2;
    @FXML
    private javafx.scene.control.ToggleButton flawDetectorZetec3;
    @FXML
    private javafx.scene.control.ToggleButton flawDetectorIntegrated;
    @FXML
    private TextField addressField;
    @FXML
    private javafx.scene.control.ToggleGroup positionSourceToggle;
    @FXML
    private javafx.scene.control.ToggleButton source10dof;
    @FXML
    private javafx.scene.control.ToggleButton source7dofLong;
    @FXML
    private javafx.scene.control.ToggleButton source7dofShort;
    @FXML
    private javafx.scene.control.ToggleButton source9dof;
    @FXML
    private javafx.scene.control.ToggleButton sourceMobileIO;
    @FXML
    private JFXButton continueBtn;
    @FXML
    private JFXButton setConfigBtn;
    @FXML
    private TextField probeRx;
    @FXML
    private TextField probeRy;
    @FXML
    private TextField probeRz;
    @FXML
    private TextField probeX;
    @FXML
    private TextField probeY;
    @FXML
    private TextField probeZ;
    @FXML
    private TextField probeWidth;
    @FXML
    private Tab probeTabContact;
    @FXML
    private Tab probeTabCustom;
    @FXML
    private Tab probeTabPaut;
    @FXML
    private TabPane probeTabPane;
    @FXML
    private Button settingsBtn;
    @FXML
    private Pane settingsDialog;
    @FXML
    private MapsSettingsController settingsDialogController;

    @Inject
    DialogHelper dialogService;

    @Inject
    MapsCommunicationService maps;

    @Inject
    MapsAppState state;

    @Inject
    EncoderState encoderState;

    @Inject
    DialogPresenter notifications;

    /**
     * Bound in initializeFx to be true whenever the Custom probe tab is not selected, and exposed
     * through the accessor pair below.
     */
    BooleanProperty disableEdits = new SimpleBooleanProperty(false);
    public boolean isDisableEdits() {
        return disableEdits.get();
    }
    public BooleanProperty disableEditsProperty() {
        return disableEdits;
    }

    /**
     * Set true only in the sendRequest callback and set false by any change to either toggle group
     * or the six probe offset and rotation fields; probe width and encoder address edits leave it
     * unchanged.
     */
    BooleanProperty hasSetConfig = new SimpleBooleanProperty(false);

    @Override
    public void initializeFx() {

        settingsBtn.setOnAction(event -> dialogService.showDialog(settingsDialog, settingsDialogController.getCloseBtn()));
        // Only the linear fields are registered with the unit handling; the three rotation fields
        // are left out and are read as raw radians by textToRads.
        state.addUnitFields(probeX, probeY, probeZ, probeWidth);

        // Set up flaw detector options
        switch (encoderState.getFlawDetectorType()) {
            // Quadrature and None both show the Quadrature button. The listener is added only
            // after this switch, so a stored None stays None in EncoderState until the user picks
            // another button.
            case Zetec2:
                flawDetectorZetec2.setSelected(true);
                break;
            case Zetec3:
                flawDetectorZetec3.setSelected(true);
                break;
            case Integrated:
                flawDetectorIntegrated.setSelected(true);
                break;
            case Quadrature:
            case None:
                flawDetectorQuadrature.setSelected(true);
                break;
        }
        // Maps the selected button back to the enum; a null toggle matches no branch and writes
        // nothing.
        flawDetectorToggle.selectedToggleProperty().addListener((value, oldToggle, newToggle) -> {
            if (newToggle == flawDetectorQuadrature) {
                encoderState.setFlawDetectorType(FlawDetectorType.Quadrature);
            } else if (newToggle == flawDetectorZetec2) {
                encoderState.setFlawDetectorType(FlawDetectorType.Zetec2);
            } else if (newToggle == flawDetectorZetec3) {
                encoderState.setFlawDetectorType(FlawDetectorType.Zetec3);
            } else if (newToggle == flawDetectorIntegrated) {
                encoderState.setFlawDetectorType(FlawDetectorType.Integrated);
            }
        });
        FxUtils.keepToggleSelected(flawDetectorToggle);

        // Set up encoder IP address
        ValidationSupport validation = ValidationBindings.createValidationSupport();
        // The address field is a required field and must pass the IPv4 check; the validation
        // result feeds the Set Config enable rule only while showAddress is true.
        validation.registerValidator(addressField, true, ParseUtils.IPV4_VALIDATOR);
        // The stored "encoderAddress" string is shared two ways with the field, and the literal is
        // used only when nothing is stored yet.
        addressField.textProperty().bindBidirectional(state.getString("encoderAddress", "10.10.1.10"));

        // Set up position source options
        switch (state.getPositionSource()) {
            // An unlisted source leaves no button selected, so the positionSourceToggle null check
            // further down keeps Set Config disabled until the user chooses one.
            case MAPS_7dof_short:
                positionSourceToggle.selectToggle(source7dofShort);
                break;
            case MAPS_7dof_long:
                positionSourceToggle.selectToggle(source7dofLong);
                break;
            case MAPS_9dof:
                positionSourceToggle.selectToggle(source9dof);
                break;
            case MAPS_10dof:
                positionSourceToggle.selectToggle(source10dof);
                break;
            case MobileIO:
                positionSourceToggle.selectToggle(sourceMobileIO);
                break;
            default:
                positionSourceToggle.selectToggle(null);
        }
        // Same pattern as the flaw detector listener: registered after the initial selection, so
        // loading the stored source does not write it back.
        positionSourceToggle.selectedToggleProperty().addListener((value, oldToggle, newToggle) -> {
            if (newToggle == source10dof) {
                state.setPositionSource(RobotSource.MAPS_10dof);
            } else if (newToggle == source9dof) {
                state.setPositionSource(RobotSource.MAPS_9dof);
            } else if (newToggle == source7dofLong) {
                state.setPositionSource(RobotSource.MAPS_7dof_long);
            } else if (newToggle == source7dofShort) {
                state.setPositionSource(RobotSource.MAPS_7dof_short);
            } else if (newToggle == sourceMobileIO) {
                state.setPositionSource(RobotSource.MobileIO);
            }
        });
        FxUtils.keepToggleSelected(positionSourceToggle);

        // Set up probe tab
        probeX.textProperty().bindBidirectional(state.getString("probeX", "0"));
        // Rotations are stored as plain strings too, with "0" as the first-run default for every
        // offset.
        probeY.textProperty().bindBidirectional(state.getString("probeY", "0"));
        probeZ.textProperty().bindBidirectional(state.getString("probeZ", "0"));
        probeRx.textProperty().bindBidirectional(state.getString("probeRx", "0"));
        probeRy.textProperty().bindBidirectional(state.getString("probeRy", "0"));
        probeRz.textProperty().bindBidirectional(state.getString("probeRz", "0"));
        probeWidth.textProperty().bindBidirectional(state.getString("probeWidth", "0"));

        // Toggle button highlights
        FxUtils.runOnChange(() -> {
            // Exactly one button is highlighted at a time, as a guide to the next step:
            // disconnected highlights Settings, connected without a config highlights Set Config,
            // and connected with a config highlights Continue.
            settingsBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !maps.connected.get());
            setConfigBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, maps.connected.get() && !hasSetConfig.get());
            continueBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, maps.connected.get() && hasSetConfig.get());
        }, hasSetConfig, maps.connected);
        // Any edit that changes the request body makes the last sent config stale, so the user
        // must press Set Config again before Continue is enabled.
        FxUtils.runOnChange(() -> hasSetConfig.set(false), positionSourceToggle.selectedToggleProperty(),
                flawDetectorToggle.selectedToggleProperty(), probeX.textProperty(), probeY.textProperty(),
                probeZ.textProperty(), probeRx.textProperty(), probeRy.textProperty(), probeRz.textProperty());
        // Width is pushed to state in meters on every text change, so the text must parse as a
        // double in the current display units.
        FxUtils.runOnChange(() -> state.setProbeWidth(
                textToMeters(probeWidth.getText())), probeWidth.textProperty());

        // Set default probe options
        FxUtils.runWhenSelected(probeTabContact, () -> setProbeDims(0, 0, 68e-3, 0, 0, 0, 0));
        // Presets are in meters. Contact puts the probe 68 mm along Z with zero width, and PAUT
        // uses 65 mm Y, 80 mm Z and 53 mm width. These match the constants getProbeTransform uses
        // for those tabs.
        FxUtils.runWhenSelected(probeTabPaut, () -> setProbeDims(0, 65e-3, 80e-3, 0, 0, 0, 53e-3));

        // Show the previously selected tab
        probeTabPane.getSelectionModel().select(state.getSelectedProbeIndex());
        // The stored index is selected before the binding is made, because a bound property can no
        // longer be set directly and the restore would be lost.
        state.selectedProbeIndexProperty().bind(probeTabPane.getSelectionModel().selectedIndexProperty());
        disableEdits.bind(probeTabCustom.selectedProperty().not());

        // Set up configuration button
        BooleanBinding configInvalid = flawDetectorToggle.selectedToggleProperty().isNull()
                .or(positionSourceToggle.selectedToggleProperty().isNull())
                .or(encoderState.showAddressProperty().and(validation.invalidProperty()));
        // Set Config needs a flaw detector, a position source and a live connection. It also needs
        // a valid address, but only while showAddress is true.
        setConfigBtn.disableProperty().bind(configInvalid.or(maps.connected.not()));
        setConfigBtn.setOnAction(this::setConfiguration);

        // Set up "Continue" button
        continueBtn.disableProperty().bind(hasSetConfig.not());
        continueBtn.setOnAction(state::nextView);
    }

    /**
     * Linear values go through metersToText into display units, while rotations are written
     * unchanged as radians. Each setText also triggers the hasSetConfig reset.
     */
    private void setProbeDims(double x, double y, double z, double rx, double ry, double rz, double width) {
        probeX.setText(metersToText(x));
        probeY.setText(metersToText(y));
        probeZ.setText(metersToText(z));
        probeRx.setText(String.valueOf(rx));
        probeRy.setText(String.valueOf(ry));
        probeRz.setText(String.valueOf(rz));
        probeWidth.setText(metersToText(width));
    }

    private String metersToText(double meters) {
        // state.getUnits().convert maps a display value to meters, so convert(1) is meters per
        // display unit. For example, if convert(1) returns 0.001, then 0.068 m gives 68, then
        // 68000 after scaling, rounded back to 68.0. The result is rounded to three decimals.
        return String.valueOf(Math.round(meters / state.getUnits().convert(1) * 1000) / 1000.0);
    }

    private double textToMeters(String linearText) {
        // Non-numeric text throws NumberFormatException; in setConfiguration that surfaces through
        // getProbeTransform and is turned into a user message.
        double linearValue = Double.parseDouble(linearText);
        return state.getUnits().convert(linearValue);
    }

    private double textToRads(String radsText) {
        // No unit conversion is applied: angles are taken as radians exactly as typed.
        return Double.parseDouble(radsText);
    }

    /**
     * Builds one SettingsRequest covering encoder, pulser, transform and device search sections,
     * then sends it. Only the reply callback marks the configuration as set, so a request that
     * never gets an answer leaves Continue disabled.
     */
    private void setConfiguration(ActionEvent actionEvent) {
        SettingsRequest request = SettingsRequest.newInstance();
        RobotSource positionSource = state.getPositionSource();

        // Both the encoder and the pulser start as None, so a None flaw detector sends neither,
        // and only the matching case below changes one of them.
        MachineConfig encoderConfig = request.getMutableSettings().getEncoderConfig().setType(EncoderType.None);
        PulserSettings pulserSettings = request.getMutableSettings().getPulserSettings().setType(PulserType.None);

        // Set the encoder type
        switch (encoderState.getFlawDetectorType()) {
            case Quadrature:
                encoderConfig.setType(EncoderType.IoBoardQuadrature).setNumOutputs(2);
                break;
            case Zetec2:
            case Zetec3:
                // The address is parsed from the field text at send time, not from stored state,
                // and packed into an int for the encoder config.
                int ip = Ipv4Addresses.toInt(Addresses.parseIpv4Address(addressField.getText()));
                encoderConfig
                        .setType(EncoderType.Zetec)
                        .setNumOutputs(encoderState.getFlawDetectorType() == FlawDetectorType.Zetec2 ? 2 : 3)
                        .setIpAddress(ip);
                break;
            case Integrated:
                // The integrated detector configures the pulser instead and leaves the encoder
                // type None.
                pulserSettings.setType(PulserType.OpBox);
                break;
        }

        // Set the transform type
        TransformConfig motionCompensation = request.getMutableSettings().getTransformConfig()
                .setZeroMeasurementDelayMs()
                .setZeroNetworkDelayMs();
        // MobileIO gets an identity transform; every robot source gets gravity-aligned rotation
        // with orientation updates, and both keep zero measurement and network delays.
        switch (positionSource) {
            case MobileIO:
                motionCompensation.setTransformType(TransformType.Identity);
                break;
            default:
                motionCompensation.setTransformType(TransformType.GravityAlignedRotation).setUpdateOrientation();
                break;
        }

        final Transform3D probeTransform;
        // The transform is computed before the device search section is filled, so a bad offset
        // aborts the whole send and hasSetConfig keeps its previous value.
        try {
            probeTransform = getProbeTransform();
        } catch (NumberFormatException e) {
            notifications.showMessage("Invalid probe offset value");
            return;
        }

        // Set the position source
        DeviceSearchRequest deviceSearch = request.getMutableSettings().getDeviceSearchRequest();
        // Both branches fill the same family, names and HRDF from the source enum and differ only
        // in the DeviceTarget, so the HRDF carries the probe transform for MobileIO as well.
        switch (positionSource) {
            case MobileIO:
                deviceSearch
                        .setType(DeviceTarget.MobileIO)
                        .setDeviceFamily(positionSource.getFamily())
                        .addDeviceNames(positionSource.getNames())
                        .setRobotHrdf(positionSource.getHrdf(probeTransform));
                break;
            default:
                deviceSearch
                        .setType(DeviceTarget.Robot)
                        .setDeviceFamily(positionSource.getFamily())
                        .addDeviceNames(positionSource.getNames())
                        .setRobotHrdf(positionSource.getHrdf(probeTransform));
                break;
        }

        // Send the request
        maps.sendRequest(request, feedback -> hasSetConfig.set(true));
    }

    /**
     * Preset tabs return fixed translations in meters and ignore the text fields. The Custom tab
     * builds the standard rotation matrices about X, Y and Z from the radian fields. It then sets
     * a translation converted from display units to meters, so a zero angle turns its matrix into
     * the identity.
     */
    private Transform3D getProbeTransform() {
        if (probeTabContact.isSelected()) {
            return Transform3D.create().setTranslation(0, 0, 68e-3);
        } else if (probeTabPaut.isSelected()) {
            return Transform3D.create().setTranslation(0, 65e-3, 80e-3);
        } else if (probeTabCustom.isSelected()) {
            // Rotate about X, then Y, then Z, then apply the translation
            double Rx = textToRads(probeRx.getText());
            double Ry = textToRads(probeRy.getText());
            double Rz = textToRads(probeRz.getText());
            return Transform3D.create()
                    .multiply3x3(
                            1, 0, 0,
                            0, cos(Rx), -sin(Rx),
                            0, sin(Rx), cos(Rx))
                    .multiply3x3(
                            cos(Ry), 0, sin(Ry),
                            0, 1, 0,
                            -sin(Ry), 0, cos(Ry))
                    .multiply3x3(
                            cos(Rz), -sin(Rz), 0,
                            sin(Rz), cos(Rz), 0,
                            0, 0, 1)
                    .setTranslation(
                            textToMeters(probeX.getText()),
                            textToMeters(probeY.getText()),
                            textToMeters(probeZ.getText()));
        } else {
            // Reached only if none of the three tabs is selected. This exception is not a
            // NumberFormatException, so the catch in setConfiguration does not handle it.
            throw new IllegalStateException("No tab selected");
        }
    }

    /**
     * Gives other components access to the injected view state shared with this controller.
     */
    public MapsAppState getState() {
        return state;
    }

    /**
     * Gives other components access to the injected encoder state that the flaw detector toggles
     * write to.
     */
    public EncoderState getEncoderState() {
        return encoderState;
    }

}
