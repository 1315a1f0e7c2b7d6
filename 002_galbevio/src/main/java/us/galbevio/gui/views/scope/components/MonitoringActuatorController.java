/*
 * JavaFX controller for an actuator panel that opens feedback plots and drives position, velocity
 * and effort command sliders for the selected modules. Each slider is gated by a checkbox:
 * unchecked, its value is bound to clamped feedback; checked, every value change sends one command
 * carrying all three axes to every selected module. Slider ranges and tick spacing follow safety
 * limits, then target limits, then a fixed default. The commandsEnabled flag blocks all sending;
 * it becomes true only after the first module change has restored the sliders from that module's
 * last sent commands.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXSlider;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Slider;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.lib.ControlStrategy2;
import us.galbevio.gui.lib.Actuator;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.SliderBindings;
import us.galbevio.gui.lib.SimpleActuatorFeedbackProperty;
import us.galbevio.gui.lib.SimpleGainFeedbackProperty;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.SimpleSafetyLimitsProperty;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.CommandState;
import us.galbevio.gui.lib.DataLogger;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.ChartWindowManager;
import us.galbevio.gui.lib.FeedbackPlot;
import us.galbevio.gui.lib.Preconditions2;

public class MonitoringActuatorController {

    @FXML
    private JFXButton plotPositionButton;

    @FXML
    private JFXButton plotVelocityButton;

    @FXML
    private JFXButton plotEffortButton;

    @FXML
    private JFXButton plotAccelsButton;

    @FXML
    private JFXButton plotGyrosButton;

    @FXML
    private JFXButton plotLatencyButton;

    @FXML
    private JFXButton plotVoltageButton;

    @FXML
    private JFXButton plotCurrentButton;

    @FXML
    private JFXButton plotTemperatureButton;

    @FXML
    private JFXButton plotPressureButton;

    @FXML
    private JFXButton plotPwmButton;

    @FXML
    private JFXButton plotPacketLossButton;

    @FXML
    private JFXCheckBox positionEnabledCheckbox;

    @FXML
    private Text positionUnitLabel;

    @FXML
    private JFXButton positionTarget;

    @FXML
    private JFXSlider positionSlider;

    @FXML
    private JFXCheckBox velocityEnabledCheckbox;

    @FXML
    private Text velocityUnitLabel;

    @FXML
    private JFXButton velocityTarget;

    @FXML
    private JFXSlider velocitySlider;

    @FXML
    private JFXCheckBox effortEnabledCheckbox;

    @FXML
    private Text effortUnitLabel;

    @FXML
    private JFXButton effortTarget;

    @FXML
    private JFXSlider effortSlider;

    /**
     * Feedback sources for the unchecked sliders; they start as NaN, which the display binding
     * turns into 0 until real feedback is bound in.
     */
    private final DoubleProperty posFbk = new SimpleDoubleProperty(Double.NaN);
    private final DoubleProperty velFbk = new SimpleDoubleProperty(Double.NaN);
    private final DoubleProperty effortFbk = new SimpleDoubleProperty(Double.NaN);

    /**
     * Both send methods return immediately while this is false, so the initial enable/disable pass
     * in bindSliderBehavior and the restore in initializeSlidersToLastSentCommands send nothing.
     */
    boolean commandsEnabled = false;

    @Inject
    ChartWindowManager plottingService;

    @Inject
    ModuleSelection moduleSelector;

    @Inject
    ModuleState selectedModule;

    @Inject
    DataLogger loggingService;

    @Inject
    CommandService commandService;

    @FXML
    void initialize() {

        // Each change of the selected module re-reads that module's CommandState, so the sliders
        // show what was last sent to it rather than what was sent to the previous module.
        selectedModule.getModuleProperty().addListener((ChangeListener<Module>) (observable, oldValue, newValue) -> {
            // On module change, populate command UI with the last sent commands
            initializeSlidersToLastSentCommands();
        });

        // Register firmware-state-reactive-components
        final SimpleDeviceState info = selectedModule.getInfo();
        final SimpleActuatorFeedbackProperty actuator = info.actuator;
        final SimpleGainFeedbackProperty gains = info.gains;
        final SimpleSafetyLimitsProperty safetyLimits = info.safetyLimits;

        // Slider behavior
        bindSliderBehavior(positionSlider, positionEnabledCheckbox, positionTarget, posFbk);
        // Behaviour is wired before the range bindings further down, so the clamp in the display
        // binding first sees the slider's own default min and max.
        bindSliderBehavior(velocitySlider, velocityEnabledCheckbox, velocityTarget, velFbk);
        bindSliderBehavior(effortSlider, effortEnabledCheckbox, effortTarget, effortFbk);

        // Plot buttons only available when data has been received
        plotPositionButton.disableProperty().bind(actuator.positionNotNaN.not());
        plotVelocityButton.disableProperty().bind(actuator.velocityNotNaN.not());
        plotEffortButton.disableProperty().bind(actuator.effortNotNaN.not());
        plotAccelsButton.disableProperty().bind(actuator.accelerometerXNotNaN.not());
        plotGyrosButton.disableProperty().bind(actuator.gyroXNotNaN.not());
        plotTemperatureButton.disableProperty().bind(actuator.ambientTemperatureNotNaN.not());
        plotPressureButton.disableProperty().bind(actuator.pressureNotNaN.not());
        plotVoltageButton.disableProperty().bind(actuator.voltageNotNaN.not());
        plotCurrentButton.disableProperty().bind(actuator.motorCurrentNotNaN.not());
        plotPwmButton.disableProperty().bind(actuator.pwmCommandNotNaN.not());
        // Latency and packet loss have no NaN flag of their own; a receive time of 0 is taken to
        // mean that no packet has arrived yet.
        plotLatencyButton.disableProperty().bind(info.receiveTime.isEqualTo(0));
        plotPacketLossButton.disableProperty().bind(info.receiveTime.isEqualTo(0));

        // Button actions
        plotPositionButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Position));
        plotVelocityButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Velocity));
        plotEffortButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Effort));
        plotAccelsButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Accelerometers));
        plotGyrosButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Gyros));
        plotTemperatureButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Temperature));
        plotPressureButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Pressure));
        plotVoltageButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Voltage));
        plotCurrentButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Current));
        plotPwmButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Pwm));
        plotLatencyButton.setOnAction(plottingService.handlerFor(FeedbackPlot.Latency));
        plotPacketLossButton.setOnAction(plottingService.handlerFor(FeedbackPlot.PacketLoss));

        // Keep target information in sync with labels
        BooleanBinding position_cmd_not_available = actuator.positionCommandAvailable.not();
        positionEnabledCheckbox.disableProperty().bind(position_cmd_not_available);
        // A slider is disabled when its checkbox is unchecked or the firmware reports that the
        // command is unavailable; sendCommands checks both conditions again before using a slider
        // value.
        positionSlider.disableProperty().bind(positionEnabledCheckbox.selectedProperty().not().or(position_cmd_not_available));
        positionUnitLabel.textProperty().bind(positionSlider.valueProperty().asString("%.2f rad"));
        BooleanBinding velocity_cmd_not_available = actuator.velocityCommandAvailable.not();
        velocityEnabledCheckbox.disableProperty().bind(velocity_cmd_not_available);
        velocitySlider.disableProperty().bind(velocityEnabledCheckbox.selectedProperty().not().or(velocity_cmd_not_available));
        velocityUnitLabel.textProperty().bind(velocitySlider.valueProperty().asString("%.2f rad/s"));
        BooleanBinding effort_cmd_not_available = actuator.effortCommandAvailable.not();
        effortEnabledCheckbox.disableProperty().bind(effort_cmd_not_available);
        effortSlider.disableProperty().bind(effortEnabledCheckbox.selectedProperty().not().or(effort_cmd_not_available));
        // The binding depends on both the slider value and the control strategy, so the unit
        // switches between PWM and Nm as soon as the strategy changes, even when the slider does
        // not move.
        effortUnitLabel.textProperty().bind(Bindings.createStringBinding(
                () -> String.format(gains.getControlStrategy() == ControlStrategy2.DIRECT_PWM ? "%.2f PWM" : "%.2f Nm", effortSlider.valueProperty().get()),
                effortSlider.valueProperty(), gains.controlStrategy));

        // Slider ranges come from the safety limits, falling back to the target limits
        bindSliderRange(positionSlider, safetyLimits.minPosition, safetyLimits.maxPosition, gains.positionMinTargetValue, gains.positionMaxTargetValue, 2 * Math.PI);
        bindSliderRange(velocitySlider, safetyLimits.minVelocity, safetyLimits.maxVelocity, gains.velocityMinTargetValue, gains.velocityMaxTargetValue, 1);
        bindSliderRange(effortSlider, safetyLimits.minEffort, safetyLimits.maxEffort, gains.effortMinTargetValue, gains.effortMaxTargetValue, 1);

        // Bind feedback values shown while a slider is disabled
        posFbk.bind(actuator.position);
        velFbk.bind(actuator.velocity);
        // Under direct PWM control the effort feedback is not used, so an unchecked effort slider
        // rests at 0; otherwise it tracks the measured effort.
        effortFbk.bind(Bindings.createDoubleBinding(() -> {
            if (gains.getControlStrategy() == ControlStrategy2.DIRECT_PWM)
                return 0.0;
            return actuator.effort.get();
        }, gains.controlStrategy, actuator.effort));
    }

    /**
     * Switches one slider between two modes driven by its checkbox: a display mode bound to
     * feedback and a command mode where moves are sent immediately. The same listener instance is
     * added and removed, so toggling the checkbox repeatedly never stacks duplicate listeners.
     */
    private void bindSliderBehavior(final JFXSlider slider, final CheckBox enabled, final JFXButton indirectButton,
                                    final ReadOnlyDoubleProperty sliderTargetValue) {

        // Send commands whenever the slider value changes
        final InvalidationListener autoPropogateValue = obs -> sendCommands();

        // Capture 'sliderTargetValue' when disabled
        final DoubleBinding disabledValueBinding = Bindings.createDoubleBinding(() -> {
            // Clamped to the slider range so the bound value never lies outside min and max; for
            // example, feedback of 7.0 against a max of 2π gives about 6.283, and NaN gives 0.
            double valueToDisplay = sliderTargetValue.get(); // Take current target value of connected property
            if (Double.isNaN(valueToDisplay)) return 0.0; // Center NaN values
            if (valueToDisplay > slider.getMax()) return slider.getMax(); // Cap values that are higher than max
            if (valueToDisplay < slider.getMin()) return slider.getMin(); // Cap values that are lower than min
            return valueToDisplay;
        }, sliderTargetValue);

        // Detect if enabled and adjust behavior
        final ChangeListener<Boolean> onEnabledChanged = (observable, oldValue, enabledNow) -> {
            // Unbinding must come first, because a bound JavaFX property cannot be set, and both
            // the user and initializeSliderToLastSentCommand set the value while the slider is
            // checked.
            if (enabledNow) {
                // Remove display from connected property
                slider.valueProperty().unbind();
                // Auto-propagate value changes to firmware immediately
                slider.valueProperty().addListener(autoPropogateValue);
                // Send enabling command to the selected modules
                sendSliderEnablingCommands(slider);

            } else {
                // Disabled: Display the value that represents the connected property
                slider.valueProperty().removeListener(autoPropogateValue);
                // Binding makes the unchecked slider follow feedback; sendCommands then reports
                // this axis as NaN, because the checkbox is no longer selected.
                slider.valueProperty().bind(disabledValueBinding);
                // Stop propagation of changes
                sendCommands();
            }
        };
        enabled.selectedProperty().addListener(onEnabledChanged);
        // Applies the starting checkbox state once, because the listener fires only on later
        // changes; at startup commandsEnabled is still false, so nothing is sent.
        onEnabledChanged.changed(null, null, enabled.selectedProperty().getValue());

        // The two identity lambdas pass values through unchanged in both directions; the entry
        // button is disabled together with the checkbox, that is, when the command is unavailable.
        SliderBindings.bindManualEntry(slider, enabled.selectedProperty(), indirectButton, xd -> xd, xd -> xd);
        indirectButton.disableProperty().bind(enabled.disabledProperty());

        // Uses the slider value unchanged as the displayed value.
        SliderBindings.bindValueFormat(slider, value -> value);

    }

    /**
     * Sets the slider min & max range from the absolute limits, falling back to the desired limits or the default radius
     */
    private void bindSliderRange(final Slider slider,
                                 final ReadOnlyDoubleProperty absoluteLowerLimit,
                                 final ReadOnlyDoubleProperty absoluteUpperLimit,
                                 final ReadOnlyDoubleProperty desiredLowerLimit,
                                 final ReadOnlyDoubleProperty desiredUpperLimit,
                                 double defaultRadius) {

        // All bindings are non-NaN & 0-safe. Falls back to next available value otherwise.
        final DoubleBinding min = createDefaultableBinding(absoluteLowerLimit, desiredLowerLimit, -defaultRadius);
        // Example: safety limits NaN and target limits -3 and 3 give min -3 and max 3, so the
        // range is 6.
        final DoubleBinding max = createDefaultableBinding(absoluteUpperLimit, desiredUpperLimit, +defaultRadius);
        // The range is recomputed whenever either limit changes, and the increments below follow
        // it.
        final DoubleBinding range = max.subtract(min);

        slider.maxProperty().bind(max);
        slider.minProperty().bind(min);

        // Block increment of 1/1000 of the range
        slider.blockIncrementProperty().bind(range.divide(1000));
        slider.majorTickUnitProperty().bind(range.divide(4));
        slider.setMinorTickCount(3);

    }

    /**
     * Fallback chain for one range end: the first value if it is finite; otherwise the second
     * value if it is finite and nonzero; otherwise the default. A second value of exactly 0 counts
     * as unset, so a target limit of 0 falls through to the default. The default must be finite,
     * so the result is always finite.
     */
    private DoubleBinding createDefaultableBinding(ReadOnlyDoubleProperty property0,
                                                   ReadOnlyDoubleProperty property1,
                                                   double defaultValue) {
        // Uses the first value if finite, else the second if finite and non-zero, else the default
        Preconditions2.checkArgument(Double.isFinite(defaultValue), "Default value must be finite");
        // The binding lists both properties as dependencies, so a limit that arrives later
        // replaces the fallback.
        return Bindings.createDoubleBinding(() -> {
            double value0 = property0.get();
            if (Double.isFinite(value0))
                return value0;

            double value1 = property1.get();
            if (value1 != 0 && Double.isFinite(value1))
                return value1;

            return defaultValue;
        }, property0, property1);
    }

    /**
     * Sends current slider positions to all selected modules
     */
    private void sendCommands() {
        if (!commandsEnabled) return;
        moduleSelector.getSelectedModules().forEach(module -> {
            // An axis is sent as a real value only when its slider is enabled and its checkbox is
            // selected; otherwise it is NaN. For example, position checked at 1.2 with velocity
            // and effort unchecked sends (1.2, NaN, NaN).
            final double posCmd = !positionSlider.isDisabled() && positionEnabledCheckbox.isSelected() ? positionSlider.getValue() : Double.NaN;
            final double velCmd = !velocitySlider.isDisabled() && velocityEnabledCheckbox.isSelected() ? velocitySlider.getValue() : Double.NaN;
            final double effCmd = !effortSlider.isDisabled() && effortEnabledCheckbox.isSelected() ? effortSlider.getValue() : Double.NaN;
            // The one shared builder is cleared for each module, so no field from a previous
            // module's command carries over.
            command.clear();
            command.output.setPosition(posCmd).setVelocity(velCmd).setEffort(effCmd);
            commandService.send(module.getAddress(), command);
            // Stored per module, so a later module switch or a slider enable can resend these
            // values.
            module.commandState.setLastCommands(posCmd, velCmd, effCmd); // remember the last sent commands
        });
    }

    /**
     * Sends the last sent commands to all selected modules, using feedback as the
     * initial command of the newly enabled slider if it had no previous command.
     */
    private void sendSliderEnablingCommands(Slider enabledSlider) {
        // Called when a slider becomes checked, before that slider has produced any value change.
        // The other two axes keep the module's last sent values, which may be NaN, and only the
        // newly enabled axis is seeded.
        if (!commandsEnabled) return;
        moduleSelector.getSelectedModules().forEach(module -> {
            // Take last commands and current feedback as defaults
            final CommandState state = module.commandState;
            double posCmd = state.lastPositionCommand;
            double velCmd = state.lastVelocityCommand;
            double effCmd = state.lastEffortCommand;

            // Without a previous command, start from the current feedback (0 for direct PWM effort)
            final Actuator actuator = module.getInfo().actuator;
            // Each module is seeded from its own feedback, so the first command holds its current
            // state instead of jumping to the shared slider value.
            if (enabledSlider == positionSlider) {
                posCmd = Double.isNaN(posCmd) ? actuator.getPosition() : posCmd;
            } else if (enabledSlider == velocitySlider) {
                velCmd = Double.isNaN(velCmd) ? actuator.getVelocity() : velCmd;
            } else if (enabledSlider == effortSlider) {
                if (Double.isNaN(effCmd)) {
                    final boolean directPwmControl = module.getInfo().gains.getControlStrategy() == ControlStrategy2.DIRECT_PWM;
                    // Under direct PWM an unset effort starts at 0; otherwise it starts at the
                    // measured effort.
                    effCmd = directPwmControl ? 0 : actuator.getEffort();
                }
            } else throw new IllegalArgumentException("Unknown slider");

            command.clear();
            command.output.setPosition(posCmd).setVelocity(velCmd).setEffort(effCmd);
            commandService.send(module.getAddress(), command);
            // Recording the seeded values means a later enable of another axis resends these
            // values instead of reading feedback again.
            state.setLastCommands(posCmd, velCmd, effCmd);
        });

    }

    private void initializeSlidersToLastSentCommands() {
        // Sending is off during the restore because selecting a checkbox and setting a value would
        // otherwise fire the enable and value listeners and send commands; it is turned on
        // afterwards.
        commandsEnabled = false;
        // Reads from the module held by ModuleState, so only that module's history is shown, even
        // when several modules are selected.
        final CommandState state = selectedModule.getModule().commandState;
        initializeSliderToLastSentCommand(positionSlider, positionEnabledCheckbox, state.lastPositionCommand);
        initializeSliderToLastSentCommand(velocitySlider, velocityEnabledCheckbox, state.lastVelocityCommand);
        initializeSliderToLastSentCommand(effortSlider, effortEnabledCheckbox, state.lastEffortCommand);
        commandsEnabled = true;
    }

    private void initializeSliderToLastSentCommand(Slider slider, CheckBox enabledCheckBox, double lastSentCommand) {
        // NaN marks an axis that has never been commanded or was last sent as disabled.
        if (!Double.isNaN(lastSentCommand)) {
            // Restore the last sent command, but don't send
            enabledCheckBox.setSelected(true);
            slider.setValue(lastSentCommand);
        } else {
            // Keep predetermined default
            enabledCheckBox.setSelected(false);
        }
    }

    /**
     * One builder reused by both send methods for every module; each use clears it before filling
     * in position, velocity and effort.
     */
    final CommandBuilder command = new CommandBuilder();
    private static final double DEFAULT_STRAT2_CMD = 0;

}
