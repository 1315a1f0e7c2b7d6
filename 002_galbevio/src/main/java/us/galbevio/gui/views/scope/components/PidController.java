/*
 * Shows and edits one control mode's gain parameters and mirrors the device's reported values next
 * to each input. The caller passes the mode to initialize(), which decides which rows appear only
 * in the advanced view. It then wires each row's feedback label, enable state and validator to the
 * matching gain feedback property from the injected module. After that, setTextFields() fills the
 * inputs from saved settings, addGainsToMessage() copies the filled inputs into an outgoing
 * settings message, and clearAllTextFields() blanks them. Every row is an HBox whose child order
 * the static accessors rely on.
 */
package us.galbevio.gui.views.scope.components;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

import javax.inject.Inject;

import org.controlsfx.control.textfield.CustomTextField;
import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.lib.ControllerSettings;
import us.galbevio.gui.lib.ControllerSettingsReader;
import us.galbevio.gui.lib.SimpleGainFeedbackProperty;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.ValidationBindings;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ControlFunction;
import us.galbevio.gui.lib.ControlMode;
import us.galbevio.gui.lib.GainParameter;
import us.galbevio.gui.lib.TextUtil;

public class PidController {

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private Text title;

    @FXML
    private HBox kp;

    @FXML
    private HBox ki;

    @FXML
    private HBox kd;

    @FXML
    private HBox ff;

    @FXML
    private HBox deadZone;

    @FXML
    private HBox iClamp;

    @FXML
    private HBox punch;

    @FXML
    private Text targetHeader;

    @FXML
    private HBox targetMin;

    @FXML
    private HBox targetMax;

    @FXML
    private HBox targetLp;

    @FXML
    private Text outHeader;

    @FXML
    private HBox outMin;

    @FXML
    private HBox outMax;

    @FXML
    private HBox outLp;

    @FXML
    private Text variousHeader;

    @FXML
    private HBox dOnError;

    /**
     * Holds the rows hidden in the simple view while initialize() runs, so setupControl() can
     * choose the matching ValidationSupport for each row.
     */
    private List<Node> advancedNodes = new ArrayList<>();

    @Inject
    ModuleState module;

    /**
     * Set once in initialize(); getProperty(), addGainsToMessage() and setTextFields() use it to
     * pick the position, velocity or effort variant of each gain.
     */
    private ControlMode category;
    private ReadOnlyBooleanProperty advancedView;

    /**
     * Must run before any other instance method, because category stays null until this method
     * sets it.
     */
    public void initialize(ControlMode category, ReadOnlyBooleanProperty advancedView, ValidationSupport support, ValidationSupport advancedSupport) {
        title.setText(category.name().toUpperCase());
        this.category = category;
        this.advancedView = advancedView;

        // Hide and disable the d-on-error input
        TextField dOnErrorInput = getTextInput(getControl(GainParameter.dOnError));
        FxUtils.setValueUnbound(dOnErrorInput.visibleProperty(), false);
        FxUtils.setValueUnbound(dOnErrorInput.disableProperty(), true);


        // Nodes that should not show up in the simple view
        setAdvanced(punch);
        setAdvanced(targetHeader, targetMin, targetMax, targetLp);
        setAdvanced(outHeader, outMin, outMax, outLp);
        setAdvanced(variousHeader, dOnError);

        // Additional advanced nodes depending on the control mode
        switch (category) {
            // In position mode the feed-forward row also moves to the advanced view.
            case Position:
                setAdvanced(ff);
                break;
            // In velocity mode the derivative, integral and integral-clamp rows also move to the
            // advanced view.
            case Velocity:
                setAdvanced(kd, ki, iClamp);
                break;
            // Effort mode adds no advanced rows beyond the common set above.
            default:
                break;
        }

        // Setup callbacks
        for (GainParameter parameter : GainParameter.values()) {
            // setupControl() checks advancedNodes, so every setAdvanced() call must come before
            // this loop. Otherwise an advanced row's validator would be registered with the
            // simple-view support.
            setupControl(parameter, support, advancedSupport);
            // Each gain input stays disabled while the module's empty property is true.
            getTextInput(getControl(parameter)).disableProperty().bind(module.getEmptyProperty());
        }

        // The list is only needed during setup; after this, advancedNodes.contains() finds no row.
        advancedNodes.clear();
    }

    /**
     * Binding managed to visible makes hidden nodes take no layout space, so the simple view
     * closes up instead of leaving gaps.
     */
    private void setAdvanced(Node... nodes) {
        for (Node node : nodes) {
            node.visibleProperty().bind(advancedView);
            node.managedProperty().bind(node.visibleProperty());
            advancedNodes.add(node);
        }
    }

    /**
     * Walks every gain parameter and writes only the inputs that parse to a number into the
     * message, scaled by the category passed to ControlFunction.applyGain().
     */
    public void addGainsToMessage(ControllerSettings message) {
        for (GainParameter parameter : GainParameter.values()) {
            getControl(parameter);
            CustomTextField control = getTextInput(getControl(parameter));
            Double value = ParseUtils.tryParseNonNanDouble(control);
            // When parsing yields null, that parameter is left out of the message, so blank fields
            // never overwrite a device value.
            if (value != null) {
                ControlFunction.applyGain(message, category, parameter, value);
            }
        }
    }

    /**
     * Copies the category's stored gains into the inputs; a gain that reads back as NaN appears as
     * an empty field instead of the text "NaN".
     */
    public void setTextFields(ControllerSettingsReader settings) {
        for (GainParameter parameter : GainParameter.values()) {
            CustomTextField control = getTextInput(getControl(parameter));
            double value = ControlFunction.readGain(settings, category, parameter);
            if (Double.isNaN(value)) {
                control.setText("");
            } else {
                control.setText(TextUtil.format2(value));
            }
        }
    }

    public void clearAllTextFields() {
        for (GainParameter parameter : GainParameter.values()) {
            getTextInput(getControl(parameter)).setText("");
        }
    }

    /**
     * Assumes each row keeps its target button as the second child.
     */
    public static Button getTargetButton(HBox control) {
        return (Button) control.getChildren().get(1);
    }

    /**
     * The text input is always the next-to-last child. For example, a row with children [label,
     * button, field, text] has its field at index 4 − 2 = 2.
     */
    public static CustomTextField getTextInput(HBox control) {
        return (CustomTextField) control.getChildren().get(control.getChildren().size() - 2);
    }

    /**
     * The feedback Text is always the row's last child.
     */
    public static Text getFbkText(HBox control) {
        return (Text) control.getChildren().get(control.getChildren().size() - 1);
    }

    /**
     * Wires one row: the feedback label, the enable state driven by feedback, a clear button on
     * the input, and a validator that compares the input with the device's current value.
     */
    private void setupControl(GainParameter parameter, ValidationSupport support, ValidationSupport advancedSupport) {
        HBox control = getControl(parameter);
        ReadOnlyDoubleProperty feedback = getProperty(parameter);
        Text fbkText = getFbkText(control);
        CustomTextField textInput = getTextInput(control);
        ValidationBindings.addClearButton(textInput);

        Validator<String> base = ParseUtils.NON_NAN_DOUBLE_VALIDATOR;

        // Feedback label
        String formatString = parameter == GainParameter.kd ? "#0.000##" : "#0.###";
        fbkText.textProperty().bind(ParseUtils.asFormattedString(feedback, formatString));

        // Disable the control while there is no feedback value
        control.disableProperty().bind(ParseUtils.isNaN(feedback));
        fbkText.visibleProperty().bind(control.disabledProperty().not());

        // Gain field validation
        Validator<String> filtered = ValidationBindings.toleranceValidator(textInput, base, feedback, parameter == GainParameter.kd ? 0.00001 : 0.001);
        (advancedNodes.contains(control) ? advancedSupport : support).registerValidator(textInput, false, filtered);
    }

    /**
     * Maps a parameter to the feedback property of the current category in the module's gain
     * feedback object.
     */
    private ReadOnlyDoubleProperty getProperty(GainParameter name) {
        SimpleDeviceState info = module.getInfo();
        SimpleGainFeedbackProperty g = info.gains;
        switch (category) {

            case Position:
                switch (name) {
                    case kp:
                        return g.positionKp;
                    case ki:
                        return g.positionKi;
                    case kd:
                        return g.positionKd;
                    case feedForward:
                        return g.positionFeedForward;
                    case deadZone:
                        return g.positionDeadZone;
                    case iClamp:
                        return g.positionIClamp;
                    case punch:
                        return g.positionPunch;
                    case minTarget:
                        return g.positionMinTargetValue;
                    case maxTarget:
                        return g.positionMaxTargetValue;
                    case targetLowPass:
                        return g.positionTargetLowpassGain;
                    case minOutput:
                        return g.positionMinOutputValue;
                    case maxOutput:
                        return g.positionMaxOutputValue;
                    case outputLowPass:
                        return g.positionOutputLowpassGain;
                    case dOnError:
                        return g.positionDOnErrorAsDouble;
                }

            case Velocity:
            case Effort:
                switch (name) {
                    case kp:
                        // The Velocity and Effort cases share one inner switch, so each ternary
                        // picks the velocity field when category is Velocity and the effort field
                        // otherwise.
                        return (category == ControlMode.Velocity) ? g.velocityKp : g.effortKp;
                    case ki:
                        return (category == ControlMode.Velocity) ? g.velocityKi : g.effortKi;
                    case kd:
                        return (category == ControlMode.Velocity) ? g.velocityKd : g.effortKd;
                    case feedForward:
                        return (category == ControlMode.Velocity) ? g.velocityFeedForward : g.effortFeedForward;
                    case deadZone:
                        return (category == ControlMode.Velocity) ? g.velocityDeadZone : g.effortDeadZone;
                    case iClamp:
                        return (category == ControlMode.Velocity) ? g.velocityIClamp : g.effortIClamp;
                    case punch:
                        return (category == ControlMode.Velocity) ? g.velocityPunch : g.effortPunch;
                    case minTarget:
                        return (category == ControlMode.Velocity) ? g.velocityMinTargetValue : g.effortMinTargetValue;
                    case maxTarget:
                        return (category == ControlMode.Velocity) ? g.velocityMaxTargetValue : g.effortMaxTargetValue;
                    case targetLowPass:
                        return (category == ControlMode.Velocity) ? g.velocityTargetLowpassGain : g.effortTargetLowpassGain;
                    case minOutput:
                        return (category == ControlMode.Velocity) ? g.velocityMinOutputValue : g.effortMinOutputValue;
                    case maxOutput:
                        return (category == ControlMode.Velocity) ? g.velocityMaxOutputValue : g.effortMaxOutputValue;
                    case outputLowPass:
                        return (category == ControlMode.Velocity) ? g.velocityOutputLowpassGain : g.effortOutputLowpassGain;
                    case dOnError:
                        return (category == ControlMode.Velocity) ? g.velocityDOnErrorAsDouble : g.effortDOnErrorAsDouble;
                }
        }
        // Reached when category matches none of the three cases.
        throw new IllegalArgumentException("Unknown property: " + category + " > " + name);
    }

    /**
     * Maps each parameter to its FXML row; note that feedForward maps to ff, and the target and
     * output bounds map to targetMin/targetMax and outMin/outMax.
     */
    private HBox getControl(GainParameter name) {
        switch (name) {
            case kp:
                return kp;
            case ki:
                return ki;
            case kd:
                return kd;
            case feedForward:
                return ff;
            case deadZone:
                return deadZone;
            case iClamp:
                return iClamp;
            case punch:
                return punch;
            case dOnError:
                return dOnError;
            case minTarget:
                return targetMin;
            case maxTarget:
                return targetMax;
            case targetLowPass:
                return targetLp;
            case minOutput:
                return outMin;
            case maxOutput:
                return outMax;
            case outputLowPass:
                return outLp;
        }
        throw new IllegalStateException("Unknown field: " + name);
    }

}
