/*
 * Binds four IO bank panels to the module's IO board feedback and turns manual settings on banks E
 * and F into device commands. Within each bank, pin n is child n of the VBox, and a pin's row is
 * disabled while its feedback is NaN. On banks E and F a checkbox switches each output between
 * following device feedback and user control. Any change in user mode calls sendCommands, which
 * rebuilds a single command with digital and PWM targets and sends it to every selected module.
 * The commandsEnabled flag holds back sends while initialize sets up the banks.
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

import us.galbevio.gui.lib.ChartWindowManager;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.CommandSender;
import us.galbevio.gui.lib.ExtendedTargets;
import us.galbevio.gui.lib.FieldSeriesFactory;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.SimpleIoBankFeedbackProperty;
import us.galbevio.gui.lib.SimpleIoBoardFeedbackProperty;
import us.galbevio.gui.lib.SliderBindings;

public class MonitoringIoController implements Initializable {

    /*< IO Controls >*/

    @FXML
    private VBox bankA;

    @FXML
    private VBox bankB;

    @FXML
    private VBox bankE;

    @FXML
    private VBox bankF;

    @Inject
    ModuleState module;

    @Inject
    CommandSender commandService;
    /**
     * A single builder is reused: it is cleared at the start of every send and refilled from the
     * current controls.
     */
    private final CommandBuilder cmd = new CommandBuilder();
    /**
     * initialize sets this false while it works, because the listeners it installs fire as they
     * are set up.
     */
    boolean commandsEnabled = true;

    @Inject
    ChartWindowManager plottingService;

    @Inject
    ModuleSelection selectorService;

    /**
     * Builds one command that covers both output banks and sends it to each selected module. It
     * does nothing while commandsEnabled is false.
     */
    private void sendCommands() {

        // Don't send anything while the controls are being set up
        if (!commandsEnabled)
            return;

        // Reset the previous command
        cmd.clear();

        // Digital outputs (bank E) and PWM outputs (bank F)
        final ExtendedTargets digital = cmd.led.getDigitalTargets();
        // Channel n reads the control on row n of bank E; bank F feeds the PWM channels the same
        // way.
        addDigitalOut(1, digital::channel1);
        addDigitalOut(2, digital::channel2);
        addDigitalOut(3, digital::channel3);
        addDigitalOut(4, digital::channel4);
        addDigitalOut(5, digital::channel5);
        addDigitalOut(6, digital::channel6);
        addDigitalOut(7, digital::channel7);
        addDigitalOut(8, digital::channel8);
        final ExtendedTargets pwm = cmd.led.getPwmTargets();
        addPwmOut(1, pwm::channel1);
        addPwmOut(2, pwm::channel2);
        addPwmOut(3, pwm::channel3);
        addPwmOut(4, pwm::channel4);
        addPwmOut(5, pwm::channel5);
        addPwmOut(6, pwm::channel6);
        addPwmOut(7, pwm::channel7);
        addPwmOut(8, pwm::channel8);

        // Set output for all selected modules
        selectorService.getSelectedModules().forEach(m ->
                commandService.send(m.getDeviceAddress(), cmd));

    }

    private void addDigitalOut(int pin, DoubleConsumer out) {
        final Pane pinControls = getPin(bankE, pin);
        // The toggle is expected at child index 2 of the pin row; a different row layout would
        // fail the cast.
        final ToggleButton pinToggle = (ToggleButton) pinControls.getChildren().get(2);
        // A pin is skipped, and its channel left unset in the command, if its feedback is NaN or
        // if the toggle is disabled because the checkbox hands control to the device.
        if (pinControls.isDisable() || pinToggle.isDisable() || !pinToggle.isVisible())
            return;
        // A selected toggle sends 1 and an unselected one sends 0.
        out.accept(pinToggle.isSelected() ? 1 : 0);
    }

    private void addPwmOut(int pin, DoubleConsumer out) {
        final Pane pinControls = getPin(bankF, pin);
        final Slider pinSlider = (Slider) pinControls.getChildren().get(2);
        if (pinControls.isDisable() || pinSlider.isDisable() || !pinSlider.isVisible())
            return;
        // The slider's raw value is sent as is, because bank F's slider conversions are identity
        // functions.
        out.accept(pinSlider.getValue());
    }


    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {

        // IO commands get sent when any of the controls change
        commandsEnabled = false; // listeners fire while the banks are set up

        // Bind the GUI to the IO feedback
        SimpleDeviceState m = module.getInfo();
        // Each bank below is wired to the matching bank of the IO board feedback.
        final SimpleIoBoardFeedbackProperty io = m.ioBoard;
        initializeBank(bankA, io.bankA);
        initializeBank(bankB, io.bankB);
        initializeBank(bankE, io.bankE);
        initializeBank(bankF, io.bankF);

        // Allow sending commands from now on
        commandsEnabled = true;

    }


    private void initializeBank(VBox bank, SimpleIoBankFeedbackProperty port) {
        // One listener per bank, shared by all its pins; each pin adds it to or removes it from
        // its own control as its mode changes.
        final InvalidationListener sendIoCommand = (event -> sendCommands());
        for (int i = 1; i <= 8; i++) {
            final ReadOnlyDoubleProperty pinProperty = PinUtils.getPinProperty(i, port);

            // Disable GUI entry when data unavailable
            final Pane pin = getPin(bank, i);
            // While the pin's value is NaN, the whole row is disabled, and its value text is
            // hidden by the binding below.
            pin.disableProperty().bind(ParseUtils.isNaN(pinProperty));
            final Text value = getText(pin);
            value.textProperty().bind(ParseUtils.asFormattedString(pinProperty));
            value.visibleProperty().bind(pin.disabledProperty().not());

            // Allow users to add plots
            final Button plot = getButton(pin);
            // The button's label does two jobs: it picks the feedback field to plot and it titles
            // the plot window.
            Supplier datasetSource = FieldSeriesFactory.createSupplier(plot.getText());
            plot.setOnAction(plottingService.createHandler(
                    selectorService.getSelectedModules(),
                    plot.getText(),
                    datasetSource));

            // Extra controls for outputs
            if (bank == bankE) {
                // The toggle button is manually controlled while the checkbox is selected
                final CheckBox checkbox = (CheckBox) pin.getChildren().get(1);
                final JFXToggleButton btn = (JFXToggleButton) pin.getChildren().get(2);
                // In manual mode the toggle is unbound and sends a command on every change. When
                // the checkbox is cleared, the toggle is rebound to feedback and stops sending.
                // Each switch also sends a command so the device sees the change.
                ChangeListener<Boolean> enableToggle = (obs, oldValue, checked) -> {
                    if (checked) { // allow access to toggle button
                        btn.setDisable(false);
                        btn.selectedProperty().unbind();
                        btn.selectedProperty().addListener(sendIoCommand);
                    } else { // allow device to control values
                        btn.setDisable(true);
                        // Follows the feedback, showing on only when the pin reads exactly 1.
                        btn.selectedProperty().bind(pinProperty.isEqualTo(1));
                        btn.selectedProperty().removeListener(sendIoCommand);
                    }
                    sendCommands();
                };
                checkbox.selectedProperty().addListener(enableToggle);
                // Runs once by hand so each pin starts in the mode that matches its checkbox;
                // commandsEnabled is still false here, so nothing is sent yet.
                enableToggle.changed(null, null, checkbox.isSelected());
            }
            if (bank == bankF) {
                // The slider is manually controlled while the checkbox is selected
                final CheckBox checkbox = (CheckBox) pin.getChildren().get(1);
                final JFXSlider slider = (JFXSlider) pin.getChildren().get(2);
                final Button manualEntry = (Button) pin.getChildren().get(3);
                ChangeListener<Boolean> enableSlider = (obs, oldValue, checked) -> {
                    if (checked) { // allow access to slider
                        slider.setDisable(false);
                        slider.valueProperty().unbind();
                        slider.valueProperty().addListener(sendIoCommand);
                    } else { // allow device to control values
                        slider.setDisable(true);
                        // In device mode the slider mirrors the pin's feedback value directly.
                        slider.valueProperty().bind(pinProperty);
                        slider.valueProperty().removeListener(sendIoCommand);
                    }
                    sendCommands();
                };
                checkbox.selectedProperty().addListener(enableSlider);
                enableSlider.changed(null, null, checkbox.isSelected());

                // Identity conversions, so the label and typed entries use the slider's raw value.
                SliderBindings.bindValueFormat(slider, d -> d);
                SliderBindings.bindManualEntry(slider, checkbox.selectedProperty(), manualEntry,
                        d -> d, d -> d);
            }

        }
    }

    /**
     * The child index equals the pin number, so pins 1 to 8 are children 1 to 8 of the bank.
     */
    private static HBox getPin(VBox bank, int index) {
        return (HBox) bank.getChildren().get(index);
    }

    /**
     * The button comes from child 0 of the row. If child 0 is itself an HBox, the button is looked
     * up inside it instead.
     */
    private static Button getButton(Pane pane) {
        if (pane.getChildren().get(0) instanceof HBox) {
            pane = (Pane) pane.getChildren().get(0);
        }
        return (Button) pane.getChildren().get(0);
    }

    /**
     * Uses the same nesting rule as getButton, but takes the text at index 1.
     */
    private static Text getText(Pane pane) {
        if (pane.getChildren().get(0) instanceof HBox) {
            pane = (Pane) pane.getChildren().get(0);
        }
        return (Text) pane.getChildren().get(1);
    }

}
