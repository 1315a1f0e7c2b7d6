/*
 * Binds four banks of eight I/O pin rows to the module's I/O board feedback and turns user edits
 * in banks E and F into output commands. Each row is enabled only while its feedback is a number,
 * shows the formatted value and offers a plot button. Bank E rows carry a digital toggle and bank
 * F rows a PWM slider. Each control follows feedback until its remote checkbox is ticked, and from
 * then on sends commands when it changes. sendCommands rebuilds one command buffer from every
 * remotely controlled pin and sends it to each selected module; commandsEnabled mutes it while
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
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Slider;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.lib.IoBankCommand;
import us.galbevio.gui.lib.CommandBuffer;
import us.galbevio.gui.lib.SliderHelper;
import us.galbevio.gui.lib.IoBankFeedbackProperty;
import us.galbevio.gui.lib.IoBoardFeedbackProperty;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ModuleSelector;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.AppState;
import us.galbevio.gui.lib.ChartSeriesBuilder;

public class MonitoringIoController implements Initializable {

    @FXML
    private VBox bankA;

    @FXML
    private VBox bankB;

    @FXML
    private VBox bankE;

    @FXML
    private VBox bankF;

    /**
     * Commands are disabled while the banks are being initialized, so that
     * UI changes during setup do not send any data.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

        // disable all commands while initializing
        commandsEnabled = false;

        // The local name shadows the injected module field and holds only its I/O board feedback.
        IoBoardFeedbackProperty module = this.module.getInfo().ioBoard;

        // bind to the appropriate module
        initializeBank(bankA, module.bankA);
        initializeBank(bankB, module.bankB);
        initializeBank(bankE, module.bankE);
        initializeBank(bankF, module.bankF);

        // allow commands from UI changes from now on
        commandsEnabled = true;

    }

    private void initializeBank(VBox bankBox, IoBankFeedbackProperty feedbackBank) {

        // on update, send commands
        InvalidationListener updateListener = obs -> sendCommands();

        // Pins are numbered 1 to 8, and the number is also the child index inside the bank box.
        for (int i = 1; i <= 8; i++) {

            // feedback property of the pin
            ReadOnlyDoubleProperty fbkProp = PinUtils.getPinProperty(i, feedbackBank);

            Pane pinNode = getPin(bankBox, i);

            // bind enabled only to feedback
            // provides text label
            pinNode.disableProperty().bind(ParseUtils.isNaN(fbkProp));
            // A NaN feedback value disables the row and hides its text; otherwise the text shows
            // the formatted value.
            getText(pinNode).textProperty().bind(ParseUtils.asFormattedString(fbkProp));
            getText(pinNode).visibleProperty().bind(pinNode.disabledProperty().not());

            // provides plot button
            Button plotButton = getButton(pinNode);
            // The series and the plot title both come from the plot button's label.
            Supplier seriesSupplier = ChartSeriesBuilder.createFeedbackSeries(plotButton.getText());
            plotButton.setOnAction(plottingService.createPlotAction(
                    selectorService.getSelectedModules(), plotButton.getText(), seriesSupplier));

            // set up components in command bank
            if (bankBox == bankE) {
                // Bank E rows hold the remote checkbox at child 1 and the toggle at child 2, the
                // same index addDigitalOut reads.
                CheckBox remoteCb = (CheckBox) pinNode.getChildren().get(1);
                JFXToggleButton valueToggle = (JFXToggleButton) pinNode.getChildren().get(2);
                // Remote mode frees the toggle and makes each change resend commands; local mode
                // rebinds it to show whether feedback equals 1 and stops resending. Either switch
                // calls sendCommands so that the pin joins or leaves the command.
                ChangeListener<Boolean> remoteListener = (observable, oldValue, newValue) -> {
                    if (newValue) {

                        // remote control
                        valueToggle.setDisable(false);
                        // Unbinding lets the user set the toggle, which keeps the value it last
                        // showed.
                        valueToggle.selectedProperty().unbind();
                        valueToggle.selectedProperty().addListener(updateListener);

                    } else {

                        // local control
                        valueToggle.setDisable(true);
                        valueToggle.selectedProperty().bind(fbkProp.isEqualTo(1));
                        valueToggle.selectedProperty().removeListener(updateListener);

                    }
                    sendCommands();
                };
                remoteCb.selectedProperty().addListener(remoteListener);
                // trigger a change event to initialize to the correct state
                remoteListener.changed(null, null, remoteCb.isSelected());
            }

            if (bankBox == bankF) {
                CheckBox remoteCb = (CheckBox) pinNode.getChildren().get(1);
                // Bank F rows add a dialog button at child 3 beside the slider at child 2.
                JFXSlider valueSlider = (JFXSlider)pinNode.getChildren().get(2);
                Button valueDialog = (Button)pinNode.getChildren().get(3);
                ChangeListener<Boolean> remoteListener = (observable, oldValue, newValue) -> {
                    if (newValue) {

                        // remote control
                        valueSlider.setDisable(false);
                        valueSlider.valueProperty().unbind();
                        valueSlider.valueProperty().addListener(updateListener);

                    } else {

                        // local control
                        valueSlider.setDisable(true);
                        // In local mode the slider tracks the pin's feedback value directly.
                        valueSlider.valueProperty().bind(fbkProp);
                        valueSlider.valueProperty().removeListener(updateListener);

                    }
                    sendCommands();
                };
                remoteCb.selectedProperty().addListener(remoteListener);
                // trigger a change event to initialize to the correct state
                remoteListener.changed(null, null, remoteCb.isSelected());
                // Slider values are used unconverted both for display and in the edit dialog, and
                // the dialog is passed the remote checkbox's selected property.
                SliderHelper.bindValueFactory(valueSlider,  d->d);
                SliderHelper.bindEditDialog(valueSlider,
                    remoteCb.selectedProperty(),
                        valueDialog,
                    d->d, d->d);
            }

        }

    }

    private static HBox getPin(VBox bankBox, int pinNum) {
        // Child 0 of the bank box is never read here; pin n is child n.
        return (HBox) bankBox.getChildren().get(pinNum);
    }

    private static Button getButton(Pane pinNode) {
        Node firstChild = pinNode.getChildren().get(0);
        // Rows whose first child is an HBox keep the button and the text inside it; otherwise both
        // sit directly in the row.
        if (firstChild instanceof HBox) {
            pinNode = (Pane) firstChild;
        }
        return (Button) pinNode.getChildren().get(0);
    }

    private static Text getText(Pane pinNode) {
        Node firstChild = pinNode.getChildren().get(0);
        if (firstChild instanceof HBox) {
            pinNode = (Pane) firstChild;
        }
        return (Text) pinNode.getChildren().get(1);
    }

    private void sendCommands() {
        if (!commandsEnabled)
            return;

        // Clearing first means that only pins under remote control at this moment are set.
        cmd.clear();

        // digital pins
        {
            IoBankCommand digital = cmd.io.digital();
            addDigitalOut(1, digital::setPin1);
            addDigitalOut(2, digital::setPin2);
            addDigitalOut(3, digital::setPin3);
            addDigitalOut(4, digital::setPin4);
            addDigitalOut(5, digital::setPin5);
            addDigitalOut(6, digital::setPin6);
            addDigitalOut(7, digital::setPin7);
            addDigitalOut(8, digital::setPin8);
        }

        // pwm pins
        {
            IoBankCommand pwm = cmd.io.pwm();
            addPwmOut(1, pwm::setPin1);
            addPwmOut(2, pwm::setPin2);
            addPwmOut(3, pwm::setPin3);
            addPwmOut(4, pwm::setPin4);
            addPwmOut(5, pwm::setPin5);
            addPwmOut(6, pwm::setPin6);
            addPwmOut(7, pwm::setPin7);
            addPwmOut(8, pwm::setPin8);
        }

        // send
        selectorService.getSelectedModules().forEach(module -> commandService.sendCommand(module.getDevice(), cmd));
    }

    private void addDigitalOut(int checkBoxNum, DoubleConsumer sink) {
        Pane pin = getPin(bankE, checkBoxNum);
        ToggleButton valueBtn = (ToggleButton) pin.getChildren().get(2);

        // Skips a pin whose row is disabled by NaN feedback, whose toggle is disabled by local
        // control, or which is hidden; otherwise it sends 1 when selected and 0 when not.
        if (!!pin.isDisable() || !!valueBtn.isDisable() || !valueBtn.isVisible())
            return;

        sink.accept(valueBtn.isSelected() ? 1 : 0);
    }

    private void addPwmOut(int checkBoxNum, DoubleConsumer sink) {
        Pane pin = getPin(bankF, checkBoxNum);
        Slider valueSlider = (Slider) pin.getChildren().get(2);

        // Same filter as for the digital pins; the slider value is sent as is, e.g. 0.25 stays
        // 0.25.
        if (!!pin.isDisable() || !!valueSlider.isDisable() || !valueSlider.isVisible())
            return;

        sink.accept(valueSlider.getValue());
    }

    // Enable/Disable all commands
    boolean commandsEnabled = true;

    @Inject Module module;
    @Inject CommandService commandService;
    /**
     * Reused for every send and cleared at the start of each one.
     */
    private final CommandBuffer cmd = new CommandBuffer();

    @Inject AppState plottingService;
    @Inject ModuleSelector selectorService;

}
