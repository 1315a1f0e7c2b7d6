/*
 * Drives the IO monitoring panel. initialize wires each of the four pin banks, eight pins each, to
 * the focused module's IO feedback: pins with no feedback are greyed out, and every pin gets bound
 * value text and a plot button. Banks E and F also get a checkbox that switches a pin between
 * manual control and mirror mode, in which the toggle or slider is disabled and bound to feedback.
 * Any manual change calls sendCommands, which rebuilds the whole command queue from every manual E
 * and F pin and sends it to every selected module. The commandsEnabled flag stops sending while
 * initialize runs.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXSlider;
import com.jfoenix.controls.JFXToggleButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.DoubleConsumer;
import java.util.function.Supplier;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.controls.SliderUtil;
import us.galbevio.gui.lib.IoBankCommand;
import us.galbevio.gui.lib.CommandQueue;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.IoBankFeedbackProperty;
import us.galbevio.gui.lib.IoBoardFeedbackProperty;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.PlottingService;
import us.galbevio.gui.lib.PlotSuppliers;

public class MonitoringIoController implements Initializable {

    // ------------------------------------------------------------
    // UI Binding
    // ------------------------------------------------------------


    @FXML
    private VBox bankA;

    @FXML
    private VBox bankB;

    @FXML
    private VBox bankE;

    @FXML
    private VBox bankF;

    // ------------------------------------------------------------
    // Inject Components
    // ------------------------------------------------------------

    @Inject
    FocusedModule module;

    @Inject
    CommandService commandService;

    /**
     * Shared by every sendCommands call and cleared and refilled each time, so a send carries the
     * current state of all manual pins rather than just the one that changed.
     */
    private final CommandQueue cmd = new CommandQueue();
    /**
     * Gate checked first in sendCommands; initialize holds it false so the mode listeners it
     * triggers for each pin set up controls without sending anything.
     */
    boolean commandsEnabled = true;

    @Inject
    PlottingService plottingService;

    @Inject
    DeviceSelection selectorService;

    // ------------------------------------------------------------
    // Implementation
    // ------------------------------------------------------------

    private void sendCommands() {
        if (!commandsEnabled) return;

        // Clearing first means a pin switched to mirror mode, or one that lost feedback, drops out
        // of the next send instead of keeping its last manual value.
        cmd.clear();

        // Initialize a-bank
        IoBankCommand a = cmd.getIoBoard().a();
        // Pins 1 to 8 of the command's a bank take their values from the digital toggles in bankE,
        // so the UI bank letter and the command bank letter differ.
        addDigitalOut(1, a::setPin1);
        addDigitalOut(2, a::setPin2);
        addDigitalOut(3, a::setPin3);
        addDigitalOut(4, a::setPin4);
        addDigitalOut(5, a::setPin5);
        addDigitalOut(6, a::setPin6);
        addDigitalOut(7, a::setPin7);
        addDigitalOut(8, a::setPin8);

        // Initialize b-bank
        IoBankCommand b = cmd.getIoBoard().b();
        // Likewise the command's b bank is filled from the sliders of bankF; the finished queue is
        // then sent once per selected module, to that module's address, and goes nowhere if none
        // are selected.
        addPwmOut(1, b::setPin1);
        addPwmOut(2, b::setPin2);
        addPwmOut(3, b::setPin3);
        addPwmOut(4, b::setPin4);
        addPwmOut(5, b::setPin5);
        addPwmOut(6, b::setPin6);
        addPwmOut(7, b::setPin7);
        addPwmOut(8, b::setPin8);

        // send
        selectorService.getSelectedModules().forEach(
                module -> commandService.send(module.getAddress(), cmd)
        );
    }

    /**
     * Adds one pin's value only when its row has feedback and its toggle is enabled (manual mode)
     * and visible; a selected toggle sends 1 and an unselected one 0, and skipped pins are left
     * unset in the command.
     */
    private void addDigitalOut(int pin, DoubleConsumer command) {
        Pane pinUI = getPin(bankE, pin);
        // Child 2 is the value control, the same index initializeBank uses for bankE rows; the
        // cast runs before the checks, so a row needs that control even when it is skipped.
        ToggleButton toggle = (ToggleButton) pinUI.getChildren().get(2);
        if (pinUI.isDisable()) return; // no feedback
        if (toggle.isDisable()) return; // mirror mode
        if (!toggle.isVisible()) return;
        command.accept(toggle.isSelected() ? 1 : 0);
    }

    /**
     * Same filter as addDigitalOut, but the slider's raw value is passed on, so a slider at 37.5
     * puts 37.5 into that b-bank pin.
     */
    private void addPwmOut(int pin, DoubleConsumer command) {
        Pane pinUI = getPin(bankF, pin);
        Slider slider = (Slider) pinUI.getChildren().get(2);
        if (pinUI.isDisable()) return; // no feedback
        if (slider.isDisable()) return; // mirror mode
        if (!slider.isVisible()) return;
        command.accept(slider.getValue());
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Held off while the listeners are installed, because the initial outputEnabled.changed
        // calls in initializeBank each invoke sendCommands.
        commandsEnabled = false;

        ModuleInfo deviceInfo = module.getInfo();
        IoBoardFeedbackProperty pins = deviceInfo.ioBoard;

        initializeBank(bankA, pins.a);
        initializeBank(bankB, pins.b);
        initializeBank(bankE, pins.e);
        initializeBank(bankF, pins.f);

        commandsEnabled = true;
    }

    /**
     * Pins 1 to 8 map to child i of the bank container, so child 0 is not a pin row. One
     * commandSender instance is shared by all pins of the bank so that mirror mode can remove it
     * again by identity.
     */
    private void initializeBank(VBox bankContainer, IoBankFeedbackProperty bank) {

        final InvalidationListener commandSender = c -> sendCommands();

        for (int i = 1; i <= 8; i++) {

            // Control stuff is bound to feedback
            ReadOnlyDoubleProperty feedback = PinUtils.getPinProperty(i, bank);

            // --- Handle data propagation ---

            // disable completely if we didn't get any feedback
            Pane uiPin = getPin(bankContainer, i);
            // A NaN feedback value disables the whole row, which also hides its value text and
            // makes addDigitalOut and addPwmOut skip it.
            uiPin.disableProperty().bind(ParseUtils.isNaN(feedback));

            // manage visibility
            Text uiValue = getText(uiPin);
            uiValue.textProperty().bind(ParseUtils.asFormattedString(feedback));
            uiValue.visibleProperty().bind(uiPin.disabledProperty().not());

            // plotting
            Button uiId = getButton(uiPin);
            Supplier plotSupplier = PlotSuppliers.forPin(uiId.getText());
            // The plot handler is keyed by the button's own text as the pin id, together with the
            // device selection's selected modules.
            uiId.setOnAction(plottingService.createPinPlotHandler(selectorService.getSelectedModules(), uiId.getText(), plotSupplier));

            // --- Handle command visualisation ---

            // Set up digital output controls
            if (bankContainer == bankE) {

                // Bank E rows hold the output checkbox at child 1 and the toggle at child 2.
                CheckBox isOutputToggle = ((CheckBox) uiPin.getChildren().get(1));
                JFXToggleButton uiValueToggle = ((JFXToggleButton) uiPin.getChildren().get(2));

                ChangeListener<Boolean> outputEnabled = (observableValue, oldValue, newValue) -> {
                    if (newValue) {
                        // Manual control mode
                        uiValueToggle.setDisable(false);
                        // The mirror-mode binding has to go before the user can change the toggle,
                        // since a bound JavaFX property cannot be set.
                        uiValueToggle.selectedProperty().unbind();
                        uiValueToggle.selectedProperty().addListener(commandSender);
                    } else {
                        // Mirror mode
                        uiValueToggle.setDisable(true);
                        // In mirror mode the toggle shows selected only while feedback equals
                        // exactly 1, and the listener is removed so that feedback arriving through
                        // the binding triggers no sends.
                        uiValueToggle.selectedProperty().bind(feedback.isEqualTo(1));
                        uiValueToggle.selectedProperty().removeListener(commandSender);
                    }
                    // Runs on both switches: entering manual mode sends this pin's current value,
                    // and entering mirror mode sends the other pins without it.
                    sendCommands();
                };

                // Apply current output state
                isOutputToggle.selectedProperty().addListener(outputEnabled);
                // Applies the checkbox's starting state by hand, because the listener fires only
                // on later changes; commandsEnabled is false here, so no command goes out.
                outputEnabled.changed(null, null, isOutputToggle.isSelected());
            }

            // Set up pwm controls
            if (bankContainer == bankF) {

                CheckBox isOutputToggle = ((CheckBox) uiPin.getChildren().get(1));
                JFXSlider uiValueSlider = ((JFXSlider) uiPin.getChildren().get(2));
                // Child 3 is the button handed to SliderUtil.setupTargetButton together with the
                // slider and the checkbox's selected property.
                Button setToFeedbackUi = (Button) uiPin.getChildren().get(3);

                ChangeListener<Boolean> outputEnabled = (observableValue, oldValue, newValue) -> {
                    if (newValue) {
                        // Manual control mode
                        uiValueSlider.setDisable(false);
                        uiValueSlider.valueProperty().unbind();
                        uiValueSlider.valueProperty().addListener(commandSender);
                    } else {
                        // Mirror mode
                        uiValueSlider.setDisable(true);
                        // Mirror mode binds the slider to the raw feedback value and detaches
                        // commandSender, so slider moves caused by feedback are not sent back.
                        uiValueSlider.valueProperty().bind(feedback);
                        uiValueSlider.valueProperty().removeListener(commandSender);
                    }
                    sendCommands();
                };

                // Apply current output state
                isOutputToggle.selectedProperty().addListener(outputEnabled);
                outputEnabled.changed(null, null, isOutputToggle.isSelected());

                // Identity functions are passed as the value conversions, here and in the target
                // button setup below.
                SliderUtil.setValueLabelFactory(uiValueSlider, d -> d);

                SliderUtil.setupTargetButton(
                        uiValueSlider,
                        isOutputToggle.selectedProperty(),
                        setToFeedbackUi,
                        d -> d,
                        d -> d);
            }

        }

    }

    /**
     * Casts child number of the bank to HBox; this throws if the bank has fewer than number + 1
     * children.
     */
    private static HBox getPin(VBox bank, int number) {
        return (HBox) bank.getChildren().get(number);
    }

    private static Button getButton(Pane pin) {
        // Rows may nest their button and text inside a leading HBox; if so, the lookup descends
        // one level first.
        if (pin.getChildren().get(0) instanceof HBox) pin = (Pane) pin.getChildren().get(0);
        return (Button) pin.getChildren().get(0);
    }

    /**
     * Same nesting rule as getButton, with the value text at index 1 instead of 0.
     */
    private static Text getText(Pane pin) {
        if (pin.getChildren().get(0) instanceof HBox) pin = (Pane) pin.getChildren().get(0);
        return ((Text) pin.getChildren().get(1));
    }


}
