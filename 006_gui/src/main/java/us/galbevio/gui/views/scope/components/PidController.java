/*
 * Drives one PID gains panel for a single control category, fixing its title and which inputs are
 * advanced when initialize is called. It binds each input's feedback to the matching live gain
 * from the focused module and registers a validator with either the basic or the advanced
 * validation group. It then moves values both ways: setTextFields fills the inputs from a Gains
 * object, addGainsToMessage parses them into a GainsMessage and clearAllTextFields empties them.
 * PidParameter values drive every loop, with getControl and getProperty mapping each one to its
 * input and its property.
 */
package us.galbevio.gui.views.scope.components;

import atlantafx.base.controls.CustomTextField;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.TextField;

import javax.inject.Inject;

import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.controls.HBlockSection;
import us.galbevio.gui.controls.HDoubleInputField;
import us.galbevio.gui.lib.NumberParser;
import us.galbevio.gui.lib.GainsMessage;
import us.galbevio.gui.lib.Gains;
import us.galbevio.gui.lib.GainsProperties;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.Validators;
import us.galbevio.gui.lib.GainsUtil;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ControlDomain;
import us.galbevio.gui.lib.PidParameter;

/**
 * Must be called through initialize before any other method, because category and advancedView
 * stay null until then and getProperty switches on category.
 */
public class PidController {

    @FXML private ResourceBundle resources;
    @FXML private URL location;

    /**
     * Container whose title initialize sets from the category name.
     */
    @FXML
    private HBlock block;

    @FXML private HDoubleInputField kp;
    @FXML private HDoubleInputField ki;
    @FXML private HDoubleInputField kd;
    @FXML private HDoubleInputField ff;
    @FXML private HDoubleInputField deadZone;
    @FXML private HDoubleInputField iClamp;
    @FXML private HDoubleInputField punch;

    /**
     * Each section groups related inputs, and initialize marks each whole section as advanced so
     * its visibility follows the advanced-view flag.
     */
    @FXML private HBlockSection targetSection;
    @FXML private HDoubleInputField targetMin;
    @FXML private HDoubleInputField targetMax;
    @FXML private HDoubleInputField targetLp;

    @FXML private HBlockSection outputSection;
    @FXML private HDoubleInputField outMin;
    @FXML private HDoubleInputField outMax;
    @FXML private HDoubleInputField outLp;

    @FXML private HBlockSection variousSection;
    @FXML private HDoubleInputField dOnError;

    /**
     * Capitalises only the first character and leaves the rest unchanged, so "abc" becomes "Abc"
     * and "Position" stays "Position". An empty string throws from charAt(0).
     */
    private static String uppercaseFirstLetter(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * Holds every node marked advanced so setupControl can choose the advanced validation group.
     * It is only filled and read during initialize, which clears it at the end.
     */
    private List<Node> advancedNodes = new ArrayList<>();

    /**
     * Supplies the live module info whose gains properties are bound as feedback values.
     */
    @Inject
    FocusedModule module;

    private ControlDomain category;
    private ReadOnlyBooleanProperty advancedView;

    /**
     * The order of steps matters: every setAdvanced call must come before the setupControl loop,
     * because setupControl checks advancedNodes to decide which ValidationSupport gets each
     * validator. Only inputs marked advanced individually (not the ones inside an advanced
     * section) go to advancedVis.
     */
    public void initialize(
            ControlDomain category,
            ReadOnlyBooleanProperty advancedView,
            ValidationSupport basicVis, ValidationSupport advancedVis) {
        block.setTitle(uppercaseFirstLetter(category.name()));
        this.category = category;
        this.advancedView = advancedView;

        // hide and disable the dOnError input
        CustomTextField dOnErrorInput = getControl(PidParameter.dOnError).getTextInput();
        // The field still gets a feedback binding and a validator in the loop below, and it is
        // still read and written by the gains methods.
        FxUtil.setValue(dOnErrorInput.visibleProperty(), false);
        FxUtil.setValue(dOnErrorInput.disableProperty(), true);

        // Punch and the target, output and other sections are advanced in every category.
        setAdvanced(punch, targetSection, outputSection, variousSection);

        // advanced gains based on pid type
        switch (category) {
            // Position also hides feed-forward outside advanced view. Velocity hides kd, ki and
            // iClamp. Effort adds nothing to the common set.
            case Position:
                setAdvanced(ff);
                break;
            case Velocity:
                setAdvanced(kd, ki, iClamp);
                break;
            case Effort:
                break;
        }

        // set up all controls
        for (PidParameter parameter : PidParameter.values()) {
            setupControl(parameter, basicVis, advancedVis);
        }

        // clean up references
        advancedNodes.clear();

    }

    /**
     * Ties each node's visibility to the advanced-view flag through FxUtil and records the node
     * for the validator choice in setupControl.
     */
    private void setAdvanced(Node... nodes) {
        for (Node node : nodes) {
            FxUtil.bindVisible(node, advancedView);
            advancedNodes.add(node);
        }
    }

    /**
     * Parameters that allow infinity accept any non-NaN number, and the rest require a finite one.
     * Text that does not parse gives null and is skipped, so only valid fields become gains in the
     * message.
     */
    public void addGainsToMessage(GainsMessage message) {

        for (PidParameter parameter : PidParameter.values()) {

            // Get current value
            CustomTextField textInput = getControl(parameter).getTextInput();
            Double value = parameter.allowInf
                    ? ParseUtils.tryParseNonNanDouble(textInput)
                    : ParseUtils.tryParseFiniteDouble(textInput);
            if (value == null) continue;

            // Add gain
            GainsUtil.addGain(message, category, parameter, value);

        }

    }

    /**
     * A NaN gain means no value and is shown as an empty field. Any other value is written through
     * NumberParser.format.
     */
    public void setTextFields(Gains gains) {
        for (PidParameter parameter : PidParameter.values()) {

            // Set UI field
            TextField textInput = getControl(parameter).getTextInput();
            double value = GainsUtil.getGain(gains, category, parameter);
            if (Double.isNaN(value)) {
                textInput.setText("");
            } else {
                textInput.setText(NumberParser.format(value));
            }

        }
    }

    /**
     * Clears the text only. Feedback bindings and validators stay in place.
     */
    public void clearAllTextFields() {
        for (PidParameter parameter : PidParameter.values()) {
            getControl(parameter).getTextInput().setText("");
        }
    }

    /**
     * Binds the input's feedback value to the module's live property for this category and
     * parameter, then builds its validator.
     */
    private void setupControl(PidParameter parameter,
                              ValidationSupport basicVis, ValidationSupport advancedVis) {

        // Get UI element
        HDoubleInputField control = getControl(parameter);

        // manually bind value
        ReadOnlyDoubleProperty property = getProperty(parameter);
        control.feedbackValueProperty().bind(property);

        // Setup input validation
        boolean isKd = parameter == PidParameter.kd;
        // kd shows three to five decimals and every other gain shows up to three. Its tolerance
        // below is 1e-5 against 1e-3 for the rest, in step with that finer display.
        control.setFormat(isKd ? "#0.000##" : "#0.###");
        // Uses the same infinity rule as addGainsToMessage, so a value the validator accepts is
        // also one that gets sent.
        Validator<String> valueValidator = parameter.allowInf
                ? ParseUtils.NON_NAN_DOUBLE_VALIDATOR
                : ParseUtils.FINITE_DOUBLE_VALIDATOR;
        control.setAllowInf(parameter.allowInf);
        valueValidator = Validators.withTolerance(control.getTextInput(), valueValidator,
                property,
                isKd ? 1e-5 : 1e-3);

        // Determine how we handle hiding the info and register validator
        ValidationSupport validation = advancedNodes.contains(control) ? advancedVis : basicVis;
        // Only works while advancedNodes is still filled, so this must not be called after
        // initialize clears it.
        validation.registerValidator(control.getTextInput(), false, valueValidator);

    }

    /**
     * Looks up the gains from the focused module on every call and picks the property by category,
     * then by parameter.
     */
    private ReadOnlyDoubleProperty getProperty(PidParameter parameter) {
        ModuleInfo info = module.getInfo();
        GainsProperties gains = info.gains;

        switch (category) {
            case Position:
                switch (parameter) {
                    case kp:
                        return gains.positionKp;
                    case ki:
                        return gains.positionKi;
                    case kd:
                        return gains.positionKd;
                    case feedForward:
                        return gains.positionFeedForward;

                    case deadZone:
                        return gains.positionDeadZone;
                    case iClamp:
                        return gains.positionIClamp;
                    case punch:
                        return gains.positionPunch;

                    case minTarget:
                        return gains.positionMinTarget;
                    case maxTarget:
                        return gains.positionMaxTarget;
                    case targetLowPass:
                        return gains.positionTargetLowPass;

                    case minOutput:
                        return gains.positionMinOutput;
                    case maxOutput:
                        return gains.positionMaxOutput;
                    case outputLowPass:
                        return gains.positionOutputLowPass;

                    case dOnError:
                        return gains.positionDOnError;
                }
                break;
            case Velocity:
                switch (parameter) {
                    case kp:
                        return gains.velocityKp;
                    case ki:
                        return gains.velocityKi;
                    case kd:
                        return gains.velocityKd;
                    case feedForward:
                        return gains.velocityFeedForward;

                    case deadZone:
                        return gains.velocityDeadZone;
                    case iClamp:
                        return gains.velocityIClamp;
                    case punch:
                        return gains.velocityPunch;

                    case minTarget:
                        return gains.velocityMinTarget;
                    case maxTarget:
                        return gains.velocityMaxTarget;
                    case targetLowPass:
                        return gains.velocityTargetLowPass;

                    case minOutput:
                        return gains.velocityMinOutput;
                    case maxOutput:
                        return gains.velocityMaxOutput;
                    case outputLowPass:
                        return gains.velocityOutputLowPass;

                    case dOnError:
                        return gains.velocityDOnError;
                }
                break;
            case Effort:
                switch (parameter) {
                    case kp:
                        return gains.effortKp;
                    case ki:
                        return gains.effortKi;
                    case kd:
                        return gains.effortKd;
                    case feedForward:
                        return gains.effortFeedForward;

                    case deadZone:
                        return gains.effortDeadZone;
                    case iClamp:
                        return gains.effortIClamp;
                    case punch:
                        return gains.effortPunch;

                    case minTarget:
                        return gains.effortMinTarget;
                    case maxTarget:
                        return gains.effortMaxTarget;
                    case targetLowPass:
                        return gains.effortTargetLowPass;

                    case minOutput:
                        return gains.effortMinOutput;
                    case maxOutput:
                        return gains.effortMaxOutput;
                    case outputLowPass:
                        return gains.effortOutputLowPass;

                    case dOnError:
                        return gains.effortDOnError;
                }
                break;
        }
        // Reached when a category or parameter has no case above, for example an enum constant
        // added without a matching property.
        throw new IllegalArgumentException("Unknown property: " + category + " > " + parameter);
    }

    /**
     * Names differ between enum and fields: feedForward maps to ff, minTarget to targetMin,
     * outputLowPass to outLp and so on.
     */
    private HDoubleInputField getControl(PidParameter parameter) {
        switch (parameter) {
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

            case dOnError:
                return dOnError;
        }
        throw new IllegalStateException("Unknown field: " + parameter);
    }

}
