/*
 * Acts as the JavaFX presenter for the main window: it links a module tree, live device telemetry
 * and a command panel to the services that talk to devices. FXMLLoader calls initialize, which
 * wires the tree selection into SelectedModuleModel and sets up the sliders, choice boxes and
 * frequency controls. When a new module is selected, bindToModule rebinds every status field,
 * button state and slider range to that module's state properties. Each handler that sends a
 * command uses the one shared CommandBuilder. It clears the builder, fills in one part and sends
 * it to the address of the selected module, doing nothing when no module is selected.
 */
package us.galbevio.gui.views.main;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.util.StringConverter;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.controlsfx.control.TaskProgressView;

import us.galbevio.gui.lib.Services;

import us.galbevio.gui.ImageCache;
import us.galbevio.gui.lib.BootloaderService;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.CommandSender;
import us.galbevio.gui.lib.ControlStrategy2;
import us.galbevio.gui.lib.DeviceEntry;
import us.galbevio.gui.lib.DeviceIds;
import us.galbevio.gui.lib.FirmwareInfoProperty;
import us.galbevio.gui.lib.FirmwareType3;
import us.galbevio.gui.lib.HardwareInfoProperty;
import us.galbevio.gui.lib.Ipv4Addresses;
import us.galbevio.gui.lib.LongHexId;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.MacAddresses;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.ModuleCellFactory;
import us.galbevio.gui.lib.ModuleTreeBuilder;
import us.galbevio.gui.lib.ModuleTreeEmptyListener;
import us.galbevio.gui.lib.ReferencesBuilder;
import us.galbevio.gui.lib.ScopeManager;
import us.galbevio.gui.lib.ScopeModuleSelectionListener;
import us.galbevio.gui.lib.SelectedModuleModel;
import us.galbevio.gui.lib.SensorType;
import us.galbevio.gui.lib.SimpleActuatorFeedbackProperty;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.SimpleGainFeedbackProperty;
import us.galbevio.gui.lib.SimpleLedFeedbackProperty;
import us.galbevio.gui.lib.SimpleNetworkInfoProperty;
import us.galbevio.gui.lib.SliderStringConverter;
import us.galbevio.gui.lib.Suppliers;
import us.galbevio.gui.lib.Tier;
import us.galbevio.gui.views.main.gains.GainsView;

public class MainPresenter {

    // ------------- Injected FXML Elements -------------

    @FXML
    private TreeView<Module> moduleTree;

    /**
     * Holds the same task list that is handed to the bootloader service. It is visible only while
     * that list is not empty.
     */
    @FXML
    private TaskProgressView<Task<?>> taskProgressView;

    /**
     * The first item is null, meaning no change. It is followed by every ControlStrategy2 value
     * except NONE.
     */
    @FXML
    private ChoiceBox<ControlStrategy2> strategyChoiceBox;

    @FXML
    private Slider velocitySlider;

    /**
     * The slider value is on a log scale: it holds the negative base-10 logarithm of the frequency
     * in Hz, as hzToSlider and sliderToHz define it.
     */
    @FXML
    private Slider fbkFrequencySlider;

    @FXML
    private CheckBox fbkFrequencyEnabledCheckbox;

    @FXML
    private Label fbkFrequencyLabel;

    @FXML
    private Slider infoFrequencySlider;

    @FXML
    private CheckBox infoFrequencyEnabledCheckbox;

    @FXML
    private Label infoFrequencyLabel;

    @FXML
    private TextField ethGateway;

    @FXML
    private Label ambientTemp;

    @FXML
    private Button calibratePositionButton;

    @FXML
    private Button calibrateTorqueButton;

    @FXML
    private Button calibrateZeroCurrentButton;

    @FXML
    private Button calibrateSetPositionButton;

    @FXML
    private Button calibrateSetTorqueButton;

    @FXML
    private Button plotGyrosButton;

    @FXML
    private TextField hwSerial;

    @FXML
    private Button eraseApplicationButton;

    @FXML
    private Label windingTemp;

    @FXML
    private Button plotAccelsButton;

    @FXML
    private CheckBox torqueEnabledCheckbox;

    @FXML
    private Button plotTorqueButton;

    @FXML
    private ImageView hardwareImage;

    @FXML
    private TextField ethProximal;

    @FXML
    private TextField ethMacAddress;

    @FXML
    private Button closePlotsButton;

    @FXML
    private Slider torqueSlider;

    @FXML
    private Button plotVelocityButton;

    @FXML
    private Button plotVoltageButton;

    @FXML
    private Button plotLatencyButton;

    @FXML
    private Button plotPacketLossButton;

    @FXML
    private TextField fwRevision;

    @FXML
    private Button plotPwmButton;

    @FXML
    private Button plotTemperatureButton;

    @FXML
    private Button programApplicationButton;

    @FXML
    private Label uptimeLabel;

    @FXML
    private CheckBox velocityEnabledCheckbox;

    @FXML
    private TextField ethNetmask;

    @FXML
    private TextField hwType;

    @FXML
    private TextField hwEceType;

    @FXML
    private TextField hwEceRevision;

    @FXML
    private Slider positionSlider;

    /**
     * Its fill is bound in bindToModule to the LED colour of the selected module.
     */
    @FXML
    private Circle ledCircle;

    @FXML
    private TextField ethIpAddress;

    @FXML
    private TextField ethIdentifier;

    @FXML
    private Label velocityUnitLabel;

    @FXML
    private TextField fwType;

    @FXML
    private CheckBox positionEnabledCheckbox;

    @FXML
    private TextField ethDistal;

    @FXML
    private Label positionUnitLabel;

    @FXML
    private Label strategyLabel;

    @FXML
    private TextField fwMode;

    @FXML
    private Label torqueUnitLabel;

    @FXML
    private Button plotPositionButton;

    @FXML
    private Button plotCurrentButton;

    @FXML
    private Button eraseDatabaseButton;

    @FXML
    private TextField hwRevision;

    @FXML
    private Button setStrategyButton;

    /**
     * Its content is replaced once the gains view has finished loading asynchronously in
     * initialize.
     */
    @FXML
    private Tab gainTab;


    // ------------- Injection -------------

    boolean calibratePositionAck = false;
    /**
     * Each flag becomes true once the user has confirmed the factory-calibration warning for that
     * action. After that the warning is not shown again for as long as this presenter exists.
     * Position and torque are confirmed separately.
     */
    boolean calibrateTorqueAck = false;

    /**
     * Its frequency property is bound to the info frequency slider in initializeInjected.
     */
    @Inject
    LookupService lookupService;

    @Inject
    public ModuleTreeBuilder hierarchicalModuleTree;

    /**
     * Receives a device address together with the shared command builder; every handler that sends
     * a command goes through it.
     */
    @Inject
    CommandSender commandService;
    /**
     * This field is not injected; postConstruct creates it. The one builder is reused by every
     * handler, so each use calls clear first; otherwise fields set by an earlier command would be
     * sent again.
     */
    CommandBuilder command;

    /**
     * Opens and closes plot windows. Its hasWindows flag controls the close-plots button, and its
     * sliderValue is bound to the feedback frequency in Hz.
     */
    @Inject
    ScopeManager plottingService;

    /**
     * Receives the progress view's task list, which hasTasks also observes.
     */
    @Inject
    BootloaderService bootloaderService;

    /**
     * Follows the tree view's selected item. getSelectedModule returns an Optional, so every
     * handler has to cope with there being no selection.
     */
    @Inject
    SelectedModuleModel moduleSelector;

    // ------------- Events -------------

    @FXML
    void plotVelocity(ActionEvent event) {
        // The Optional from the selection is passed on as it is, even when it is empty. Each plot
        // handler that follows does the same for its own SensorType.
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Velocity);
    }

    @FXML
    void plotPosition(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Position);
    }

    @FXML
    void plotVoltage(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Voltage);
    }

    @FXML
    void plotLatency(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Latency);
    }

    @FXML
    void plotTemperature(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Temperature);
    }

    @FXML
    void plotGyros(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Gyros);
    }

    @FXML
    void plotTorque(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Torque);
    }

    @FXML
    void plotCurrent(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Current);
    }

    @FXML
    void plotAccels(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Accelerometers);
    }

    @FXML
    void closePlots(ActionEvent event) {
        // Closes every plot window at once. The button is disabled while the plotting service
        // reports no windows.
        plottingService.closeAll();
    }

    @FXML
    void plotPacketLoss(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.PacketLoss);
    }

    @FXML
    void plotPwm(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Pwm);
    }

    @FXML
    void setControlStrategy(ActionEvent event) {
        // A null choice means no change, and NONE is never sent, so both cases return before any
        // command is built.
        final ControlStrategy2 strategy = strategyChoiceBox.getValue();
        if (strategy == null || strategy == ControlStrategy2.NONE) return;
        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(addr -> {
                    // Clearing first means only the strategy field is set in this command.
                    command.clear();
                    command.motion.setStrategy(strategy);
                    commandService.send(addr, command);
                });
    }


    @FXML
    void eraseApplication(ActionEvent event) {
        // Erases the application tier of the selected module. The button is enabled only while the
        // module is in its bootloader and no bootloader task is listed.
        bootloaderService.erasePartition(moduleSelector.getSelectedModule(), Tier.APPLICATION);
    }

    @FXML
    void programApplication(ActionEvent event) {
        // The window of the program button is passed along with the selection.
        bootloaderService.programApplication(moduleSelector.getSelectedModule(), programApplicationButton.getScene().getWindow());
    }

    @FXML
    void eraseDatabase(ActionEvent event) {
        bootloaderService.erasePartition(moduleSelector.getSelectedModule(), Tier.DATABASE);
    }

    @FXML
    void calibrateZeroCurrent(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(addr -> {
                    // Unlike position and torque calibration, this sends the current calibration
                    // with no confirmation dialog.
                    command.clear();
                    command.getTarget().getSettings()
                            .getReferences()
                            .calibrateCurrent();
                    commandService.send(addr, command);
                });
    }

    @FXML
    void calibratePosition(ActionEvent event) {
        // The dialog is shown only until it has been confirmed once; if the user declines, nothing
        // is sent and the flag stays false.
        if (!calibratePositionAck) {
            calibratePositionAck = showFactoryCalibrationAlert();
            if (!calibratePositionAck) return;
        }

        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(addr -> {
                    command.clear();
                    command.getTarget().getSettings()
                            .getReferences()
                            .calibratePosition();
                    commandService.send(addr, command);
                });
    }

    @FXML
    void calibrateTorque(ActionEvent event) {
        // This uses the same confirmation scheme as calibratePosition, with its own flag, so
        // confirming one does not confirm the other.
        if (!calibrateTorqueAck) {
            calibrateTorqueAck = showFactoryCalibrationAlert();
            if (!calibrateTorqueAck) return;
        }

        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(addr -> {
                    command.clear();
                    command.getTarget().getSettings()
                            .getReferences()
                            .calibrateEffort();
                    commandService.send(addr, command);
                });
    }

    /**
     * Blocks until the user closes the dialog, returning true only if YES is pressed. NO, or
     * closing the dialog with no button, gives an empty or non-YES result and so false.
     */
    private static boolean showFactoryCalibrationAlert() {
        Alert warning = new Alert(Alert.AlertType.WARNING, "Devices get shipped with factory calibration. " +
                "Performing this action may require a factory reset. Do you want to continue?", ButtonType.YES, ButtonType.NO);
        Optional<ButtonType> action = warning.showAndWait();
        // When the dialog is dismissed without a choice, showAndWait can return an empty Optional,
        // which is why isPresent is checked first.
        return action.isPresent() && action.get() == ButtonType.YES;
    }

    @FXML
    void calibrateSetPosition(ActionEvent event) {
        // No confirmation is asked here, and the button is enabled only while the module runs its
        // application.
        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(addr -> {
                    command.clear();
                    ReferencesBuilder trigger = command.getTarget().getSettings()
                            .getReferences();
                    // The field is marked and set to 0: the present position becomes the
                    // reference 0.
                    trigger.position();
                    trigger.setPosition(0);
                    commandService.send(addr, command);
                });
    }

    @FXML
    void calibrateSetTorque(ActionEvent event) {
        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(addr -> {
                    command.clear();
                    ReferencesBuilder trigger = command.getTarget().getSettings()
                            .getReferences();
                    // This follows the set-position handler, for the effort.
                    trigger.effort();
                    trigger.setEffort(0);
                    commandService.send(addr, command);
                });
    }


    // ------------- UI Elements -------------

    BooleanBinding hasTasks;

    // ID List
    final ObservableList<LongHexId> distalIdsList = FXCollections.observableArrayList();
    /**
     * A filtered view over distalIdsList that drops every id equal to DeviceIds.ZERO, so the text
     * built from it never shows zero ids.
     */
    final ObservableList<LongHexId> distalIdsNoEmpty = distalIdsList
            .filtered(id -> !DeviceIds.ZERO.equals(id));
    /**
     * Recomputes whenever the filtered list changes, joining the remaining ids with a comma as
     * separator. For example, the ids A, ZERO and B give the text "A,B".
     */
    final StringBinding distalIdText = Bindings.createStringBinding(
            () -> new Suppliers(",")
                .appendTo(new StringBuilder(), distalIdsNoEmpty.iterator())
                .toString(), distalIdsNoEmpty);

    // Converter for Slider labels
    final StringConverter<Double> frequencylabelFormatter = new SliderStringConverter(this);

    /**
     * FXMLLoader calls this after injecting the controls. It sets up the bindings that do not
     * depend on any module, then calls initializeInjected for the parts that need the injected
     * services.
     */
    @FXML
    void initialize() {
        // These checks run only when Java assertions are enabled; otherwise a missing fx:id shows
        // up later as a NullPointerException.
        assert velocitySlider != null : "fx:id=\"velocitySlider\" was not injected: check your FXML file 'main.fxml'.";
        assert ethGateway != null : "fx:id=\"ethGateway\" was not injected: check your FXML file 'main.fxml'.";
        assert ambientTemp != null : "fx:id=\"ambientTemp\" was not injected: check your FXML file 'main.fxml'.";
        assert calibratePositionButton != null : "fx:id=\"calibratePositionButton\" was not injected: check your FXML file 'main.fxml'.";
        assert plotGyrosButton != null : "fx:id=\"plotGyrosButton\" was not injected: check your FXML file 'main.fxml'.";
        assert hwSerial != null : "fx:id=\"hwSerial\" was not injected: check your FXML file 'main.fxml'.";
        assert moduleTree != null : "fx:id=\"moduleTree\" was not injected: check your FXML file 'main.fxml'.";
        assert eraseApplicationButton != null : "fx:id=\"eraseApplicationButton\" was not injected: check your FXML file 'main.fxml'.";
        assert infoFrequencyLabel != null : "fx:id=\"infoFrequencyLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert windingTemp != null : "fx:id=\"windingTemp\" was not injected: check your FXML file 'main.fxml'.";
        assert plotLatencyButton != null : "fx:id=\"plotLatencyButton\" was not injected: check your FXML file 'main.fxml'.";
        assert plotAccelsButton != null : "fx:id=\"plotAccelsButton\" was not injected: check your FXML file 'main.fxml'.";
        assert torqueEnabledCheckbox != null : "fx:id=\"torqueEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert plotTorqueButton != null : "fx:id=\"plotTorqueButton\" was not injected: check your FXML file 'main.fxml'.";
        assert hardwareImage != null : "fx:id=\"hardwareImage\" was not injected: check your FXML file 'main.fxml'.";
        assert strategyLabel != null : "fx:id=\"strategyLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert ethProximal != null : "fx:id=\"ethProximal\" was not injected: check your FXML file 'main.fxml'.";
        assert ethMacAddress != null : "fx:id=\"ethMacAddress\" was not injected: check your FXML file 'main.fxml'.";
        assert closePlotsButton != null : "fx:id=\"closePlotsButton\" was not injected: check your FXML file 'main.fxml'.";
        assert torqueSlider != null : "fx:id=\"torqueSlider\" was not injected: check your FXML file 'main.fxml'.";
        assert plotVelocityButton != null : "fx:id=\"plotVelocityButton\" was not injected: check your FXML file 'main.fxml'.";
        assert plotVoltageButton != null : "fx:id=\"plotVoltageButton\" was not injected: check your FXML file 'main.fxml'.";
        assert fbkFrequencySlider != null : "fx:id=\"fbkFrequencySlider\" was not injected: check your FXML file 'main.fxml'.";
        assert fwRevision != null : "fx:id=\"fwRevision\" was not injected: check your FXML file 'main.fxml'.";
        assert plotPwmButton != null : "fx:id=\"plotPwmButton\" was not injected: check your FXML file 'main.fxml'.";
        assert taskProgressView != null : "fx:id=\"taskProgressView\" was not injected: check your FXML file 'main.fxml'.";
        assert plotTemperatureButton != null : "fx:id=\"plotTemperatureButton\" was not injected: check your FXML file 'main.fxml'.";
        assert programApplicationButton != null : "fx:id=\"programApplicationButton\" was not injected: check your FXML file 'main.fxml'.";
        assert uptimeLabel != null : "fx:id=\"uptimeLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert velocityEnabledCheckbox != null : "fx:id=\"velocityEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert plotPacketLossButton != null : "fx:id=\"plotPacketLossButton\" was not injected: check your FXML file 'main.fxml'.";
        assert ethNetmask != null : "fx:id=\"ethNetmask\" was not injected: check your FXML file 'main.fxml'.";
        assert infoFrequencySlider != null : "fx:id=\"infoFrequencySlider\" was not injected: check your FXML file 'main.fxml'.";
        assert fbkFrequencyEnabledCheckbox != null : "fx:id=\"fbkFrequencyEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert hwType != null : "fx:id=\"hwType\" was not injected: check your FXML file 'main.fxml'.";
        assert positionSlider != null : "fx:id=\"positionSlider\" was not injected: check your FXML file 'main.fxml'.";
        assert setStrategyButton != null : "fx:id=\"setStrategyButton\" was not injected: check your FXML file 'main.fxml'.";
        assert ledCircle != null : "fx:id=\"ledCircle\" was not injected: check your FXML file 'main.fxml'.";
        assert ethIpAddress != null : "fx:id=\"ethIpAddress\" was not injected: check your FXML file 'main.fxml'.";
        assert ethIdentifier != null : "fx:id=\"ethIdentifier\" was not injected: check your FXML file 'main.fxml'.";
        assert infoFrequencyEnabledCheckbox != null : "fx:id=\"infoFrequencyEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert velocityUnitLabel != null : "fx:id=\"velocityUnitLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert fwType != null : "fx:id=\"fwType\" was not injected: check your FXML file 'main.fxml'.";
        assert positionEnabledCheckbox != null : "fx:id=\"positionEnabledCheckbox\" was not injected: check your FXML file 'main.fxml'.";
        assert hwEceRevision != null : "fx:id=\"hwEceRevision\" was not injected: check your FXML file 'main.fxml'.";
        assert ethDistal != null : "fx:id=\"ethDistal\" was not injected: check your FXML file 'main.fxml'.";
        assert calibrateZeroCurrentButton != null : "fx:id=\"calibrateZeroCurrentButton\" was not injected: check your FXML file 'main.fxml'.";
        assert positionUnitLabel != null : "fx:id=\"positionUnitLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert fwMode != null : "fx:id=\"fwMode\" was not injected: check your FXML file 'main.fxml'.";
        assert torqueUnitLabel != null : "fx:id=\"torqueUnitLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert strategyChoiceBox != null : "fx:id=\"strategyChoiceBox\" was not injected: check your FXML file 'main.fxml'.";
        assert plotPositionButton != null : "fx:id=\"plotPositionButton\" was not injected: check your FXML file 'main.fxml'.";
        assert fbkFrequencyLabel != null : "fx:id=\"fbkFrequencyLabel\" was not injected: check your FXML file 'main.fxml'.";
        assert plotCurrentButton != null : "fx:id=\"plotCurrentButton\" was not injected: check your FXML file 'main.fxml'.";
        assert eraseDatabaseButton != null : "fx:id=\"eraseDatabaseButton\" was not injected: check your FXML file 'main.fxml'.";
        assert hwRevision != null : "fx:id=\"hwRevision\" was not injected: check your FXML file 'main.fxml'.";
        assert hwEceType != null : "fx:id=\"hwEceType\" was not injected: check your FXML file 'main.fxml'.";

        // Setup tabs
        try {
            // The callback runs when the gains view is ready and puts it into the tab. Only
            // exceptions thrown while the loading is being started are caught here; they are
            // printed and do not stop initialization.
            new GainsView().getViewAsync(n -> {
                gainTab.setContent(n);
                gainTab.getTabPane().getTabs().remove(null);
            });
        } catch (Throwable t) {
            t.printStackTrace(System.err);
        }

        // Global states
        hasTasks = Bindings.createBooleanBinding(
                () -> !taskProgressView.getTasks().isEmpty(),
                taskProgressView.getTasks()
        );

        // Update global task list visibility
        taskProgressView.visibleProperty().bind(hasTasks);

        // Update module binding on tree view selection changes
        moduleSelector.bind(moduleTree.getSelectionModel().selectedItemProperty());
        // The listener receives this presenter so that it can react to selection changes.
        moduleSelector.selectedModuleProperty().addListener(new ScopeModuleSelectionListener(this));

        // Close plots button state follows the plotting service
        closePlotsButton.disableProperty().bind(plottingService.hasWindows.not());

        // Observe command sliders and send command updates
        positionSlider.valueProperty().addListener((observable) -> sendCommands());
        velocitySlider.valueProperty().addListener((observable) -> sendCommands());
        torqueSlider.valueProperty().addListener((observable) -> sendCommands());
        // Unchecking while the slider is not at zero resets the slider to 0. That reset fires the
        // slider's value listener, which sends the command once with this axis as NaN, because the
        // box is now unchecked. In every other case the command is sent directly, so each toggle
        // sends exactly one command.
        positionEnabledCheckbox.selectedProperty().addListener((observable, oldVal, newVal) -> {
            if (!newVal && positionSlider.getValue() != 0.0)
                positionSlider.setValue(0.0);
            else
                sendCommands();
        });
        velocityEnabledCheckbox.selectedProperty().addListener((observable, oldVal, newVal) -> {
            if (!newVal && velocitySlider.getValue() != 0.0)
                velocitySlider.setValue(0.0);
            else
                sendCommands();
        });
        torqueEnabledCheckbox.selectedProperty().addListener((observable, oldVal, newVal) -> {
            if (!newVal && torqueSlider.getValue() != 0.0)
                torqueSlider.setValue(0.0);
            else
                sendCommands();
        });

        // Initialize strategy ChoiceBox
        final List<ControlStrategy2> strategies = Arrays.asList(ControlStrategy2.values()).stream()
                .filter(strategy -> strategy != ControlStrategy2.NONE)
                .collect(Collectors.toList());
        // Because of this null entry, the set-strategy button stays disabled until a real strategy
        // is picked.
        strategyChoiceBox.getItems().add(null); // null represents no change
        strategyChoiceBox.getItems().addAll(strategies);
        // The button is disabled when the choice box is disabled, meaning the module reports
        // strategy NONE, or when nothing or the null entry is selected.
        setStrategyButton.disableProperty().bind(
                strategyChoiceBox.disableProperty()
                        .or(strategyChoiceBox.getSelectionModel().selectedItemProperty().isNull()));
        // The current-strategy label is visible only while a strategy can be changed.
        strategyLabel.visibleProperty().bind(strategyChoiceBox.disableProperty().not());

        // Runs last, after the strategy and command controls have their listeners in place.
        initializeInjected();
    }

    /**
     * Binds the module tree, the bootloader task list and the two frequency controls to the
     * injected services. It expects lookupService, hierarchicalModuleTree, bootloaderService and
     * plottingService to be set.
     */
    public void initializeInjected() {
        assert lookupService != null;

        // Bind module tree
        moduleTree.setRoot(hierarchicalModuleTree.getModuleTree());
        moduleTree.setShowRoot(false);
        // The cell factory is fetched from the Services registry rather than injected.
        moduleTree.setCellFactory(Services.get(ModuleCellFactory.class));

        // React to changes of the module roots
        hierarchicalModuleTree.getModuleTree().getChildren().addListener(new ModuleTreeEmptyListener(this));

        // Monitor bootloader progress
        bootloaderService.setTaskList(taskProgressView.getTasks());

        // Frequency Control sliders
        final DoubleBinding fbkFrequencyHz = Bindings.createDoubleBinding(
                () -> sliderToHz(
                        fbkFrequencyEnabledCheckbox.isSelected(),
                        fbkFrequencySlider.getValue()),
                fbkFrequencyEnabledCheckbox.selectedProperty(),
                fbkFrequencySlider.valueProperty());
        // Each frequency slider is disabled while its checkbox is unchecked. In that state
        // sliderToHz yields 0 Hz, so the label reads "0.0 Hz".
        fbkFrequencySlider.disableProperty().bind(fbkFrequencyEnabledCheckbox.selectedProperty().not());
        // The label shows the frequency in Hz rather than the raw slider value; for example, a
        // slider value of -1.699 gives "50.0 Hz".
        fbkFrequencyLabel.textProperty().bind(fbkFrequencyHz.asString("%.1f Hz"));
        fbkFrequencySlider.setLabelFormatter(frequencylabelFormatter);
        final DoubleBinding infoFrequencyHz = Bindings.createDoubleBinding(
                () -> sliderToHz(
                        infoFrequencyEnabledCheckbox.isSelected(),
                        infoFrequencySlider.getValue()),
                infoFrequencyEnabledCheckbox.selectedProperty(),
                infoFrequencySlider.valueProperty());
        infoFrequencySlider.disableProperty().bind(infoFrequencyEnabledCheckbox.selectedProperty().not());
        infoFrequencyLabel.textProperty().bind(infoFrequencyHz.asString("%.1f Hz"));
        infoFrequencySlider.setLabelFormatter(frequencylabelFormatter);
        // Starts feedback at 50 Hz: hzToSlider(50) is about -1.699, and sliderToHz(true, -1.699)
        // gives back about 50.
        fbkFrequencySlider.setValue(hzToSlider(50));

        // Bind control frequencies
        plottingService.sliderValue.bind(fbkFrequencyHz);
        // Starts info at 10 Hz: hzToSlider(10) is -1, and 10 raised to the power of 1 is 10.
        infoFrequencySlider.setValue(hzToSlider(10));
        // The lookup service's frequency follows the info frequency, including 0 while its
        // checkbox is unchecked.
        lookupService.frequencyProperty().bind(infoFrequencyHz);

    }

    /**
     * Rebinds the status fields, buttons, command panel and slider ranges to the state of the
     * given module. JavaFX bind drops any earlier binding on the same property, so calling this
     * for a new module replaces the old module's bindings.
     */
    public final void bindToModule(final Module entry) {
        // With null, the bindings to the previously bound module are kept, and only a message is
        // printed.
        if (entry == null) {
            System.out.println("can't bind to null module");
            return;
        }

        // References to components
        final SimpleDeviceState state = entry.getInfo();
        final FirmwareInfoProperty firmware = state.firmwareInfo;
        final HardwareInfoProperty hardware = state.hardwareInfo;
        final SimpleNetworkInfoProperty ethernet = state.networkInfo;
        final SimpleActuatorFeedbackProperty telemetry = state.actuator;
        final SimpleLedFeedbackProperty led = state.led;
        final SimpleGainFeedbackProperty control = state.gains;

        // Hardware image
        ObjectBinding<Image> imgBinding = Bindings.createObjectBinding(
                () -> {
                    // Loads an image keyed by the mechanical type. If the cache returns null for
                    // that key, the image keyed "LOGO" is shown instead.
                    final Image ret = ImageCache.load(hardware.mechanicalType.get());
                    if (ret != null) return ret;
                    return ImageCache.load("LOGO");
                },
                hardware.mechanicalType);
        hardwareImage.imageProperty().bind(imgBinding);

        // Firmware & Hardware info
        hwType.visibleProperty().bind(hardware.mechanicalType.isNotEmpty());
        // Each text field is hidden while its source is empty, so no blank boxes are shown.
        hwType.textProperty().bind(hardware.mechanicalType);
        hwRevision.visibleProperty().bind(hardware.mechanicalRevision.isNotEmpty());
        hwRevision.textProperty().bind(hardware.mechanicalRevision);
        hwEceType.visibleProperty().bind(hardware.electricalType.isNotEmpty());
        hwEceType.textProperty().bind(hardware.electricalType);
        hwEceRevision.visibleProperty().bind(hardware.electricalRevision.isNotEmpty());
        hwEceRevision.textProperty().bind(hardware.electricalRevision);
        hwSerial.visibleProperty().bind(hardware.serialNumber.isNotEmpty());
        hwSerial.textProperty().bind(hardware.serialNumber);
        fwType.visibleProperty().bind(firmware.type.isNotEmpty());
        fwType.textProperty().bind(firmware.type);
        fwRevision.visibleProperty().bind(firmware.revision.isNotEmpty());
        fwRevision.textProperty().bind(firmware.revision);
        // The mode is hidden while it equals FirmwareType3.Unknown and is shown as its string form
        // otherwise.
        fwMode.visibleProperty().bind(firmware.mode.isNotEqualTo(FirmwareType3.Unknown));
        fwMode.textProperty().bind(firmware.mode.asString());

        // Network info
        ethMacAddress.visibleProperty().bind(ethernet.macAddress.isNotEqualTo(MacAddresses.BROADCAST));
        // The address fields are hidden while they hold their placeholder values: the broadcast
        // MAC address, or the any-address for IP, netmask and gateway.
        ethMacAddress.textProperty().bind(ethernet.macAddress.asString());
        ethIpAddress.visibleProperty().bind(ethernet.address.isNotEqualTo(Ipv4Addresses.anyAddress));
        ethIpAddress.textProperty().bind(ethernet.address.asString());
        ethNetmask.visibleProperty().bind(ethernet.subnetMask.isNotEqualTo(Ipv4Addresses.anyAddress));
        ethNetmask.textProperty().bind(ethernet.subnetMask.asString());
        ethGateway.visibleProperty().bind(ethernet.gateway.isNotEqualTo(Ipv4Addresses.anyAddress));
        ethGateway.textProperty().bind(ethernet.gateway.asString());
        // The sender, proximal and distal ids all treat DeviceIds.ZERO as no id.
        ethIdentifier.visibleProperty().bind(state.senderId.isNotEqualTo(DeviceIds.ZERO));
        ethIdentifier.textProperty().bind(state.senderId.asString());
        ethProximal.visibleProperty().bind(ethernet.proximalId.isNotEqualTo(DeviceIds.ZERO));
        ethProximal.textProperty().bind(ethernet.proximalId.asString());
        // The distal id list is filled here, and ethDistal shows it joined with commas after the
        // zero ids are filtered out.
        ethernet.copyDistalIds(distalIdsList);
        ethDistal.textProperty().bind(distalIdText);

        // Button states
        plotPositionButton.disableProperty().bind(telemetry.positionNotNaN.not());
        // Each plot button is disabled while its telemetry value reports NaN.
        plotVelocityButton.disableProperty().bind(telemetry.velocityNotNaN.not());
        plotTorqueButton.disableProperty().bind(telemetry.effortNotNaN.not());
        // The accelerometer and gyro buttons check only the X axis.
        plotAccelsButton.disableProperty().bind(telemetry.accelerometerXNotNaN.not());
        plotGyrosButton.disableProperty().bind(telemetry.gyroXNotNaN.not());
        plotTemperatureButton.disableProperty().bind(telemetry.ambientTemperatureNotNaN.not());
        plotVoltageButton.disableProperty().bind(telemetry.voltageNotNaN.not());
        plotCurrentButton.disableProperty().bind(telemetry.motorCurrentNotNaN.not());
        plotPwmButton.disableProperty().bind(telemetry.pwmCommandNotNaN.not());
        // Latency and packet loss cannot be plotted while no receive time was recorded.
        plotLatencyButton.disableProperty().bind(state.receiveTime.isEqualTo(0));
        plotPacketLossButton.disableProperty().bind(state.receiveTime.isEqualTo(0));

        // Temperature indicators
        ambientTemp.visibleProperty().bind(telemetry.ambientTemperatureNotNaN);
        // The value is shown with one decimal and a degree sign; for example, 23.46 becomes
        // "23.5°C". The field is hidden while the value is NaN.
        ambientTemp.textProperty().bind(telemetry.ambientTemperature.asString("%.1f\u00B0C"));
        windingTemp.visibleProperty().bind(telemetry.windingTemperatureNotNaN);
        windingTemp.textProperty().bind(telemetry.windingTemperature.asString("%.1f\u00B0C"));

        // Uptime indicator
        StringBuilder uptimeBuilder = new StringBuilder(20);
        // Recomputed only when hardwareTransmitTime changes. It formats that value through
        // DeviceEntry.appendDuration.
        StringBinding uptimeBinding = Bindings.createStringBinding(
                () -> {
                    // A single StringBuilder is reused for every evaluation, so it must be emptied
                    // before each append.
                    uptimeBuilder.setLength(0);
                    DeviceEntry.appendDuration(state.hardwareTransmitTime.get(), uptimeBuilder);
                    return uptimeBuilder.toString();
                },
                state.hardwareTransmitTime
        );
        uptimeLabel.textProperty().bind(uptimeBinding);
        uptimeLabel.visibleProperty().bind(state.hardwareTransmitTime.isNotEqualTo(0));

        // LED indicator
        ObjectBinding<Color> ledColor = Bindings.createObjectBinding(
                () -> {
                    // When the LED is not enabled it is shown as black regardless of its colour.
                    // Channels arrive as 0-255 and are scaled to 0-1, so 255 becomes 1.0.
                    if (!led.enabled.get()) return Color.BLACK;
                    // For example, a red value of 128 gives 128/255 ≈ 0.502. Alpha is always fully
                    // opaque.
                    double r = led.red.get() / 255.0;
                    double g = led.green.get() / 255.0;
                    double b = led.blue.get() / 255.0;
                    return Color.color(r, g, b, 1.0);
                },
                led.red,
                led.green,
                led.blue);
        // The binding depends on red, green and blue, and reads the enabled flag whenever it is
        // evaluated.
        ledCircle.fillProperty().bind(ledColor);

        // Module interaction buttons
        final BooleanBinding isNotBootloader = entry.isNotBootloader;
        final BooleanBinding isNotApplication = entry.isNotApplication;
        // Flashing and erasing stay disabled while the module is not in its bootloader or while any
        // bootloader task is still listed.
        programApplicationButton.disableProperty().bind(isNotBootloader.or(hasTasks));
        // All three bootloader buttons share the same condition, so a running flash or erase also
        // blocks starting another.
        eraseApplicationButton.disableProperty().bind(isNotBootloader.or(hasTasks));
        eraseDatabaseButton.disableProperty().bind(isNotBootloader.or(hasTasks));
        // Calibration buttons are enabled only while the module runs its application, which is the
        // reverse of the bootloader buttons.
        calibrateZeroCurrentButton.disableProperty().bind(isNotApplication);
        calibrateSetPositionButton.disableProperty().bind(isNotApplication);
        calibrateSetTorqueButton.disableProperty().bind(isNotApplication);
        calibratePositionButton.disableProperty().bind(isNotApplication);
        calibrateTorqueButton.disableProperty().bind(isNotApplication);

        // Command panel
        final BooleanBinding positionUnsupported = telemetry.positionCommandAvailable.not(); // copy & negate to make UI disable controls
        // The checkbox is disabled when the module does not offer that kind of command.
        positionEnabledCheckbox.disableProperty().bind(positionUnsupported);
        // The slider needs both the checkbox ticked and the command to be supported. sendCommands
        // checks both again before reading a value.
        positionSlider.disableProperty().bind(positionEnabledCheckbox.selectedProperty().not().or(positionUnsupported));
        // For example, a slider value of 1.234 is shown as "1.2 rad". Velocity and torque use two
        // decimals.
        positionUnitLabel.textProperty().bind(positionSlider.valueProperty().asString("%.1f rad"));
        final BooleanBinding velocityUnsupported = telemetry.velocityCommandAvailable.not(); // copy & negate to make UI disable controls
        velocityEnabledCheckbox.disableProperty().bind(velocityUnsupported);
        velocitySlider.disableProperty().bind(velocityEnabledCheckbox.selectedProperty().not().or(velocityUnsupported));
        velocityUnitLabel.textProperty().bind(velocitySlider.valueProperty().asString("%.2f rad/s"));
        final BooleanBinding torqueUnsupported = telemetry.effortCommandAvailable.not(); // copy & negate to make UI disable controls
        torqueEnabledCheckbox.disableProperty().bind(torqueUnsupported);
        torqueSlider.disableProperty().bind(torqueEnabledCheckbox.selectedProperty().not().or(torqueUnsupported));
        torqueUnitLabel.textProperty().bind(torqueSlider.valueProperty().asString("%.2f Nm"));

        // Slider ranges
        bindSliderRange(positionSlider, control.positionMinTargetValue, control.positionMaxTargetValue, Math.PI, 10 * Math.PI);
        // The arguments are the default range half-width used when a limit is zero or NaN,
        // followed by the clamp bound. For velocity, limits 0 and 0 give a range of -1 to 1, and a
        // reported maximum of 50 is clamped to 20.
        bindSliderRange(velocitySlider, control.velocityMinTargetValue, control.velocityMaxTargetValue, 1, 20);
        bindSliderRange(torqueSlider, control.effortMinTargetValue, control.effortMaxTargetValue, 1, 100);

        // Control strategy label
        ObjectBinding<ControlStrategy2> nameBinding = Bindings.createObjectBinding(control::getControlStrategy, control.controlStrategy);
        // A module whose strategy is NONE gets a disabled choice box. Through the bindings made in
        // initialize, that also disables the set button and hides the label.
        strategyChoiceBox.disableProperty().bind(control.controlStrategy.isEqualTo(ControlStrategy2.NONE));
        strategyLabel.textProperty().bind(nameBinding.asString());

    }

    /**
     * Binds a slider's minimum and maximum to the module's limits, falling back to defaults and
     * clamping. Its step sizes follow from the resulting span. For example, torque limits of 0 and
     * NaN give a range of -1 to 1, a span of 2, a block increment of 0.01 and a major tick unit of
     * 0.5.
     */
    private void bindSliderRange(final Slider slider,
                                 final ReadOnlyDoubleProperty minimum,
                                 final ReadOnlyDoubleProperty maximum,
                                 final double unityValue,
                                 final double ifInvalidValue) {

        // Min / max may be zero or NaN, and the UI should still show something. This makes them default to -unityValue / unityValue
        final DoubleBinding minValue = createDefaultableBinding(minimum, -unityValue, -ifInvalidValue, ifInvalidValue);
        // The minimum falls back to -unityValue and the maximum to +unityValue, and both are
        // clamped to between -ifInvalidValue and +ifInvalidValue.
        final DoubleBinding maxValue = createDefaultableBinding(maximum, unityValue, -ifInvalidValue, ifInvalidValue);

        // Tick marks derived from limits
        final DoubleBinding tickSize = maxValue.subtract(minValue);

        // The span binding depends on both limits, so the tick sizes update whenever either limit
        // changes.
        slider.maxProperty().bind(maxValue);
        slider.minProperty().bind(minValue);

        // Tick sizes derived from limits
        slider.blockIncrementProperty().bind(tickSize.divide(200));
        // Four major ticks across the span, with three minor ticks between each pair, give 16
        // minor intervals.
        slider.majorTickUnitProperty().bind(tickSize.divide(4));
        // Unlike the units above, the minor tick count is fixed rather than bound.
        slider.setMinorTickCount(3);
    }

    /**
     * Returns a binding that maps zero or NaN to defaultValue and clamps any other value to the
     * range min to max. The range itself is checked once, when the binding is created.
     */
    private DoubleBinding createDefaultableBinding(final ReadOnlyDoubleProperty value,
                                                   final double defaultValue,
                                                   final double min, final double max) {
        // The default must lie inside the range, and the range must not be inverted; otherwise
        // Checks.require is handed a false condition.
        Checks.require(defaultValue >= min
                && defaultValue <= max
                && min <= max,
                "unexpected range");

        return Bindings.createDoubleBinding(() -> {
            // Zero counts as unset, just like NaN. A real limit of exactly 0 is therefore replaced
            // by the default; for a position maximum that default is π.
            double currentValue = value.get();
            if (currentValue == 0 || Double.isNaN(currentValue))
                return defaultValue;
            else if (currentValue < min)
                return min;
            else if (currentValue > max)
                return max;
            else
                return currentValue;
        }, value);
    }

    /**
     * Sends one command with all three axes to the selected module, and does nothing when no
     * module is selected. The slider and checkbox listeners call it on every change.
     */
    private void sendCommands() {
        moduleSelector.getSelectedModule()
                .map(Module::getAddress)
                .ifPresent(addr -> {

                    // An axis that is not enabled is sent as NaN rather than left out, so each
                    // command always sets all three values.
                    double position = Double.NaN;
                    double velocity = Double.NaN;
                    double effort = Double.NaN;
                    // isDisabled also reflects disabling from parent nodes, not only the slider's
                    // own disable property.
                    if (!positionSlider.isDisabled() && positionEnabledCheckbox.isSelected())
                        position = positionSlider.getValue();
                    if (!velocitySlider.isDisabled() && velocityEnabledCheckbox.isSelected())
                        velocity = velocitySlider.getValue();
                    if (!torqueSlider.isDisabled() && torqueEnabledCheckbox.isSelected())
                        effort = torqueSlider.getValue();

                    // Clearing removes any strategy or calibration fields left in the shared
                    // builder by other handlers.
                    command.clear();
                    command.output
                            .setPosition(position)
                            .setVelocity(velocity)
                            .setEffort(effort);

                    commandService.send(addr, command);
                });
    }

    /**
     * Maps a frequency in Hz to a slider value as -log10(f). For example, 100 Hz maps to -2 and 1
     * Hz to 0. A frequency of 0 or below does not give a finite value.
     */
    public final double hzToSlider(final double frequency) {
        return -Math.log10(frequency);
    }

    /**
     * This is the inverse of hzToSlider while enabled: 10 raised to the power of minus the slider
     * value, so -2 gives 100 Hz. When disabled it returns 0 whatever the slider shows.
     */
    public final double sliderToHz(final boolean enabled, final double frequency) {
        return enabled ? Math.pow(10, -frequency) : 0;
    }

    @PostConstruct
    public void postConstruct() {
        // Creates the single command builder shared by all handlers. Handlers that send commands
        // need it to exist before they first run.
        command = new CommandBuilder();
    }

}
