/*
 * Presenter for the scope view. It ties controls injected from FXML to services injected by the
 * container, and it shows and commands one connected module at a time. FXMLLoader calls initialize
 * after field injection. That method loads two subviews into tabs, links the module tree's
 * selection to moduleSelector, wires slider and checkbox listeners that send commands, fills the
 * strategy choice box, and then calls initializeInjected to set up the tree and the two
 * logarithmic rate sliders. bindToModule rebinds the detail controls to one module's properties.
 * Every outgoing command reuses the single NanoDevice that postConstruct creates.
 */
package us.galbevio.gui.views.scope;

import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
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

import us.galbevio.gui.ImageLoader;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.ListJoiner;
import us.galbevio.gui.lib.IpAddresses;
import us.galbevio.gui.lib.HexFormatter;
import us.galbevio.gui.lib.ControlStrategy;
import us.galbevio.gui.lib.FirmwareType2;
import us.galbevio.gui.lib.NanoDevice;
import us.galbevio.gui.lib.DeviceEntry;
import us.galbevio.gui.lib.LongId;
import us.galbevio.gui.lib.ModuleCell;
import us.galbevio.gui.lib.SimpleActuatorFeedbackProperty;
import us.galbevio.gui.lib.SimpleGainFeedbackProperty;
import us.galbevio.gui.lib.HardwareInfoProperty;
import us.galbevio.gui.lib.SimpleInfoProperty;
import us.galbevio.gui.lib.LedFeedbackProperty;
import us.galbevio.gui.lib.NetworkInfoProperty;
import us.galbevio.gui.lib.ConnectedModule;
import us.galbevio.gui.lib.CommandSender;
import us.galbevio.gui.lib.ModuleLookupService;
import us.galbevio.gui.lib.SelectedModuleModel;
import us.galbevio.gui.lib.ModuleTreeBuilder;
import us.galbevio.gui.lib.ScopeManager;
import us.galbevio.gui.lib.SensorType;
import us.galbevio.gui.lib.ScopeModuleSelectionListener;
import us.galbevio.gui.lib.ModuleTreeEmptyListener;
import us.galbevio.gui.lib.SliderStringConverter;
import us.galbevio.gui.views.scope.device.DeviceView;
import us.galbevio.gui.views.scope.gains.GainsView;

/**
 * Presenter for the controls declared in scope.fxml.
 * <p>
 * Names of the variables match the fx:id field. The @FXML annotation
 * indicates that it was set by the FXMLLoader.
 * <p>
 */
public class ScopePresenter {

    /**
     * Tree of connected modules. Its selected item drives moduleSelector. initializeInjected sets
     * its root from hierarchicalModuleTree and hides that root.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="moduleTree"
    private TreeView<ConnectedModule> moduleTree; // Value injected by FXMLLoader
    /**
     * Holds a null first entry followed by every ControlStrategy except NONE. It is disabled while
     * the bound module reports NONE.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="strategyChoiceBox"
    private ChoiceBox<ControlStrategy> strategyChoiceBox; // Value injected by FXMLLoader
    /**
     * Each value change resends all three axis values through sendCommands. Its min and max follow
     * the module's velocity gain limits, set in bindSliderRange.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="velocitySlider"
    private Slider velocitySlider; // Value injected by FXMLLoader
    /**
     * The value is a logarithmic position, not a frequency. sliderToHz converts it, and the
     * resulting Hz value feeds plottingService.sliderValue.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="fbkFrequencySlider"
    private Slider fbkFrequencySlider; // Value injected by FXMLLoader
    /**
     * While cleared, the matching slider is disabled and the computed rate is 0 Hz.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="fbkFrequencyEnabledCheckbox"
    private CheckBox fbkFrequencyEnabledCheckbox; // Value injected by FXMLLoader
    /**
     * Shows the computed rate with one decimal and an "Hz" suffix, for example "50.0 Hz".
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="fbkFrequencyLabel"
    private Label fbkFrequencyLabel; // Value injected by FXMLLoader
    /**
     * Uses the same logarithmic scale as fbkFrequencySlider. Its Hz value feeds
     * lookupService.frequencyProperty.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="infoFrequencySlider"
    private Slider infoFrequencySlider; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="infoFrequencyEnabledCheckbox"
    private CheckBox infoFrequencyEnabledCheckbox; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="infoFrequencyLabel"
    private Label infoFrequencyLabel; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ethGateway"
    private TextField ethGateway; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ambientTemp"
    private Label ambientTemp; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotGyrosButton"
    private Button plotGyrosButton; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="hwSerial"
    private TextField hwSerial; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="windingTemp"
    private Label windingTemp; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotAccelsButton"
    private Button plotAccelsButton; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="torqueEnabledCheckbox"
    private CheckBox torqueEnabledCheckbox; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotTorqueButton"
    private Button plotTorqueButton; // Value injected by FXMLLoader
    /**
     * Shows the image for the module's mechanical type, or the "LOGO" image when no image exists
     * for that type.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="hardwareImage"
    private ImageView hardwareImage; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ethProximal"
    private TextField ethProximal; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ethMacAddress"
    private TextField ethMacAddress; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="closePlotsButton"
    private Button closePlotsButton; // Value injected by FXMLLoader
    /**
     * Its range follows the torque gain limits. It defaults to ±1.0 when a limit is 0 or NaN and
     * is clamped to ±100.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="torqueSlider"
    private Slider torqueSlider; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotVelocityButton"
    private Button plotVelocityButton; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotVoltageButton"
    private Button plotVoltageButton; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="fwRevision"
    private TextField fwRevision; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotPwmButton"
    private Button plotPwmButton; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotTemperatureButton"
    private Button plotTemperatureButton; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="uptimeLabel"
    private Label uptimeLabel; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="velocityEnabledCheckbox"
    private CheckBox velocityEnabledCheckbox; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ethNetmask"
    private TextField ethNetmask; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="hwType"
    private TextField hwType; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="hwEceType"
    private TextField hwEceType; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="hwEceRevision"
    private TextField hwEceRevision; // Value injected by FXMLLoader
    /**
     * Its range follows the position gain limits. It defaults to ±π when a limit is 0 or NaN and
     * is clamped to ±10π.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="positionSlider"
    private Slider positionSlider; // Value injected by FXMLLoader
    /**
     * The fill comes from the module's LED red, green and blue values, or black while the LED is
     * not enabled.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ledCircle"
    private Circle ledCircle; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ethIpAddress"
    private TextField ethIpAddress; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ethIdentifier"
    private TextField ethIdentifier; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="velocityUnitLabel"
    private Label velocityUnitLabel; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="fwType"
    private TextField fwType; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="positionEnabledCheckbox"
    private CheckBox positionEnabledCheckbox; // Value injected by FXMLLoader
    /**
     * The text is the comma-joined distalIdsNoEmpty list, which omits LongId.ZERO entries.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="ethDistal"
    private TextField ethDistal; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="positionUnitLabel"
    private Label positionUnitLabel; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="fwMode"
    private TextField fwMode; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="torqueUnitLabel"
    private Label torqueUnitLabel; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotPositionButton"
    private Button plotPositionButton; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="plotCurrentButton"
    private Button plotCurrentButton; // Value injected by FXMLLoader
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="hwRevision"
    private TextField hwRevision; // Value injected by FXMLLoader
    /**
     * Disabled while the choice box is disabled or its selected item is null, which includes the
     * empty first entry.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @FXML // fx:id="setStrategyButton"
    private Button setStrategyButton;
    /**
     * Receives the GainsView node once that view finishes loading asynchronously.
     */
    @FXML // fx:id="gainTab"
    private Tab gainTab; // Value injected by FXMLLoader
    /**
     * Receives the DeviceView node through its callback.
     */
    @FXML // fx:id="deviceTab"
    private Tab deviceTab; // Value injected by FXMLLoader

    /**
     * Passed to each tree cell through ModuleCell.create. Its frequency property follows the info
     * rate slider in Hz.
     */
    @Inject
    ModuleLookupService lookupService;


    /**
     * Supplies the root of moduleTree. A ModuleTreeEmptyListener observes the root's children
     * list.
     */
    @Inject
    public ModuleTreeBuilder hierarchicalModuleTree;

    /**
     * Sends the shared command object to a module address.
     */
    @Inject
    CommandSender commandService;
    /**
     * The only command object, reused for every send. It stays null until postConstruct runs.
     * sendCommands and setControlStrategy both call close() on it before filling it in.
     */
    NanoDevice command;

    /**
     * Opens plot windows per module and sensor type. It exposes hasWindows, which gates the close
     * button, and sliderValue, which follows the plot rate.
     */
    @Inject
    ScopeManager plottingService;

    /**
     * Holds the current module selection, bound to the tree in initialize. getSelectedModule
     * returns an Optional-like value.
     */
    @Inject
    SelectedModuleModel moduleSelector;

    // Conditional bindings
    BooleanBinding hasTasks;

    /**
     * Each plot handler passes the current selection, which may be empty, to plottingService
     * together with the sensor type to plot. Whether the matching button is enabled is decided in
     * bindToModule.
     */
    @FXML
    void plotVelocity(ActionEvent event) {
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

    /**
     * The latency button is enabled only after the module reports a nonzero receiveTime.
     */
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

    /**
     * The button that calls this is disabled while plottingService.hasWindows is false.
     */
    @FXML
    void closePlots(ActionEvent event) {
        plottingService.closeAll();
    }

    /**
     * Enabled under the same nonzero receiveTime condition as the latency plot.
     */
    @FXML
    void plotPacketLoss(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.PacketLoss);
    }

    @FXML
    void plotPwm(ActionEvent event) {
        plottingService.openWindow(moduleSelector.getSelectedModule(), SensorType.Pwm);
    }


    /**
     * Sends nothing when the choice is the empty entry or NONE, or when no module is selected.
     */
    @FXML
    void setControlStrategy(ActionEvent event) {
        ControlStrategy selected;
        if ((selected = strategyChoiceBox.getValue()) == null || selected == ControlStrategy.NONE)
            return;
        // Uses the same close, set and send sequence as sendCommands, on the same shared command
        // object.
        moduleSelector.getSelectedModule().map(ConnectedModule::getAddress).ifPresent(address -> {
            command.close();
            command.settings.setStrategy(selected);
            commandService.send(address, command);
        });
    }


    @FXML // This method is called by the FXMLLoader when initialization is complete
    void initialize() {
        // These checks run only when Java assertions are enabled. Each one names an fx:id that
        // scope.fxml must define.
        assert velocitySlider != null : "fx:id=\"velocitySlider\" was not injected: check your FXML file 'scope.fxml'.";
        assert ethGateway != null : "fx:id=\"ethGateway\" was not injected: check your FXML file 'scope.fxml'.";
        assert ambientTemp != null : "fx:id=\"ambientTemp\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotGyrosButton != null : "fx:id=\"plotGyrosButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert hwSerial != null : "fx:id=\"hwSerial\" was not injected: check your FXML file 'scope.fxml'.";
        assert moduleTree != null : "fx:id=\"moduleTree\" was not injected: check your FXML file 'scope.fxml'.";
        assert infoFrequencyLabel != null : "fx:id=\"infoFrequencyLabel\" was not injected: check your FXML file 'scope.fxml'.";
        assert windingTemp != null : "fx:id=\"windingTemp\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotLatencyButton != null : "fx:id=\"plotLatencyButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotAccelsButton != null : "fx:id=\"plotAccelsButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert torqueEnabledCheckbox != null : "fx:id=\"torqueEnabledCheckbox\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotTorqueButton != null : "fx:id=\"plotTorqueButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert hardwareImage != null : "fx:id=\"hardwareImage\" was not injected: check your FXML file 'scope.fxml'.";
        assert strategyLabel != null : "fx:id=\"strategyLabel\" was not injected: check your FXML file 'scope.fxml'.";
        assert ethProximal != null : "fx:id=\"ethProximal\" was not injected: check your FXML file 'scope.fxml'.";
        assert ethMacAddress != null : "fx:id=\"ethMacAddress\" was not injected: check your FXML file 'scope.fxml'.";
        assert closePlotsButton != null : "fx:id=\"closePlotsButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert torqueSlider != null : "fx:id=\"torqueSlider\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotVelocityButton != null : "fx:id=\"plotVelocityButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotVoltageButton != null : "fx:id=\"plotVoltageButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert fbkFrequencySlider != null : "fx:id=\"fbkFrequencySlider\" was not injected: check your FXML file 'scope.fxml'.";
        assert fwRevision != null : "fx:id=\"fwRevision\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotPwmButton != null : "fx:id=\"plotPwmButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotTemperatureButton != null : "fx:id=\"plotTemperatureButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert uptimeLabel != null : "fx:id=\"uptimeLabel\" was not injected: check your FXML file 'scope.fxml'.";
        assert velocityEnabledCheckbox != null : "fx:id=\"velocityEnabledCheckbox\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotPacketLossButton != null : "fx:id=\"plotPacketLossButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert ethNetmask != null : "fx:id=\"ethNetmask\" was not injected: check your FXML file 'scope.fxml'.";
        assert infoFrequencySlider != null : "fx:id=\"infoFrequencySlider\" was not injected: check your FXML file 'scope.fxml'.";
        assert fbkFrequencyEnabledCheckbox != null : "fx:id=\"fbkFrequencyEnabledCheckbox\" was not injected: check your FXML file 'scope.fxml'.";
        assert hwType != null : "fx:id=\"hwType\" was not injected: check your FXML file 'scope.fxml'.";
        assert positionSlider != null : "fx:id=\"positionSlider\" was not injected: check your FXML file 'scope.fxml'.";
        assert setStrategyButton != null : "fx:id=\"setStrategyButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert ledCircle != null : "fx:id=\"ledCircle\" was not injected: check your FXML file 'scope.fxml'.";
        assert ethIpAddress != null : "fx:id=\"ethIpAddress\" was not injected: check your FXML file 'scope.fxml'.";
        assert ethIdentifier != null : "fx:id=\"ethIdentifier\" was not injected: check your FXML file 'scope.fxml'.";
        assert infoFrequencyEnabledCheckbox != null : "fx:id=\"infoFrequencyEnabledCheckbox\" was not injected: check your FXML file 'scope.fxml'.";
        assert velocityUnitLabel != null : "fx:id=\"velocityUnitLabel\" was not injected: check your FXML file 'scope.fxml'.";
        assert fwType != null : "fx:id=\"fwType\" was not injected: check your FXML file 'scope.fxml'.";
        assert positionEnabledCheckbox != null : "fx:id=\"positionEnabledCheckbox\" was not injected: check your FXML file 'scope.fxml'.";
        assert hwEceRevision != null : "fx:id=\"hwEceRevision\" was not injected: check your FXML file 'scope.fxml'.";
        assert ethDistal != null : "fx:id=\"ethDistal\" was not injected: check your FXML file 'scope.fxml'.";
        assert positionUnitLabel != null : "fx:id=\"positionUnitLabel\" was not injected: check your FXML file 'scope.fxml'.";
        assert fwMode != null : "fx:id=\"fwMode\" was not injected: check your FXML file 'scope.fxml'.";
        assert torqueUnitLabel != null : "fx:id=\"torqueUnitLabel\" was not injected: check your FXML file 'scope.fxml'.";
        assert strategyChoiceBox != null : "fx:id=\"strategyChoiceBox\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotPositionButton != null : "fx:id=\"plotPositionButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert fbkFrequencyLabel != null : "fx:id=\"fbkFrequencyLabel\" was not injected: check your FXML file 'scope.fxml'.";
        assert plotCurrentButton != null : "fx:id=\"plotCurrentButton\" was not injected: check your FXML file 'scope.fxml'.";
        assert hwRevision != null : "fx:id=\"hwRevision\" was not injected: check your FXML file 'scope.fxml'.";
        assert hwEceType != null : "fx:id=\"hwEceType\" was not injected: check your FXML file 'scope.fxml'.";

        // Subviews
        try {
            // The gains subview loads asynchronously and its node is placed in gainTab from the
            // callback. Any Throwable thrown while starting the load is printed to stderr, and
            // initialization continues.
            new GainsView().getViewAsync(view -> {
                gainTab.setContent(view);
                gainTab.getTabPane().getTabs().remove(null);
            });
        } catch (Throwable t) {
            t.printStackTrace(System.err);
        }

        try {
            // The device subview goes into deviceTab the same way. A failure here is printed and
            // does not stop the rest of initialize.
            new DeviceView().getView(view -> {
                deviceTab.setContent(view);
                deviceTab.getTabPane().getTabs().remove(null);
            });
        } catch (Throwable t) {
            t.printStackTrace(System.err);
        }

        // moduleSelector follows the tree's selected item. The listener receives this presenter so
        // that it can react to selection changes.
        moduleSelector.bind(moduleTree.getSelectionModel().selectedItemProperty());
        moduleSelector.selectedModuleProperty().addListener(new ScopeModuleSelectionListener(this));

        // The close-all button stays disabled until plottingService reports at least one open
        // window.
        closePlotsButton.disableProperty().bind(plottingService.hasWindows.not());

        // These invalidation listeners fire on any value change. Each one resends position,
        // velocity and torque together, not only the changed axis.
        positionSlider.valueProperty().addListener((o) -> sendCommands());
        velocitySlider.valueProperty().addListener((o) -> sendCommands());
        torqueSlider.valueProperty().addListener((o) -> sendCommands());
        // Clearing the checkbox while the slider is nonzero resets the slider to 0. That change
        // fires the slider listener, which calls sendCommands with the box already cleared, so
        // position goes out as NaN. Example: slider at 1.2 and box cleared, then setValue(0), then
        // sendCommands sends p = NaN. In every other case this listener sends directly.
        positionEnabledCheckbox.selectedProperty().addListener((o, ov, nv) -> {
            if (nv == false && positionSlider.getValue() != 0)
                positionSlider.setValue(0);
            else
                sendCommands();
        });
        // Same reset-or-send logic as the position checkbox, applied to velocity.
        velocityEnabledCheckbox.selectedProperty().addListener((o, ov, nv) -> {
            if (nv == false && velocitySlider.getValue() != 0)
                velocitySlider.setValue(0);
            else
                sendCommands();
        });
        // Same reset-or-send logic as the position checkbox, applied to torque.
        torqueEnabledCheckbox.selectedProperty().addListener((o, ov, nv) -> {
            if (nv == false && torqueSlider.getValue() != 0)
                torqueSlider.setValue(0);
            else
                sendCommands();
        });

        // NONE is excluded from the list because setControlStrategy ignores it. The null entry
        // added first gives the box an empty choice.
        List<ControlStrategy> strategies = Checks.asArray(ControlStrategy.values()).stream().filter(s -> s != ControlStrategy.NONE).collect(Collectors.toList());
        strategyChoiceBox.getItems().add(null);
        strategyChoiceBox.getItems().addAll(strategies);
        // The label is visible only while the choice box is enabled, that is, while the module's
        // strategy is not NONE.
        setStrategyButton.disableProperty().bind(strategyChoiceBox.disableProperty().or(strategyChoiceBox.getSelectionModel().selectedItemProperty().isNull()));
        strategyLabel.visibleProperty().bind(strategyChoiceBox.disableProperty().not());

        initializeInjected();
    }

    /**
     * Shows the bound module's current strategy as text. Its visibility follows the choice box's
     * enabled state.
     */
    @FXML
    private Label strategyLabel;


    /**
     * Called at the end of initialize. It requires the injected services and moduleTree to be set.
     * It installs the tree root, the cell factory and the empty-tree listener, then builds the two
     * rate bindings and sets the starting rates.
     */
    public void initializeInjected() {
        assert lookupService != null;

        // Module Tree
        moduleTree.setRoot(hierarchicalModuleTree.getModuleTree());
        moduleTree.setShowRoot(false);
        moduleTree.setCellFactory(ModuleCell.create(commandService, lookupService));

        hierarchicalModuleTree.getModuleTree().getChildren().addListener(new ModuleTreeEmptyListener(this));

        // Checkboxes/labels
        DoubleBinding plotRateBinding = Bindings.createDoubleBinding(() -> sliderToHz(fbkFrequencyEnabledCheckbox.isSelected(), fbkFrequencySlider.getValue())
                , fbkFrequencyEnabledCheckbox.selectedProperty(), fbkFrequencySlider.valueProperty());
        // The rate binding recomputes whenever the checkbox or the slider changes. A cleared box
        // yields 0 Hz, so the label shows "0.0 Hz".
        fbkFrequencySlider.disableProperty().bind(fbkFrequencyEnabledCheckbox.selectedProperty().not());
        fbkFrequencyLabel.textProperty().bind(plotRateBinding.asString("%.1f Hz"));
        // One formatter instance serves the tick labels of both rate sliders.
        fbkFrequencySlider.setLabelFormatter(frequencylabelFormatter);

        DoubleBinding infoRateBinding = Bindings.createDoubleBinding(() -> sliderToHz(infoFrequencyEnabledCheckbox.isSelected(), infoFrequencySlider.getValue())
                , infoFrequencyEnabledCheckbox.selectedProperty(), infoFrequencySlider.valueProperty());
        infoFrequencySlider.disableProperty().bind(infoFrequencyEnabledCheckbox.selectedProperty().not());
        infoFrequencyLabel.textProperty().bind(infoRateBinding.asString("%.1f Hz"));
        infoFrequencySlider.setLabelFormatter(frequencylabelFormatter);

        // A starting rate of 50 Hz gives slider position -log10(50) ≈ -1.699. The info slider
        // below gets -log10(10) = -1.0. If the matching checkbox is cleared, the bound rate is
        // still 0 Hz.
        fbkFrequencySlider.setValue(hzToSlider(50.0));
        // The plotting service receives the rate in Hz, not the slider position.
        plottingService.sliderValue.bind(plotRateBinding);

        infoFrequencySlider.setValue(hzToSlider(10.0));
        // The lookup service's frequency follows the info rate in Hz and is 0 while its checkbox
        // is cleared.
        lookupService.frequencyProperty().bind(infoRateBinding);
    }


    /**
     * A null module only prints a message, so the bindings from the previous module stay in place.
     * Otherwise each bind below replaces any earlier binding on that property, which moves the
     * view to the new module.
     */
    public final void bindToModule(ConnectedModule module) {
        if (module == null) {
            System.out.println("can't bind to null module");
            return;
        }

        // Short handles
        SimpleInfoProperty info = module.info;
        // Local handles into the module's info, used only to shorten the bindings below.
        HardwareInfoProperty hardwareInfo = info.hardwareInfo;
        NetworkInfoProperty networkInfo = info.networkInfo;
        SimpleActuatorFeedbackProperty actuator = info.actuator;
        LedFeedbackProperty led = info.led;
        SimpleGainFeedbackProperty gains = info.gains;

        // Hardware Image
        ObjectBinding<Image> hardwareIconBinding = Bindings.createObjectBinding(() -> {
                    // Recomputes when mechanicalType changes. ImageLoader.load is tried with the
                    // type string first, and the "LOGO" image is used when that returns null.
                    Image image = null;
                    if ((image = ImageLoader.load(hardwareInfo.mechanicalType.get())) != null)
                        return image;
                    return ImageLoader.load("LOGO");
                }
                , hardwareInfo.mechanicalType);
        hardwareImage.imageProperty().bind(hardwareIconBinding);

        // Each hardware text field is hidden while its source string is empty and otherwise shows
        // that string.
        hwType.visibleProperty().bind(hardwareInfo.mechanicalType.isNotEmpty());
        hwType.textProperty().bind(hardwareInfo.mechanicalType);

        hwRevision.visibleProperty().bind(hardwareInfo.mechanicalRevision.isNotEmpty());
        hwRevision.textProperty().bind(hardwareInfo.mechanicalRevision);

        hwEceType.visibleProperty().bind(hardwareInfo.electricalType.isNotEmpty());
        hwEceType.textProperty().bind(hardwareInfo.electricalType);

        hwEceRevision.visibleProperty().bind(hardwareInfo.electricalRevision.isNotEmpty());
        hwEceRevision.textProperty().bind(hardwareInfo.electricalRevision);

        hwSerial.visibleProperty().bind(hardwareInfo.serialNumber.isNotEmpty());
        hwSerial.textProperty().bind(hardwareInfo.serialNumber);

        // Firmware
        fwType.visibleProperty().bind(info.firmwareInfo.type.isNotEmpty());
        fwType.textProperty().bind(info.firmwareInfo.type);

        fwRevision.visibleProperty().bind(info.firmwareInfo.revision.isNotEmpty());
        fwRevision.textProperty().bind(info.firmwareInfo.revision);

        // The mode field is hidden while the mode equals FirmwareType2.Unknown.
        fwMode.visibleProperty().bind(info.firmwareInfo.mode.isNotEqualTo(FirmwareType2.Unknown));
        fwMode.textProperty().bind(info.firmwareInfo.mode.asString());

        // Networking
        ethMacAddress.visibleProperty().bind(networkInfo.macAddress.isNotEqualTo(HexFormatter.EMPTY));
        ethMacAddress.textProperty().bind(networkInfo.macAddress.asString());

        // Each network field is hidden while its value equals the matching EMPTY constant and
        // otherwise shows the value's string form.
        ethIpAddress.visibleProperty().bind(networkInfo.address.isNotEqualTo(IpAddresses.EMPTY));
        ethIpAddress.textProperty().bind(networkInfo.address.asString());

        ethNetmask.visibleProperty().bind(networkInfo.subnetMask.isNotEqualTo(IpAddresses.EMPTY));
        ethNetmask.textProperty().bind(networkInfo.subnetMask.asString());

        ethGateway.visibleProperty().bind(networkInfo.gateway.isNotEqualTo(IpAddresses.EMPTY));
        ethGateway.textProperty().bind(networkInfo.gateway.asString());

        // The identifier and proximal fields are hidden while their values equal LongId.ZERO.
        ethIdentifier.visibleProperty().bind(info.senderId.isNotEqualTo(LongId.ZERO));
        ethIdentifier.textProperty().bind(info.senderId.asString());

        // Network topology
        ethProximal.visibleProperty().bind(networkInfo.proximalId.isNotEqualTo(LongId.ZERO));
        ethProximal.textProperty().bind(networkInfo.proximalId.asString());

        // Passes the presenter's distalIdsList to networkInfo.setDevices. ethDistal's text comes
        // from that list through distalIdText.
        networkInfo.setDevices(distalIdsList);
        ethDistal.textProperty().bind(distalIdText);

        // Plot Buttons
        plotPositionButton.disableProperty().bind(actuator.positionNotNaN.not());
        // Each plot button is enabled only while its NotNaN flag is true. The accelerometer and
        // gyro buttons check only the X-axis flag.
        plotVelocityButton.disableProperty().bind(actuator.velocityNotNaN.not());
        plotTorqueButton.disableProperty().bind(actuator.torqueNotNaN.not());
        plotAccelsButton.disableProperty().bind(actuator.accelerometerXNotNaN.not());
        plotGyrosButton.disableProperty().bind(actuator.gyroXNotNaN.not());
        plotTemperatureButton.disableProperty().bind(actuator.ambientTemperatureNotNaN.not());
        plotVoltageButton.disableProperty().bind(actuator.voltageNotNaN.not());
        plotCurrentButton.disableProperty().bind(actuator.motorCurrentNotNaN.not());
        plotPwmButton.disableProperty().bind(actuator.pwmCommandNotNaN.not());
        // Both buttons stay disabled until the module's receiveTime is nonzero.
        plotLatencyButton.disableProperty().bind(info.receiveTime.isEqualTo(0));
        plotPacketLossButton.disableProperty().bind(info.receiveTime.isEqualTo(0));

        // Ambient temperature
        ambientTemp.visibleProperty().bind(actuator.ambientTemperatureNotNaN);
        // Shown with one decimal and a °C suffix, for example 23.45 gives "23.5°C". The label is
        // hidden while the value is NaN.
        ambientTemp.textProperty().bind(actuator.ambientTemperature.asString("%.1f°C"));

        // Winding temperature
        windingTemp.visibleProperty().bind(actuator.windingTemperatureNotNaN);
        windingTemp.textProperty().bind(actuator.windingTemperature.asString("%.1f°C"));

        // One builder is reused by the uptime binding. setLength(0) clears it before each
        // recompute, so each result contains only the latest duration.
        StringBuilder uptimeBuilder = new StringBuilder(20);
        StringBinding uptimeBinding = Bindings.createStringBinding(() -> {
                    uptimeBuilder.setLength(0);
                    DeviceEntry.appendDuration(info.hardwareTransmitTime.get(), uptimeBuilder);
                    return uptimeBuilder.toString();
                }
                , info.hardwareTransmitTime);
        uptimeLabel.textProperty().bind(uptimeBinding);
        // The uptime is hidden while hardwareTransmitTime is 0.
        uptimeLabel.visibleProperty().bind(info.hardwareTransmitTime.isNotEqualTo(0));

        // Led
        ObjectBinding<Color> ledColorBinding = Bindings.createObjectBinding(() -> {
            // A disabled LED gives black. Otherwise each 0–255 channel is scaled to 0.0–1.0: red
            // 255, green 128, blue 0 gives (1.0, about 0.502, 0.0). A channel outside 0–255 would
            // fall outside the range Color.color accepts.
            if (!led.enabled.get()) return Color.BLACK;
            return Color.color(led.red.get() / 255.0, led.green.get() / 255.0, led.blue.get() / 255.0, 1.0);
        }, led.red, led.green, led.blue);
        ledCircle.fillProperty().bind(ledColorBinding);


        // Binds Commands
        BooleanBinding isPositionUnavailable = actuator.positionCommandAvailable.not();
        // The checkbox is disabled while the module cannot take a position command. The slider is
        // enabled only when the box is checked and the command is available. sendCommands reads
        // both states.
        positionEnabledCheckbox.disableProperty().bind(isPositionUnavailable);
        positionSlider.disableProperty().bind(positionEnabledCheckbox.selectedProperty().not().or(isPositionUnavailable));
        // The unit label shows the slider value with one decimal and "rad". The velocity and
        // torque labels use two decimals.
        positionUnitLabel.textProperty().bind(positionSlider.valueProperty().asString("%.1f rad"));

        BooleanBinding isVelocityUnavailable = actuator.velocityCommandAvailable.not();
        velocityEnabledCheckbox.disableProperty().bind(isVelocityUnavailable);
        velocitySlider.disableProperty().bind(velocityEnabledCheckbox.selectedProperty().not().or(isVelocityUnavailable));
        velocityUnitLabel.textProperty().bind(velocitySlider.valueProperty().asString("%.2f rad/s"));

        BooleanBinding isTorqueUnavailable = actuator.torqueCommandAvailable.not();
        torqueEnabledCheckbox.disableProperty().bind(isTorqueUnavailable);
        torqueSlider.disableProperty().bind(torqueEnabledCheckbox.selectedProperty().not().or(isTorqueUnavailable));
        torqueUnitLabel.textProperty().bind(torqueSlider.valueProperty().asString("%.2f Nm"));

        // Slider bounds
        bindSliderRange(positionSlider, gains.positionMinTargetValue, gains.positionMaxTargetValue, Math.PI, 10 * Math.PI);
        // Velocity limits default to ±1.0 and are clamped to ±20. The position limits above
        // default to ±π and are clamped to ±10π.
        bindSliderRange(velocitySlider, gains.velocityMinTargetValue, gains.velocityMaxTargetValue, 1.0, 20.0);
        // Torque limits default to ±1.0 and are clamped to ±100.
        bindSliderRange(torqueSlider, gains.torqueMinTargetValue, gains.torqueMaxTargetValue, 1.0, 100.0);

        // Strategy Label
        ObjectBinding<ControlStrategy> strategy = Bindings.createObjectBinding(gains::getStrategy, gains.controlStrategy);
        // Strategy changes are blocked while the module reports NONE. The label text comes from
        // gains.getStrategy and is recomputed when controlStrategy changes.
        strategyChoiceBox.disableProperty().bind(gains.controlStrategy.isEqualTo(ControlStrategy.NONE));
        strategyLabel.textProperty().bind(strategy.asString());
    }


    /**
     * Builds the min and max bindings from the module's limits, then derives the step sizes from
     * their span. Example, velocity with limits -5 and 0: min is -5, max falls back to 1.0, the
     * span is 6, the block increment is 0.03 and the major tick unit is 1.5, with 3 minor ticks
     * between major ticks.
     */
    private void bindSliderRange(Slider slider, ReadOnlyDoubleProperty min, ReadOnlyDoubleProperty max, double minimumReasonableValue, double veryLargeValue) {
        final DoubleBinding minRangeBinding = createDefaultableBinding(min, -minimumReasonableValue, -veryLargeValue, veryLargeValue);
        final DoubleBinding maxRangeBinding = createDefaultableBinding(max, minimumReasonableValue, -veryLargeValue, veryLargeValue);
        final DoubleBinding totalRangeBinding = maxRangeBinding.subtract(minRangeBinding);

        slider.maxProperty().bind(maxRangeBinding);
        slider.minProperty().bind(minRangeBinding);
        slider.blockIncrementProperty().bind(totalRangeBinding.divide(200));
        slider.majorTickUnitProperty().bind(totalRangeBinding.divide(4));
        slider.setMinorTickCount(3);
    }

    /**
     * Checks.require rejects a default outside [min, max] or an inverted range. The binding maps a
     * value of 0 or NaN to the default and clamps everything else into [min, max]. Example: a
     * torque max of 250 becomes 100, and a max of 0 becomes 1.0.
     */
    private DoubleBinding createDefaultableBinding(ReadOnlyDoubleProperty value, double defaultValue, double min, double max) {
        Checks.require(defaultValue >= min && defaultValue <= max && min <= max, "unexpected range");
        return Bindings.createDoubleBinding(() -> {
            double v = value.get();
            if (v == 0 || Double.isNaN(v))
                v = defaultValue;
            else if (v < min)
                v = min;
            else if (v > max)
                v = max;
            return v;
        }, value);
    }

    /**
     * Sends nothing when no module is selected. An axis carries its slider value only when the
     * slider is enabled and its checkbox is checked; otherwise it carries NaN. Example: only
     * velocity checked at 0.5 gives (NaN, 0.5, NaN).
     */
    private void sendCommands() {
        moduleSelector.getSelectedModule().map(ConnectedModule::getAddress).ifPresent(address -> {
            double p = !positionSlider.isDisabled() && positionEnabledCheckbox.isSelected() ? positionSlider.getValue() : Double.NaN;
            double v = !velocitySlider.isDisabled() && velocityEnabledCheckbox.isSelected() ? velocitySlider.getValue() : Double.NaN;
            double t = !torqueSlider.isDisabled() && torqueEnabledCheckbox.isSelected() ? torqueSlider.getValue() : Double.NaN;
            // The shared command is closed before the actuator fields are set and sent.
            // setControlStrategy follows the same order.
            command.close();
            command.actuatorControl.setPosition(p).setVelocity(v).setTorque(t);
            commandService.send(address, command);
        });
    }

    /**
     * Owned by the presenter and handed to each bound module's networkInfo. It is the source list
     * for the distal ID text.
     */
    final ObservableList<LongId> distalIdsList = FXCollections.observableArrayList();
    /**
     * A live filtered view that omits LongId.ZERO entries, so they never appear in the text.
     */
    final ObservableList<LongId> distalIdsNoEmpty = distalIdsList.filtered(it -> !LongId.ZERO.equals(it));
    /**
     * Recomputes on every change to the filtered list. Two nonzero IDs and one ZERO yield the two
     * IDs joined by a single comma. An empty list yields an empty string.
     */
    final StringBinding distalIdText = Bindings.createStringBinding(() ->
                    new ListJoiner(",").join(new StringBuilder(), distalIdsNoEmpty.iterator()).toString()
            , distalIdsNoEmpty);

    /**
     * Constructed with this presenter and used as the tick-label formatter for both rate sliders.
     */
    final StringConverter<Double> frequencylabelFormatter = new SliderStringConverter(this);

    /**
     * Slider position to Hz and vice versa. The slider is logarithmic.
     * <p>
     * Converting to Hz:  freq = 10^-sliderPos
     * Converting from Hz: sliderPos = -log10(freq)
     */
    public final double hzToSlider(double hz) {
        // Example: 10 Hz gives -1.0, 50 Hz gives about -1.699 and 100 Hz gives -2.0. Higher rates
        // map to more negative positions. An input of 0 gives positive infinity, and a negative
        // input gives NaN.
        return -Math.log10(hz);
    }

    /**
     * Inverse of hzToSlider when enabled: sliderToHz(true, hzToSlider(50)) ≈ 50. When disabled it
     * returns 0 whatever the position, which is what the rate labels and bound services receive.
     */
    public final double sliderToHz(boolean enabled, double value) {
        return enabled ? Math.pow(10, -value) : 0;
    }

    @PostConstruct
    public void postConstruct() {
        // Creates the shared command object. sendCommands and setControlStrategy dereference it,
        // so this must run before any slider, checkbox or strategy action.
        this.command = new NanoDevice();
    }

    /**
     * Asserted in initialize. It is disabled in bindToModule until receiveTime is nonzero, and it
     * triggers plotLatency.
     */
    @FXML
    private Button plotLatencyButton;

    /**
     * Enabled under the same receiveTime condition as the latency button. It triggers
     * plotPacketLoss.
     */
    @FXML
    private Button plotPacketLossButton;

}
