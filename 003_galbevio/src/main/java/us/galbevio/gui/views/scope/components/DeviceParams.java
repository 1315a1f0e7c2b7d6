/*
 * Lets the user write new reference values (position, position offset, effort, deflection offset)
 * into one module or into every selected module, and send a separate position calibration command.
 * initialize links each field row to a validity flag and a live feedback value from the module
 * info, and registers its text field with the shared ValidationSupport. On apply, sendMessage asks
 * for confirmation, fills the shared cmd builder from whichever fields parse, and passes it to
 * commandService with either the active module's address or the selected addresses.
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
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.Check;
import us.galbevio.gui.lib.axd;
import us.galbevio.gui.lib.axs;
import us.galbevio.gui.lib.ayb;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.bgh;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.cbm;
import us.galbevio.gui.lib.NumberParser;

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
    ModuleState module;

    @Inject
    ModuleSelection moduleSelector;

    @Inject
    CommandService commandService;

    /**
     * One builder serves both send methods, so each send clears it first and values from an
     * earlier send do not carry into the next command.
     */
    final CommandBuilder cmd = new CommandBuilder();
    /**
     * Each text field adds one validator here in initializeField, and its invalid flag disables
     * both apply buttons.
     */
    final ValidationSupport validation = bgh.a();

    @FXML
    void initialize() {

        axd feedback = this.module.getFeedback();
        axs info = this.module.getInfo();
        ayb params = info.a_17;

        // Position
        initializeField(positionField, params.E, feedback.E_2, ParseUtils.FINITE_DOUBLE_VALIDATOR);

        // Position Offset
        initializeField(positionOffsetField, params.C, feedback.E_2, ParseUtils.FINITE_DOUBLE_VALIDATOR);

        // Effort
        initializeField(effortField, params.D, feedback.h_2, ParseUtils.ONLY_ZERO_VALIDATOR);

        // Deflection Offset
        initializeField(deflectionOffsetField, params.B, feedback.f_2, ParseUtils.FINITE_DOUBLE_VALIDATOR);

        applyBtn.setOnAction(event -> sendMessage(false));
        applySelectedBtn.setOnAction(event -> sendMessage(true));
        // Both buttons are off while any registered field is invalid; Apply also needs
        // module.getEmptyProperty() to be false, and Apply Selected needs selectionMultiple to be
        // true.
        applyBtn.disableProperty().bind(module.getEmptyProperty().or(validation.invalidProperty()));
        applySelectedBtn.disableProperty().bind(moduleSelector.selectionMultiple().not().or(validation.invalidProperty()));

        // Deflection offset field is always hidden
        deflectionOffsetField.setVisible(false);
        // Setting managed to false keeps the hidden row from taking space, yet the row stays
        // registered with validation and sendMessage still reads it.
        deflectionOffsetField.setManaged(false);

        // Calibrate button is only shown when enabled via system property
        if (!Check.i("hebi.scope.enableCalibrateButton")) {
            calibratePositionBtn.setVisible(false);
            calibratePositionBtn.setManaged(false);
        }
        // The button is enabled only when selectionSingle is true, which matches sending to
        // getSingleSelection() alone.
        calibratePositionBtn.disableProperty().bind(moduleSelector.selectionSingle().not());
        calibratePositionBtn.setOnAction(event -> sendCalibratePosition((ActionEvent) event));

    }

    private void sendCalibratePosition(ActionEvent event) {
        String cause = "This will calibrate the position encoder. This action is irreversible, and \n" +
                "changes internal device state that will change the behavior of commands sent \n" +
                "to the module. Make sure that the actuator is sitting on a flat surface and \n" +
                "that nothing is attached to the actuator output.";
        // If Alerts.a_2 returns false the method returns before cmd is touched, so nothing is
        // sent.
        if (!Alerts.a_2(cause, FxUtils.a(event))) return;

        cmd.clear();
        cmd.getRootMessage().a_2().e_4().a(true);
        commandService.a(moduleSelector.getSingleSelection().map(Module::a_3), cmd);

    }

    private void sendMessage(boolean sendToSelected) {
        // Check with the user
        String cause = "Are you sure you want to change the reference points? This action is irreversible, \n" +
                "and changes internal device state that will change the behavior of commands sent \n" +
                "to the module. Note that this will cause code commanding this module to perform \n" +
                "differently.";
        // The dialog uses the Apply button's window even when Apply Selected was clicked; a false
        // result returns before cmd is cleared.
        if (!Alerts.a_2(cause, applyBtn.getScene().getWindow())) return;

        cmd.clear();
        cbm subCmd = cmd.getRootMessage().a_2().e_4();
        // A row adds to subCmd only when its text parses, and blank or unparsable rows are
        // skipped. The double is narrowed to float, so for example 0.1 is sent as the nearest
        // float value.
        tryParseValue(positionField).ifPresent(f -> subCmd.c(true).a((float) f));
        tryParseValue(positionOffsetField).ifPresent(f -> subCmd.f(true).c((float) f));
        tryParseValue(effortField).ifPresent(f -> subCmd.e(true).b((float) f));
        tryParseValue(deflectionOffsetField).ifPresent(f -> subCmd.g(true).d((float) f));

        // True comes from Apply Selected and sends to every address from getSelectedAddresses;
        // false sends only to the active module's a_3.
        if (sendToSelected) {
            commandService.a(moduleSelector.getSelectedAddresses(), cmd);
        } else {
            commandService.a(module.getModule().a_3(), cmd);
        }

    }

    private void initializeField(HBox field, ReadOnlyBooleanProperty valid, ReadOnlyDoubleProperty feedback, Validator<String> inputValidator) {
        // A row must hold the reset button at index 1, the text field second to last and the
        // feedback Text last. With 4 children these are indexes 1, 2 and 3. With 3 children, index
        // 1 would be both the button and the text field, and one of the casts would fail.
        final CustomTextField textField = (CustomTextField) field.getChildren().get(field.getChildren().size() - 2);
        final Button button = (Button) field.getChildren().get(1);
        final Text feedbackLabel = (Text) field.getChildren().get(field.getChildren().size() - 1);
        TextFieldUtil.setupClearButtonField(textField);
        validation.registerValidator(textField, false, inputValidator);

        // Fields that only accept zero get zero instead of the current feedback value
        if (inputValidator == ParseUtils.ONLY_ZERO_VALIDATOR) {
            button.setOnAction(event -> textField.setText("0"));
        } else {
            button.setOnAction(event -> textField.setText(TextUtil.format4digitsWithoutZeros(feedback.getValue())));
        }

        feedbackLabel.textProperty().bind(ParseUtils.asFormattedString(feedback));
        // A row is disabled when its valid flag is false or its feedback is NaN, and the feedback
        // label shows only while the row is enabled.
        field.disableProperty().bind(valid.not().or(ParseUtils.isNaN(feedback)));
        feedbackLabel.visibleProperty().bind(field.disabledProperty().not());
    }

    private OptionalDouble tryParseValue(HBox field) {
        String content = ((CustomTextField) field.getChildren().get(field.getChildren().size() - 2)).getText();
        // Reads the same second-to-last child as initializeField. When StringUtils.a(content) is
        // true or NumberParser.a returns null, the result is empty and the row adds nothing to the
        // command.
        if (StringUtils.a(content)) return OptionalDouble.empty();
        final Double value = NumberParser.a(content);
        if (value == null) return OptionalDouble.empty();
        return OptionalDouble.of(value);
    }
}
