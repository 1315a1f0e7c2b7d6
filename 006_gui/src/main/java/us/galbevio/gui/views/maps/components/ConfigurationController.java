/*
 * Drives the maps configuration screen, where the user picks a flaw detector type and encoder
 * address, a position source and a probe with its offsets, then sends the result to the maps
 * service as one configuration request. initializeFx binds the controls to properties in
 * MapsAppState and EncoderState, so the selections live in those shared state objects. Any later
 * edit clears hasSetConfig. A successful send sets it again, and only then is Continue enabled.
 * The robot detection button asks the service to count modules, and that count narrows which
 * position source buttons are shown.
 */
package us.galbevio.gui.views.maps.components;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Pane;

import javax.inject.Inject;

import lombok.Getter;

import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.BaseFxmlController;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.FloatUtil;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.PaneSetup;
import us.galbevio.gui.lib.UnsetIpAddress;
import us.galbevio.gui.lib.MapsClient;
import us.galbevio.gui.lib.Validators;
import us.galbevio.gui.lib.UtConfig;
import us.galbevio.gui.lib.UtSource;
import us.galbevio.gui.lib.MapsRequest;
import us.galbevio.gui.lib.MapConfig;
import us.galbevio.gui.lib.MapAction;
import us.galbevio.gui.lib.MapType;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.StatusCode;
import us.galbevio.gui.lib.OpBoxConfig;
import us.galbevio.gui.lib.OpBoxType;
import us.galbevio.gui.lib.ImuConfig;
import us.galbevio.gui.lib.ImuMode;
import us.galbevio.gui.lib.Probe;
import us.galbevio.gui.lib.IpParser;
import us.galbevio.gui.views.maps.EncoderState;
import us.galbevio.gui.views.maps.EncoderState.FlawDetectorType;
import us.galbevio.gui.views.maps.MapsAppState;
import us.galbevio.gui.views.maps.MapsCss;
import us.galbevio.gui.views.maps.components.dialogs.MapsSettingsController;
import us.galbevio.gui.views.maps.controls.SelectionButton;
import us.galbevio.gui.views.maps.hrdf.ProbeLoader;
import us.galbevio.gui.views.maps.hrdf.Probes;
import us.galbevio.gui.views.maps.hrdf.RobotSource;
import us.galbevio.gui.views.maps.hrdf.RobotSourceLoader;
import us.galbevio.gui.views.scope.components.ParseUtils;

public class ConfigurationController extends BaseFxmlController {

    @Inject MapsClient maps;
    @Getter @Inject MapsAppState state;
    @Getter @Inject EncoderState encoderState;

    @FXML private ToggleGroup flawDetectorToggle;
    @FXML private ToggleButton flawDetectorQuadrature;
    @FXML private ToggleButton flawDetectorZetec2;
    @FXML private ToggleButton flawDetectorZetec3;
    @FXML private ToggleButton flawDetectorIntegrated;
    @FXML private TextField addressField;

    @FXML private Pane positionSourceList;
    @FXML private ToggleGroup positionSourceToggle;
    @FXML private ToggleButton source10dof;
    @FXML private ToggleButton source7dofShort;
    @FXML private ToggleButton source7dofLong;
    @FXML private ToggleButton source9dof;
    @FXML private Button detectRobotsBtn;
    @FXML private ToggleButton sourceMobileIO;
    @FXML private ScrollPane positionSourceScrollPane;

    @FXML private TabPane probeTabPane;
    @FXML private Tab probeTabContact;
    @FXML private Tab probeTabPaut;
    @FXML private Tab probeTabCustom;
    @FXML private TextField probeX, probeY, probeZ;
    @FXML private TextField probeRx, probeRy, probeRz;
    @FXML private TextField probeWidth;
    @FXML private Button saveCustomProbeBtn;
    @FXML private Pane customProbeList;

    @FXML private Button setConfigBtn;
    @FXML private Button continueBtn;

    @FXML private Button settingsBtn;
    @FXML private Pane settingsDialog;
    @FXML private MapsSettingsController settingsDialogController;

    @Inject DialogHelper dialogService;
    @Inject NotificationService notificationService;

    @Inject RobotSourceLoader robotSourceLoader;
    @Inject ProbeLoader probeLoader;
    /**
     * True whenever the custom probe tab is not selected, through the binding in initializeFx, so
     * the offset fields can only be edited for a custom probe.
     */
    BooleanProperty disableEdits = new SimpleBooleanProperty(false);

    /**
     * Set to true only in the response callback of setConfiguration. It is reset to false when the
     * position source, flaw detector or any offset field except probeWidth changes. It drives the
     * Continue button and the button highlights.
     */
    BooleanProperty hasSetConfig = new SimpleBooleanProperty(false);

    /**
     * Module count from the last successful autonumber detection. It stays 0 until a detection
     * succeeds.
     */
    final IntegerProperty detectedCount = new SimpleIntegerProperty(0);
    /**
     * While no modules have been counted this is true, so the robot count check lets every
     * position source through.
     */
    final BooleanBinding invalidCount = detectedCount.isEqualTo(0);

    public boolean isDisableEdits() {
        return disableEdits.get();
    }

    public BooleanProperty disableEditsProperty() {
        return disableEdits;
    }

    @Override
    public void initializeFx() {
        PaneSetup.fitToWidth(positionSourceScrollPane);
        PaneSetup.setupScrolling(positionSourceScrollPane);
        settingsBtn.setOnAction((e) -> dialogService.showDialog(settingsDialog, settingsDialogController.getCloseBtn()));
        state.addUnitFields(probeX, probeY, probeZ, probeWidth);

        // Flaw detector type
        switch (encoderState.getFlawDetectorType()) {
            case None:
            case Quadrature:
                flawDetectorQuadrature.setSelected(true);
                break;
            case Zetec2:
                flawDetectorZetec2.setSelected(true);
                break;
            case Zetec3:
                flawDetectorZetec3.setSelected(true);
                break;
            case Integrated:
                flawDetectorIntegrated.setSelected(true);
                break;
        }
        // Copies the chosen button back into encoderState. A null or unknown toggle matches no
        // branch and leaves the type unchanged.
        flawDetectorToggle.selectedToggleProperty().addListener((c, o, n) -> {
            if (n == flawDetectorQuadrature) {
                encoderState.setFlawDetectorType(FlawDetectorType.Quadrature);
            } else if (n == flawDetectorZetec2) {
                encoderState.setFlawDetectorType(FlawDetectorType.Zetec2);
            } else if (n == flawDetectorZetec3) {
                encoderState.setFlawDetectorType(FlawDetectorType.Zetec3);
            } else if (n == flawDetectorIntegrated) {
                encoderState.setFlawDetectorType(FlawDetectorType.Integrated);
            }
        });
        FxUtil.preventDeselect(flawDetectorToggle);

        // Encoder address validation
        ValidationSupport validationSupport = Validators.createSupport();
        // Marks the address field as required and checks it as IPv4. Its invalid state only blocks
        // Set Config while encoderState shows the address.
        validationSupport.registerValidator(addressField, true, ParseUtils.IPV4_VALIDATOR);
        Property<String> encoderAddress = state.getString("encoderAddress", "10.10.1.10");
        addressField.textProperty().bindBidirectional(encoderAddress);

        // Position source toggle
        source7dofShort.setUserData(RobotSource.MAPS_7dof_short);
        source7dofLong.setUserData(RobotSource.MAPS_7dof_long);
        source9dof.setUserData(RobotSource.MAPS_9dof);
        source10dof.setUserData(RobotSource.MAPS_10dof_legacy);
        sourceMobileIO.setUserData(RobotSource.MAPS_mobileIO);

        // Set source from state
        positionSourceToggle.selectToggle(null);
        for (Toggle toggle : positionSourceToggle.getToggles()) {
            if (toggle.getUserData() == state.getPositionSource()) {
                positionSourceToggle.selectToggle(toggle);
            }
        }

        // Ignores deselection and toggles without a RobotSource, so the state always holds the
        // last real source.
        positionSourceToggle.selectedToggleProperty().addListener((c, o, n) -> {
            if (n == null) return;
            Object userData = n.getUserData();
            if (!(userData instanceof RobotSource)) return;
            RobotSource robotSource = (RobotSource) userData;
            state.setPositionSource(robotSource);
        });
        FxUtil.preventDeselect(positionSourceToggle);

        // Probe offsets
        Property<String> probeXProperty = state.getString("probeX", "0");
        probeX.textProperty().bindBidirectional(probeXProperty);
        Property<String> probeYProperty = state.getString("probeY", "0");
        probeY.textProperty().bindBidirectional(probeYProperty);
        Property<String> probeZProperty = state.getString("probeZ", "0");
        probeZ.textProperty().bindBidirectional(probeZProperty);
        Property<String> probeRxProperty = state.getString("probeRx", "0");
        probeRx.textProperty().bindBidirectional(probeRxProperty);
        Property<String> probeRyProperty = state.getString("probeRy", "0");
        probeRy.textProperty().bindBidirectional(probeRyProperty);
        Property<String> probeRzProperty = state.getString("probeRz", "0");
        probeRz.textProperty().bindBidirectional(probeRzProperty);
        Property<String> probeWidthProperty = state.getString("probeWidth", "0");
        probeWidth.textProperty().bindBidirectional(probeWidthProperty);

        // Guides the user in order: settings while disconnected, Set Config once connected but not
        // yet sent, Continue after a successful send.
        FxUtil.onChange(() -> {
            settingsBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, !maps.connected.get());
            setConfigBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, maps.connected.get() && !hasSetConfig.get());
            continueBtn.pseudoClassStateChanged(MapsCss.HIGHLIGHTED, maps.connected.get() && hasSetConfig.get());
        }, hasSetConfig, maps.connected);

        // Any change to the listed inputs means the sent configuration no longer matches the
        // screen, so Continue is disabled until Set Config is used again.
        FxUtil.onChange(() -> hasSetConfig.set(false),
                positionSourceToggle.selectedToggleProperty(),
                flawDetectorToggle.selectedToggleProperty(),
                probeX.textProperty(),
                probeY.textProperty(),
                probeZ.textProperty(),
                probeRx.textProperty(),
                probeRy.textProperty(),
                probeRz.textProperty());

        // Pushes the width to state in meters on every edit. Text that Double.parseDouble rejects
        // raises NumberFormatException inside this listener.
        FxUtil.onChange(() -> state.setProbeWidth(textToMeters(probeWidth.getText())), probeWidth.textProperty());

        // Reset controls when probe selected
        FxUtil.onSelected(probeTabContact, () -> setProbe(Probes.CONTACT));
        FxUtil.onSelected(probeTabPaut, () -> setProbe(Probes.PAUT));

        // Probe selection
        probeTabPane.getSelectionModel().select(state.getSelectedProbeIndex());
        state.selectedProbeIndexProperty().bind(probeTabPane.getSelectionModel().selectedIndexProperty());
        disableEdits.bind(probeTabCustom.selectedProperty().not());
        saveCustomProbeBtn.visibleProperty().bind(probeTabCustom.selectedProperty().and(state.showCustomProbesProperty()));
        FxUtil.bindManagedToVisible(saveCustomProbeBtn);
        setupCustomProbeButtons();
        // Cancelling the dialog gives an empty Optional, so nothing is saved. Otherwise the probe
        // built from the current fields is copied, named and saved.
        saveCustomProbeBtn.setOnAction(actionEvent -> {
            TextInputDialog dialog = new TextInputDialog();
            dialog.initOwner(FxUtil.getWindow(actionEvent));
            dialog.setTitle("Save Probe");
            dialog.setContentText("Name");
            dialog.setHeaderText(null);
            dialog.setGraphic(null);
            Optional<String> result = dialog.showAndWait();
            result.ifPresent(name -> probeLoader.saveProbe(getProbe().copy().withName(name)));
        });

        // Set config
        BooleanBinding setConfigDisableBinding = flawDetectorToggle.selectedToggleProperty().isNull()
                .or(positionSourceToggle.selectedToggleProperty().isNull())
                .or(encoderState.showAddressProperty().and(validationSupport.invalidProperty()));
        setConfigBtn.disableProperty().bind(setConfigDisableBinding.or(((ReadOnlyBooleanProperty) maps.connected).not()));
        setConfigBtn.setOnAction(this::setConfiguration);

        // Navigation
        continueBtn.disableProperty().bind(hasSetConfig.not());
        continueBtn.setOnAction(state::nextView);

        // Show/hide dynamic sources
        robotSourceLoader.forceReload();
        ObservableList<RobotSource> sources = robotSourceLoader.getSources();
        List<SelectionButton> sourceButtons = new ArrayList<>();
        // Rebuilds the runtime buttons whenever the loaded sources change. Old buttons are removed
        // from both containers first so they do not pile up, then one SelectionButton is made per
        // source.
        FxUtil.onChange(() -> {
            // Remove the old ones
            positionSourceList.getChildren().removeAll(sourceButtons);
            positionSourceToggle.getToggles().removeAll(sourceButtons);
            sourceButtons.clear();
            // Add new ones
            sources.stream().map(SelectionButton::new).forEach(sourceButtons::add);
            positionSourceList.getChildren().addAll(sourceButtons);
            positionSourceToggle.getToggles().addAll(sourceButtons);
        }, sources);
        // Whenever the group's toggles change, including when runtime buttons are added,
        // visibility is bound again on every ToggleButton, built-in or not.
        FxUtil.onChange(() -> {
            for (Toggle sourceToggle : positionSourceToggle.getToggles()) {
                if (!(sourceToggle instanceof ToggleButton)) continue;
                ToggleButton button = (ToggleButton) sourceToggle;
                setPositionSourceToggleVisibility(button);
            }
        }, positionSourceToggle.getToggles());

        // Robot detection
        detectRobotsBtn.setOnAction(event -> {

            // An Autonumber request asks the service to detect the attached robot modules, with a
            // 15 second timeout.
            MapsRequest req = MapsRequest.create();
            req.config().mapConfig().setAction(MapAction.Autonumber);

            maps.send(req, TimeUnit.SECONDS.toMillis(15), response -> {
                // Get result
                ModuleInfo info = response.feedback.info;
                // Any status other than Success shows an error and keeps the previous
                // detectedCount.
                if (StatusCode.forNumber(info.status) != StatusCode.Success) {
                    notificationService.showError("Unknown error detecting robot modules");
                    return;
                }

                // Print result
                System.out.println("Detected modules: \n" + info);
                detectedCount.set(info.modules.getCount());
            });

        });

    }

    /**
     * Shows one button per saved custom probe. Clicking a button switches to the custom tab, which
     * enables edits, and then fills the fields from that probe.
     */
    private void setupCustomProbeButtons() {

        // Visibility of custom probes
        BooleanBinding hasCustomProbesBinding = Bindings.isNotEmpty(customProbeList.getChildren());
        // The list is shown only when custom probes are enabled in state and at least one button
        // exists.
        customProbeList.visibleProperty().bind(state.showCustomProbesProperty().and(hasCustomProbesBinding));
        FxUtil.bindManagedToVisible(customProbeList);

        // Actually populate the buttons
        FxUtil.onChange(() -> {
            // The list is rebuilt from scratch each time the loader's probes change, so removed
            // probes disappear as well.
            customProbeList.getChildren().clear();
            for (Probe probe : probeLoader.getProbes()) {
                Button button = FxUtil.withStyleClass(new JFXButton(probe.name.getText(FloatUtil.DEFAULT)), new String[]{"sw-ActionButton"});
                button.setOnAction(actionEvent -> {
                    probeTabCustom.getTabPane().getSelectionModel().select(probeTabCustom);
                    setProbe(probe);
                });
                customProbeList.getChildren().add(button);
            }
        }, probeLoader.getProbes());
    }

    /**
     * A source is visible when three things hold: detection has not counted any modules or the
     * count equals its number of names, the matching built-in or custom setting is on, and, for
     * internal options, internal options are shown. For example, after 7 modules are detected,
     * only sources with 7 names stay visible. Binding managed as well removes hidden buttons from
     * the layout. Binding again replaces earlier bindings.
     */
    private void setPositionSourceToggleVisibility(Node... nodes) {
        for (Node source : nodes) {
            Object data = source.getUserData();
            if (!(data instanceof RobotSource)) continue;
            RobotSource robotSource = (RobotSource) data;

            BooleanBinding robotBinding = invalidCount.or(detectedCount.isEqualTo(robotSource.getNames().length));
            ObservableBooleanValue sourceBinding = robotSource.isBuiltIn() ? state.showBuiltinSourcesProperty() : state.showCustomSourcesProperty();
            BooleanBinding finalBinding = robotBinding.and(sourceBinding);
            if (robotSource.isInternalOption()) finalBinding = finalBinding.and(state.showInternalOptionsProperty());
            source.visibleProperty().bind(finalBinding);
            source.managedProperty().bind(finalBinding);
        }
    }

    /**
     * Length values are converted from meters to display units, while rotations are written
     * unchanged. Each setText also fires the change listeners, which clear hasSetConfig and update
     * the probe width.
     */
    private void setProbe(Probe probe) {
        // Text/display
        probeX.setText(metersToText(probe.x));
        probeY.setText(metersToText(probe.y));
        probeZ.setText(metersToText(probe.z));
        probeRx.setText(String.valueOf(probe.rx));
        probeRy.setText(String.valueOf(probe.ry));
        probeRz.setText(String.valueOf(probe.rz));
        probeWidth.setText(metersToText(probe.width));
    }

    /**
     * The preset tabs return their fixed probes and ignore the fields. The custom tab builds a
     * probe from the field text, so bad input raises NumberFormatException for the caller to
     * handle.
     */
    private Probe getProbe() {
        if (probeTabContact.isSelected()) {
            return Probes.CONTACT;
        } else if (probeTabPaut.isSelected()) {
            return Probes.PAUT;
        } else if (probeTabCustom.isSelected()) {
            return Probes.CUSTOM
                    .withX(textToMeters(probeX.getText()))
                    .withY(textToMeters(probeY.getText()))
                    .withZ(textToMeters(probeZ.getText()))
                    .withRx(textToRads(probeRx.getText()))
                    .withRy(textToRads(probeRy.getText()))
                    .withRz(textToRads(probeRz.getText()))
                    .withWidth(textToMeters(probeWidth.getText()));
        } else {
            throw new IllegalStateException("No tab selected");
        }
    }

    private String metersToText(double value) {
        // Divides by the size of one display unit in meters. For example, if one unit is 0.0254 m,
        // then 0.05 m becomes 1.9685 and rounds to 1.969.
        value = value / state.getUnits().toMeters(1.0);
        // Round to three decimals
        value = Math.round(value * 1000.0) / 1000.0;
        return String.valueOf(value);
    }

    private double textToMeters(String s) {
        return state.getUnits().toMeters(Double.parseDouble(s));
    }

    /**
     * Rotation fields are parsed as plain numbers and used as radians with no unit conversion.
     */
    private double textToRads(String s) {
        return Double.parseDouble(s);
    }

    /**
     * Builds one request holding UT, operation box, IMU and map settings from the current screen,
     * then sends it. Only the response callback sets hasSetConfig.
     */
    private void setConfiguration(ActionEvent event) {

        // Creating the configuration
        MapsRequest req = MapsRequest.create();
        RobotSource robotSource = state.getPositionSource();

        // UT modules
        UtConfig utConfig = req.config().utConfig().setSource(UtSource.None);

        // Operation box
        OpBoxConfig opBoxConfig = req.config().opBoxConfig().setType(OpBoxType.None);
        switch (encoderState.getFlawDetectorType()) {
            case Quadrature:
                utConfig.setSource(UtSource.IoBoardQuadrature).setChannel(2);
                break;
            case Zetec2:
            case Zetec3:
                // The address text is parsed when sent. The channel is 2 for Zetec2 and 3 for
                // Zetec3.
                final int address = UnsetIpAddress.toInt(IpParser.parse(addressField.getText()));
                utConfig.setSource(UtSource.Zetec)
                        .setChannel(encoderState.getFlawDetectorType() == FlawDetectorType.Zetec2 ? 2 : 3)
                        .setAddress(address);
                break;
            case Integrated:
                opBoxConfig.setType(OpBoxType.OpBox);
                break;
        }

        ImuConfig imuConfig = req.config().imuConfig().setFamilyIndex(0).setModuleIndex(0);

        final Probe probe;
        // Only a bad custom offset can throw here. In that case an error is shown and nothing is
        // sent, so hasSetConfig stays false.
        try {
            probe = getProbe();
        } catch (NumberFormatException e) {
            notificationService.showError("Invalid probe offset value");
            return;
        }

        // The family, names and HRDF come from the selected source, and the HRDF also takes the
        // probe.
        MapConfig mapConfig = req.config().mapConfig()
                .setFamily(robotSource.getFamily())
                .setNames(robotSource.getNames())
                .setHrdf(robotSource.getHrdf(probe));

        // Mobile IO vs. robot
        if (robotSource == RobotSource.MAPS_mobileIO) {
            imuConfig.setMode(ImuMode.Identity);
            mapConfig.setType(MapType.MobileIO);
        } else {
            imuConfig.setMode(ImuMode.GravityAlignedRotation).setEnabled(true);
            mapConfig.setType(MapType.Robot);
        }

        maps.send(req, response -> hasSetConfig.set(true));
    }

}
