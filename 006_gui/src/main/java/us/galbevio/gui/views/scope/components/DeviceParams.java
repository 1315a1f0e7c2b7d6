/*
 * A JavaFX form controller that lets the user overwrite device reference values for position,
 * position offset, effort and deflection offset. Each value lives in an HBox row with a set
 * button, a text field and a live feedback text. initialize wires every row to a remote-service
 * flag, a feedback value and a validator, all registered in one shared ValidationSupport that
 * gates both apply buttons. Applying asks for confirmation and clears the shared CommandQueue. It
 * then fills in only the rows that parse and sends the queue either to the focused module or to
 * every selected address. A calibrate button, hidden unless a feature flag is set, sends a
 * position calibration to a single selected device.
 */
package us.galbevio.gui.views.scope.components;

import atlantafx.base.controls.CustomTextField;

import java.util.OptionalDouble;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;

import javax.inject.Inject;

import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.controls.TextFieldUtil;
import us.galbevio.gui.controls.TextUtil;
import us.galbevio.gui.lib.StringUtils;
import us.galbevio.gui.lib.CommandQueue;
import us.galbevio.gui.lib.FeatureFlags;
import us.galbevio.gui.lib.Feedback2;
import us.galbevio.gui.lib.RemoteServicesProperty;
import us.galbevio.gui.lib.DeviceHandle;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.ValidationHelper;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ReferenceCommand;
import us.galbevio.gui.lib.DoubleParser;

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
    private Button applyBtn;
    @FXML
    private Button applySelectedBtn;
    @FXML
    private Button calibratePositionBtn;

    @Inject
    FocusedModule module;
    @Inject
    DeviceSelection moduleSelector;
    @Inject
    CommandService commandService;

    /**
     * Shared by both send paths; each clears it before filling, so a value set in an earlier send
     * is never carried into the next one.
     */
    final CommandQueue cmd = new CommandQueue();
    /**
     * One support object covers all four rows, so its invalid property turns true if any
     * registered field fails and disables both apply buttons.
     */
    final ValidationSupport validation = ValidationHelper.createSupport();

    @FXML
    void initialize() {

        Feedback2 feedback = module.getFeedback();
        RemoteServicesProperty remoteServices = module.getInfo().remoteServices;
        initializeField(
                positionField,
                remoteServices.setEncoders,
                feedback.position,
                ParseUtils.FINITE_DOUBLE_VALIDATOR);
        // The offset row shows the same position feedback as the position row, so its set button
        // copies the current position too.
        initializeField(
                positionOffsetField,
                remoteServices.offsetEncoders,
                feedback.position,
                ParseUtils.FINITE_DOUBLE_VALIDATOR);
        // This validator is also compared by identity in initializeField, which makes the effort
        // set button write "0" instead of copying feedback.
        initializeField(
                effortField,
                remoteServices.setEffort,
                feedback.effort,
                ParseUtils.ONLY_ZERO_VALIDATOR);
        initializeField(
                deflectionOffsetField,
                remoteServices.offsetDeflection,
                feedback.deflection,
                ParseUtils.FINITE_DOUBLE_VALIDATOR);

        applyBtn.setOnAction(event -> sendMessage(false));
        applySelectedBtn.setOnAction(event -> sendMessage(true));

        // The single-target button needs a focused module, while the selection button needs more
        // than one selected device; both need every field valid.
        applyBtn.disableProperty().bind(module.getEmptyProperty().or(validation.invalidProperty()));
        applySelectedBtn.disableProperty().bind(moduleSelector.selectionMultiple().not().or(validation.invalidProperty()));

        // Hide deflection field
        deflectionOffsetField.setManaged(false);
        deflectionOffsetField.setVisible(false);

        // Hide calibration button unless enabled through properties
        if (!FeatureFlags.isEnabled("hebi.scope.enableCalibrateButton")) {
            calibratePositionBtn.setVisible(false);
            calibratePositionBtn.setManaged(false);
        }

        // The binding is made whether or not the flag hides the button, so it needs exactly one
        // selected device whenever it is shown.
        calibratePositionBtn.disableProperty().bind(moduleSelector.selectionSingle().not());
        calibratePositionBtn.setOnAction(this::sendCalibratePosition);
    }

    /**
     * Declining the dialog returns before the queue is touched; otherwise a calibrate-position
     * reference command goes to the single selection's address.
     */
    private void sendCalibratePosition(ActionEvent e) {
        if (!AlertUtil.confirm("This will calibrate the position encoder. This action is irreversible, and \n" +
                "changes internal device state that will change the behavior of commands sent \n" +
                "to the module. Make sure that the actuator is sitting on a flat surface and \n" +
                "that nothing is attached to the actuator output.", FxUtil.getWindow(e))) return;

        cmd.clear();
        cmd.getRootMessage().getDeviceCommand().getReferenceCommand().calibratePosition(true);
        commandService.send(moduleSelector.getSingleSelection().map(DeviceHandle::getAddress), cmd);
    }

    /**
     * Sends whatever reference values the form holds after confirmation, targeting the selected
     * devices when useSelection is true and the focused module otherwise.
     */
    private void sendMessage(boolean useSelection) {

        if (!AlertUtil.confirm("Are you sure you want to change the reference points? This action is irreversible, \n" +
                "and changes internal device state that will change the behavior of commands sent \n" +
                "to the module. Note that this will cause code commanding this module to perform \n" +
                "differently.", applyBtn.getScene().getWindow())) return;

        cmd.clear();
        ReferenceCommand referenceCommand = cmd.getRootMessage().getDeviceCommand().getReferenceCommand();
        // Blank or unparsable fields are skipped, so only filled rows enable their part of the
        // ReferenceCommand; values narrow to float, e.g. 1.23456789 is sent as about 1.2345679.
        tryParseValue(positionField).ifPresent(d -> referenceCommand.enablePosition(true).setPosition((float) d));
        tryParseValue(positionOffsetField).ifPresent(d -> referenceCommand.enablePositionOffset(true).setPositionOffset((float) d));
        tryParseValue(effortField).ifPresent(d -> referenceCommand.enableEffort(true).setEffort((float) d));
        tryParseValue(deflectionOffsetField).ifPresent(d -> referenceCommand.enableDeflectionOffset(true).setDeflectionOffset((float) d));

        if (useSelection) {
            commandService.send(moduleSelector.getSelectedAddresses(), cmd);
        } else {
            commandService.send(module.getModule().getAddress(), cmd);
        }

    }

    /**
     * Relies on the row layout: the set button at child index 1, the text field second from last
     * and the feedback Text last; another order makes these casts fail.
     */
    private void initializeField(HBox container,
                                 ReadOnlyBooleanProperty enabledProperty,
                                 ReadOnlyDoubleProperty valueProperty,
                                 Validator<String> validator) {
        int positionFieldIndex = 2;
        int setButtonIndex = 1;
        int feedbackIndex = 1;

        CustomTextField field = (CustomTextField) container.getChildren().get(container.getChildren().size() - positionFieldIndex);
        Button button = (Button) container.getChildren().get(setButtonIndex);
        Text feedback = (Text) container.getChildren().get(container.getChildren().size() - feedbackIndex);

        // Utility button
        TextFieldUtil.setupClearButtonField(field);

        // Validation
        validation.registerValidator(field, false, validator);

        // Set button
        if (validator == ParseUtils.ONLY_ZERO_VALIDATOR) {
            // Effort can only be referenced to zero, so this button writes "0" rather than the
            // current reading.
            button.setOnAction(event -> field.setText("0"));
        } else {
            // Copies the current feedback reading into the field, formatted by TextUtil, so the
            // user can start from the live value.
            button.setOnAction(event -> field.setText(TextUtil.format4digitsWithoutZeros(valueProperty.getValue())));
        }

        // Feedback value
        feedback.textProperty().bind(ParseUtils.asFormattedString(valueProperty));

        // Disabled state for not connected or disabled module
        container.disableProperty().bind(enabledProperty.not().or(ParseUtils.isNaN(valueProperty)));
        feedback.visibleProperty().bind(container.disabledProperty().not());
    }

    /**
     * Reads the same second-from-last child as initializeField; "" or whitespace gives empty, as
     * does any text for which DoubleParser returns null.
     */
    private OptionalDouble tryParseValue(HBox container) {
        CustomTextField field = (CustomTextField) container.getChildren().get(container.getChildren().size() - 2);
        String value = field.getText();
        if (StringUtils.isBlank(value)) return OptionalDouble.empty();
        Double d = DoubleParser.parse(value);
        if (d == null) return OptionalDouble.empty();
        else return OptionalDouble.of(d);
    }

}
