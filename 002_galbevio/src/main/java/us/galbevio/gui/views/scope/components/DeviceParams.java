/*
 * Turns four reference-point text fields into a settings command that is sent to the current
 * module or to every selected module, plus a separate position-calibration command for a single
 * selection. initialize wires each field once to a remote-service flag, a live feedback value and
 * a validator, all registered on one shared ValidationSupport that gates the apply buttons. Both
 * send paths ask for confirmation, clear the shared CommandBuilder and then fill its references
 * before handing it to CommandService.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;

import java.util.OptionalDouble;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

import javax.inject.Inject;

import org.controlsfx.control.textfield.CustomTextField;
import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.SplitPaneHandle;
import us.galbevio.gui.lib.Check;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.NumberParser;
import us.galbevio.gui.lib.ReferencesBuilder;
import us.galbevio.gui.lib.SimpleActuatorFeedbackProperty;
import us.galbevio.gui.lib.SimpleRemoteServicesProperty;
import us.galbevio.gui.lib.StringUtils;
import us.galbevio.gui.lib.ValidationBindings;

public class DeviceParams {

    @FXML
    private HBox positionField;

    @FXML
    private HBox positionOffsetField;

    @FXML
    private HBox effortField;

    @FXML
    private HBox deflectionOffsetField;

    @FXML
    private JFXButton applyBtn;

    @FXML
    private JFXButton applySelectedBtn;

    @FXML
    private JFXButton calibratePositionBtn;

    /**
     * FXML runs this after injecting the annotated controls; it also reads the injected module and
     * selection, so those must be set by then.
     */
    @FXML
    void initialize() {

        final SimpleActuatorFeedbackProperty feedback = module.getFeedback();
        final SimpleRemoteServicesProperty remoteServices = module.getInfo().remoteServices;
        // Position and position offset both preview the position feedback, so their target buttons
        // copy the same live value.
        initializeField(positionField, remoteServices.setEncoders, feedback.position, ParseUtils.FINITE_DOUBLE_VALIDATOR);
        initializeField(positionOffsetField, remoteServices.offsetEncoders, feedback.position, ParseUtils.FINITE_DOUBLE_VALIDATOR);
        initializeField(effortField, remoteServices.setEffort, feedback.effort, ParseUtils.ONLY_ZERO_VALIDATOR);
        initializeField(deflectionOffsetField, remoteServices.offsetDeflection, feedback.deflection, ParseUtils.FINITE_DOUBLE_VALIDATOR);

        applyBtn.setOnAction(e -> sendMessage(false));
        applySelectedBtn.setOnAction(e -> sendMessage(true));
        // Apply targets the current module and needs a non-empty module; Apply Selected needs a
        // multiple selection; either stays disabled while any field fails validation.
        applyBtn.disableProperty().bind(module.getEmptyProperty().or(validation.invalidProperty()));
        applySelectedBtn.disableProperty().bind(moduleSelector.selectionMultiple().not().or(validation.invalidProperty()));

        // The deflection offset field is hidden and takes no layout space, yet it stays wired, and
        // sendMessage still reads whatever text it holds.
        deflectionOffsetField.setVisible(false);
        deflectionOffsetField.setManaged(false);

        // When the check reports the flag as not enabled, the calibrate button is hidden, but its
        // disable binding and handler are still installed.
        if (!Check.isEnabled("hebi.scope.enableCalibrateButton")) {
            calibratePositionBtn.setVisible(false);
            calibratePositionBtn.setManaged(false);
        }
        calibratePositionBtn.disableProperty().bind(moduleSelector.selectionSingle().not());
        calibratePositionBtn.setOnAction((event) -> sendCalibratePosition(event));
    }

    /**
     * Runs only if the user accepts the dialog, and addresses only the single selected module,
     * matching the button's single-selection binding.
     */
    private void sendCalibratePosition(ActionEvent event) {
        final boolean accepted = RingCounter.confirm("This will calibrate the position encoder. This action is irreversible, and \n" +
                        "changes internal device state that will change the behavior of commands sent \n" +
                        "to the module. Make sure that the actuator is sitting on a flat surface and \n" +
                        "that nothing is attached to the actuator output.",
                FxUtils.getEventWindow(event)
        );
        if (!accepted) return;
        // cmd is shared with sendMessage, so it is cleared first to stop earlier reference values
        // from going out with the calibration.
        cmd.clear();
        ((SplitPaneHandle) cmd).getTarget().getSettings().getReferences().calibratePosition();
        commandService.send(moduleSelector.getSingleSelection().map(Module::getAddress), cmd);
    }

    /**
     * Sends only the fields that hold parseable text; blank or unparseable fields leave their
     * reference unset rather than sending zero.
     */
    private void sendMessage(boolean selected) {
        final boolean accepted = RingCounter.confirm("Are you sure you want to change the reference points? This action is irreversible, \n" +
                        "and changes internal device state that will change the behavior of commands sent \n" +
                        "to the module. Note that this will cause code commanding this module to perform \n" +
                        "differently.",
                applyBtn.getScene().getWindow()
        );
        if (!accepted) return;
        cmd.clear();
        final ReferencesBuilder setpoints = ((SplitPaneHandle) cmd).getTarget().getSettings().getReferences();

        // Parsed doubles are narrowed to float, so for example "1.5" is sent as 1.5f.
        tryParseValue(positionField).ifPresent(val -> setpoints.position().setPosition((float) val));
        tryParseValue(positionOffsetField).ifPresent(val -> setpoints.positionOffset().setPositionOffset((float) val));
        tryParseValue(effortField).ifPresent(val -> setpoints.effort().setEffort((float) val));
        tryParseValue(deflectionOffsetField).ifPresent(val -> setpoints.deflectionOffset().setDeflectionOffset((float) val));

        // The same built command goes either to every selected address or only to the current
        // module's address.
        if (selected) commandService.send(moduleSelector.getSelectedAddresses(), cmd);
        else commandService.send(module.getModule().getAddress(), cmd);
    }

    /**
     * Each HBox supplies a text input, a target button and a feedback label through PidController
     * helpers.
     */
    private void initializeField(HBox field, ReadOnlyBooleanProperty fieldEnabled, ReadOnlyDoubleProperty feedback, Validator<String> validator) {
        final CustomTextField textField = PidController.getTextInput(field);
        ValidationBindings.addClearButton(textField);
        // Passing false as the required flag lets an empty field pass validation, which
        // tryParseValue then treats as "leave unchanged".
        validation.registerValidator(textField, false, validator);

        // For the zero-only validator the target button writes "0" instead of the feedback value,
        // so the filled text always passes that validator.
        if (validator == ParseUtils.ONLY_ZERO_VALIDATOR)
            PidController.getTargetButton(field).setOnAction((event) -> textField.setText("0"));
        else
            PidController.getTargetButton(field).setOnAction((event) -> textField.setText(ParseUtils.format4digitsWithoutZeros(feedback.getValue())));

        final Text feedbackText = PidController.getFbkText(field);
        feedbackText.textProperty().bind(ParseUtils.asFormattedString(feedback));

        // The field is disabled when the module lacks the matching remote service or its feedback
        // is NaN, and the feedback label hides with it.
        field.disableProperty().bind(fieldEnabled.not().or(ParseUtils.isNaN(feedback)));
        feedbackText.visibleProperty().bind(field.disabledProperty().not());
    }

    /**
     * Returns empty for null, empty or unparseable text, so callers can use ifPresent to skip that
     * reference.
     */
    private OptionalDouble tryParseValue(HBox field) {
        final String text = PidController.getTextInput(field).getText();
        if (StringUtils.isNullOrEmpty(text)) return OptionalDouble.empty();
        final Double val = NumberParser.tryParseDouble(text);
        if (val == null) return OptionalDouble.empty();
        else return OptionalDouble.of(val);
    }

    /**
     * Reused by every send; each send path must clear it before building.
     */
    final CommandBuilder cmd = new CommandBuilder();

    /**
     * Holds the validators of all four fields; its invalid property drives both apply buttons.
     */
    final ValidationSupport validation = ValidationBindings.createValidationSupport();

    @Inject
    ModuleState module;

    @Inject
    ModuleSelection moduleSelector;

    @Inject
    CommandService commandService;

}
