/*
 * Shows one controller's gains in a grid, where read-only labels display the bound module's
 * current values and a clearable text field beside each numeric label takes a new value. The FXML
 * loader injects the labels and then calls initialize, which puts each field in column 1 on its
 * label's row and registers a finite-double validator for it. setup must then be called with a
 * controller type before bindTo or addGainsToMessage, because both switch on that type. bindTo
 * rebinds the labels to the position, velocity or effort gains of a module. addGainsToMessage
 * copies each field that parses into a settings object for that same controller.
 */
package us.galbevio.gui.views.scope.gains.gainbox;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import org.controlsfx.control.textfield.TextFields;
import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.ControllerSettings;
import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.SelectedModuleModel;
import us.galbevio.gui.lib.SimpleGainFeedbackProperty;
import us.galbevio.gui.views.scope.gains.ParseUtils;

public class GainBoxPresenter {

    /**
     * Picks which family of gains the box shows and writes. Torque maps to the effort gains in
     * both bindTo and addGainsToMessage.
     */
    public enum ControllerType {
        Position,
        Velocity,
        Torque
    }

    /**
     * setup looks up the title text here, so the loader must be given a bundle holding the
     * controller.position, controller.velocity and controller.torque keys.
     */
    @FXML // ResourceBundle that was given to the FXMLLoader
    private ResourceBundle resources;

    @FXML // URL location of the FXML file that was given to the FXMLLoader
    private URL location;

    @FXML // fx:id="titleLbl"
    private Label titleLbl;

    /**
     * registerDoubleInput reads each label's row constraint to place the matching input field, so
     * labels must carry a row index in this grid.
     */
    @FXML // fx:id="grid"
    private GridPane grid;

    @FXML // fx:id="punchLabel"
    private Label punchLabel;

    @FXML // fx:id="maxOutputLabel"
    private Label maxOutputLabel;

    @FXML // fx:id="kpLabel"
    private Label kpLabel;

    @FXML // fx:id="kiLabel"
    private Label kiLabel;

    @FXML // fx:id="kdLabel"
    private Label kdLabel;

    @FXML // fx:id="ffLabel"
    private Label ffLabel;

    @FXML // fx:id="deadZoneLabel"
    private Label deadZoneLabel;

    @FXML // fx:id="targetLowpassLabel"
    private Label targetLowpassLabel;

    @FXML // fx:id="minTargetLabel"
    private Label minTargetLabel;

    /**
     * This label holds the only non-numeric value and has no input field. initialize adds it to
     * labelNodes directly, so it is hidden and shown with the rest, and bindTo binds it without
     * the three-decimal format.
     */
    @FXML // fx:id="dOnErrorLabel"
    private Label dOnErrorLabel;

    @FXML // fx:id="maxTargetLabel"
    private Label maxTargetLabel;

    @FXML // fx:id="minOutputLabel"
    private Label minOutputLabel;

    @FXML // fx:id="outputLowpassLabel"
    private Label outputLowpassLabel;

    @FXML // fx:id="iClampLabel"
    private Label iClampLabel;

    // Input fields
    private final TextField kpField = TextFields.createClearableTextField();
    /**
     * Every field here is built in code rather than injected, so it appears only once initialize
     * passes it through registerDoubleInput. The ControlsFX clearable variant adds a button that
     * empties the field.
     */
    private final TextField kiField = TextFields.createClearableTextField();
    private final TextField kdField = TextFields.createClearableTextField();
    private final TextField ffField = TextFields.createClearableTextField();
    private final TextField deadZoneField = TextFields.createClearableTextField();
    private final TextField iClampField = TextFields.createClearableTextField();
    private final TextField punchField = TextFields.createClearableTextField();
    private final TextField minTargetField = TextFields.createClearableTextField();
    private final TextField maxTargetField = TextFields.createClearableTextField();
    private final TextField targetLowpassField = TextFields.createClearableTextField();
    private final TextField minOutputField = TextFields.createClearableTextField();
    private final TextField maxOutputField = TextFields.createClearableTextField();
    private final TextField outputLowpassField = TextFields.createClearableTextField();

    // Selected controller type
    private ControllerType controllerType;

    // Keep track of all input fields and validation
    final List<TextField> textFields = new ArrayList<>();
    /**
     * Holds the thirteen value labels plus dOnErrorLabel, and bindTo toggles the visibility of all
     * of them together. The field list above gets only the thirteen numeric fields, and that list
     * drives enabling and clearing.
     */
    final List<Node> labelNodes = new ArrayList<>();
    /**
     * Keeps one validator per registered field. invalidProperty exposes their combined state, so a
     * caller can observe whether any field holds text the validator rejects.
     */
    final ValidationSupport validationSupport = new ValidationSupport();

    @FXML // This method is called by the FXMLLoader when initialization is complete
    void initialize() {
        // These assertions run only when the JVM is started with assertions enabled. Otherwise a
        // missing label fails later, when it is first used.
        assert kdLabel != null : "fx:id=\"kdLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert punchLabel != null : "fx:id=\"punchLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert maxOutputLabel != null : "fx:id=\"maxOutputLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert targetLowpassLabel != null : "fx:id=\"targetLowpassLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert minTargetLabel != null : "fx:id=\"minTargetLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert dOnErrorLabel != null : "fx:id=\"dOnErrorLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert maxTargetLabel != null : "fx:id=\"maxTargetLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert kiLabel != null : "fx:id=\"kiLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert ffLabel != null : "fx:id=\"ffLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert minOutputLabel != null : "fx:id=\"minOutputLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert deadZoneLabel != null : "fx:id=\"deadZoneLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert kpLabel != null : "fx:id=\"kpLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert outputLowpassLabel != null : "fx:id=\"outputLowpassLabel\" was not injected: check your FXML file 'gainbox.fxml'.";
        assert iClampLabel != null : "fx:id=\"iClampLabel\" was not injected: check your FXML file 'gainbox.fxml'.";

        // Add input fields to interface
        registerDoubleInput(kpField, kpLabel);
        registerDoubleInput(kiField, kiLabel);
        registerDoubleInput(kdField, kdLabel);
        registerDoubleInput(ffField, ffLabel);
        registerDoubleInput(deadZoneField, deadZoneLabel);
        registerDoubleInput(iClampField, iClampLabel);
        registerDoubleInput(punchField, punchLabel);
        registerDoubleInput(minTargetField, minTargetLabel);
        registerDoubleInput(maxTargetField, maxTargetLabel);
        registerDoubleInput(targetLowpassField, targetLowpassLabel);
        registerDoubleInput(minOutputField, minOutputLabel);
        registerDoubleInput(maxOutputField, maxOutputLabel);
        registerDoubleInput(outputLowpassField, outputLowpassLabel);
        // This label has no input field to register, so only its visibility list gets it.
        labelNodes.add(dOnErrorLabel);

    }

    /**
     * Places the field in column 1 on the same grid row as node, so each label lines up with its
     * input. GridPane.getRowIndex returns an Integer that is unboxed here, so a label with no row
     * index set throws NullPointerException. The order of calls sets the order in both lists.
     */
    private void registerDoubleInput(TextField field, Node node) {
        int rowIndex = GridPane.getRowIndex(node);
        grid.add(field, 1, rowIndex);
        // The false argument registers the field as not required.
        // ParseUtils.FINITE_DOUBLE_VALIDATOR decides validity, and the combined result is read
        // through invalidProperty.
        validationSupport.registerValidator(field, false, ParseUtils.FINITE_DOUBLE_VALIDATOR);
        textFields.add(field);
        labelNodes.add(node);
    }

    /**
     * Must run once after loading and before any other public call. bindTo and addGainsToMessage
     * switch on controllerType, and switching on a null enum throws NullPointerException. The type
     * passes through Checks.checkNotNull before it is stored.
     */
    public void setup(ControllerType type) {
        controllerType = Checks.checkNotNull(type);
        switch (type) {
            case Position:
                titleLbl.setText(resources.getString("controller.position"));
                break;
            case Velocity:
                titleLbl.setText(resources.getString("controller.velocity"));
                break;
            case Torque:
                titleLbl.setText(resources.getString("controller.torque"));
                break;
        }

        // Binds to the empty module at once. The labels then take that module's values, the fields
        // start disabled and the labels start hidden until a real module is bound.
        bindTo(SelectedModuleModel.EMPTY_MODULE);
    }

    /**
     * Only the exact instance SelectedModuleModel.EMPTY_MODULE counts as no selection, because the
     * test compares identity. That case disables every field and hides every label, and any other
     * module enables and shows them. A second bind on a label property replaces its earlier
     * binding, so switching modules needs no unbind step.
     */
    public void bindTo(Module module) {
        Checks.checkNotNull(module);
        SimpleGainFeedbackProperty gains = module.getInfo().gains;

        // Disable input fields and hide labels when no module is selected
        for (TextField field : textFields) {
            field.setDisable(module == SelectedModuleModel.EMPTY_MODULE);
        }
        for (Node node : labelNodes) {
            node.setVisible(module != SelectedModuleModel.EMPTY_MODULE);
        }

        switch (controllerType) {
            case Position:
                // Each numeric label shows three decimals. For example, a positionKp of 0.5 reads
                // 0.500 under a locale that uses a decimal point.
                kpLabel.textProperty().bind(gains.positionKp.asString("%.3f"));
                kiLabel.textProperty().bind(gains.positionKi.asString("%.3f"));
                kdLabel.textProperty().bind(gains.positionKd.asString("%.3f"));
                ffLabel.textProperty().bind(gains.positionFeedForward.asString("%.3f"));
                deadZoneLabel.textProperty().bind(gains.positionDeadZone.asString("%.3f"));
                iClampLabel.textProperty().bind(gains.positionIClamp.asString("%.3f"));
                punchLabel.textProperty().bind(gains.positionPunch.asString("%.3f"));
                minTargetLabel.textProperty().bind(gains.positionMinTargetValue.asString("%.3f"));
                maxTargetLabel.textProperty().bind(gains.positionMaxTargetValue.asString("%.3f"));
                targetLowpassLabel.textProperty().bind(gains.positionTargetLowpassGain.asString("%.3f"));
                minOutputLabel.textProperty().bind(gains.positionMinOutputValue.asString("%.3f"));
                maxOutputLabel.textProperty().bind(gains.positionMaxOutputValue.asString("%.3f"));
                outputLowpassLabel.textProperty().bind(gains.positionOutputLowpassGain.asString("%.3f"));
                // The D-on-error value keeps its default string form rather than the numeric
                // format used above.
                dOnErrorLabel.textProperty().bind(gains.positionDOnError.asString());
                break;
            case Velocity:
                kpLabel.textProperty().bind(gains.velocityKp.asString("%.3f"));
                kiLabel.textProperty().bind(gains.velocityKi.asString("%.3f"));
                kdLabel.textProperty().bind(gains.velocityKd.asString("%.3f"));
                ffLabel.textProperty().bind(gains.velocityFeedForward.asString("%.3f"));
                deadZoneLabel.textProperty().bind(gains.velocityDeadZone.asString("%.3f"));
                iClampLabel.textProperty().bind(gains.velocityIClamp.asString("%.3f"));
                punchLabel.textProperty().bind(gains.velocityPunch.asString("%.3f"));
                minTargetLabel.textProperty().bind(gains.velocityMinTargetValue.asString("%.3f"));
                maxTargetLabel.textProperty().bind(gains.velocityMaxTargetValue.asString("%.3f"));
                targetLowpassLabel.textProperty().bind(gains.velocityTargetLowpassGain.asString("%.3f"));
                minOutputLabel.textProperty().bind(gains.velocityMinOutputValue.asString("%.3f"));
                maxOutputLabel.textProperty().bind(gains.velocityMaxOutputValue.asString("%.3f"));
                outputLowpassLabel.textProperty().bind(gains.velocityOutputLowpassGain.asString("%.3f"));
                dOnErrorLabel.textProperty().bind(gains.velocityDOnError.asString());
                break;
            case Torque:
                // The Torque type reads the effort gains, matching what addGainsToMessage writes
                // for it.
                kpLabel.textProperty().bind(gains.effortKp.asString("%.3f"));
                kiLabel.textProperty().bind(gains.effortKi.asString("%.3f"));
                kdLabel.textProperty().bind(gains.effortKd.asString("%.3f"));
                ffLabel.textProperty().bind(gains.effortFeedForward.asString("%.3f"));
                deadZoneLabel.textProperty().bind(gains.effortDeadZone.asString("%.3f"));
                iClampLabel.textProperty().bind(gains.effortIClamp.asString("%.3f"));
                punchLabel.textProperty().bind(gains.effortPunch.asString("%.3f"));
                minTargetLabel.textProperty().bind(gains.effortMinTargetValue.asString("%.3f"));
                maxTargetLabel.textProperty().bind(gains.effortMaxTargetValue.asString("%.3f"));
                targetLowpassLabel.textProperty().bind(gains.effortTargetLowpassGain.asString("%.3f"));
                minOutputLabel.textProperty().bind(gains.effortMinOutputValue.asString("%.3f"));
                maxOutputLabel.textProperty().bind(gains.effortMaxOutputValue.asString("%.3f"));
                outputLowpassLabel.textProperty().bind(gains.effortOutputLowpassGain.asString("%.3f"));
                dOnErrorLabel.textProperty().bind(gains.effortDOnError.asString());
                break;
        }
    }

    /**
     * A setting is written to config only when ParseUtils.tryParseFiniteDouble returns a value for
     * its field. A null result leaves that setting as config already had it, so only the fields
     * that parse are sent. For example, if kpField parses to 2.5 and every other field gives null,
     * the only call under Position is setPositionKp(2.5). D-on-error has no input field and is
     * never set here.
     */
    public void addGainsToMessage(ControllerSettings config) {
        Checks.checkNotNull(config);
        switch (controllerType) {
            case Position:
                // These locals are declared under the Position case, but their scope is the rest
                // of the switch block. The Velocity and Torque cases therefore reuse them by
                // assignment alone.
                Double kp;
                if ((kp = ParseUtils.tryParseFiniteDouble(kpField)) != null)
                    config.setPositionKp(kp);
                Double ki;
                if ((ki = ParseUtils.tryParseFiniteDouble(kiField)) != null)
                    config.setPositionKi(ki);
                Double kd;
                if ((kd = ParseUtils.tryParseFiniteDouble(kdField)) != null)
                    config.setPositionKd(kd);
                Double ff;
                if ((ff = ParseUtils.tryParseFiniteDouble(ffField)) != null)
                    config.setPositionFeedForward(ff);
                Double deadZone;
                if ((deadZone = ParseUtils.tryParseFiniteDouble(deadZoneField)) != null)
                    config.setPositionDeadZone(deadZone);
                Double iClamp;
                if ((iClamp = ParseUtils.tryParseFiniteDouble(iClampField)) != null)
                    config.setPositionIClamp(iClamp);
                Double punch;
                if ((punch = ParseUtils.tryParseFiniteDouble(punchField)) != null)
                    config.setPositionPunch(punch);
                Double minTarget;
                if ((minTarget = ParseUtils.tryParseFiniteDouble(minTargetField)) != null)
                    config.setPositionMinTarget(minTarget);
                Double maxTarget;
                if ((maxTarget = ParseUtils.tryParseFiniteDouble(maxTargetField)) != null)
                    config.setPositionMaxTarget(maxTarget);
                Double targetLowpass;
                if ((targetLowpass = ParseUtils.tryParseFiniteDouble(targetLowpassField)) != null)
                    config.setPositionTargetLowPass(targetLowpass);
                Double minOutput;
                if ((minOutput = ParseUtils.tryParseFiniteDouble(minOutputField)) != null)
                    config.setPositionMinOutput(minOutput);
                Double maxOutput;
                if ((maxOutput = ParseUtils.tryParseFiniteDouble(maxOutputField)) != null)
                    config.setPositionMaxOutput(maxOutput);
                Double outputLowpass;
                if ((outputLowpass = ParseUtils.tryParseFiniteDouble(outputLowpassField)) != null)
                    config.setPositionOutputLowPass(outputLowpass);
                break;
            // Same field-to-setter mapping as Position, but each value goes to the velocity
            // setters.
            case Velocity:
                if ((kp = ParseUtils.tryParseFiniteDouble(kpField)) != null)
                    config.setVelocityKp(kp);
                if ((ki = ParseUtils.tryParseFiniteDouble(kiField)) != null)
                    config.setVelocityKi(ki);
                if ((kd = ParseUtils.tryParseFiniteDouble(kdField)) != null)
                    config.setVelocityKd(kd);
                if ((ff = ParseUtils.tryParseFiniteDouble(ffField)) != null)
                    config.setVelocityFeedForward(ff);
                if ((deadZone = ParseUtils.tryParseFiniteDouble(deadZoneField)) != null)
                    config.setVelocityDeadZone(deadZone);
                if ((iClamp = ParseUtils.tryParseFiniteDouble(iClampField)) != null)
                    config.setVelocityIClamp(iClamp);
                if ((punch = ParseUtils.tryParseFiniteDouble(punchField)) != null)
                    config.setVelocityPunch(punch);
                if ((minTarget = ParseUtils.tryParseFiniteDouble(minTargetField)) != null)
                    config.setVelocityMinTarget(minTarget);
                if ((maxTarget = ParseUtils.tryParseFiniteDouble(maxTargetField)) != null)
                    config.setVelocityMaxTarget(maxTarget);
                if ((targetLowpass = ParseUtils.tryParseFiniteDouble(targetLowpassField)) != null)
                    config.setVelocityTargetLowPass(targetLowpass);
                if ((minOutput = ParseUtils.tryParseFiniteDouble(minOutputField)) != null)
                    config.setVelocityMinOutput(minOutput);
                if ((maxOutput = ParseUtils.tryParseFiniteDouble(maxOutputField)) != null)
                    config.setVelocityMaxOutput(maxOutput);
                if ((outputLowpass = ParseUtils.tryParseFiniteDouble(outputLowpassField)) != null)
                    config.setVelocityOutputLowPass(outputLowpass);
                break;
            // The Torque type writes the effort setters, in the same field order as the other
            // cases.
            case Torque:
                if ((kp = ParseUtils.tryParseFiniteDouble(kpField)) != null)
                    config.setEffortKp(kp);
                if ((ki = ParseUtils.tryParseFiniteDouble(kiField)) != null)
                    config.setEffortKi(ki);
                if ((kd = ParseUtils.tryParseFiniteDouble(kdField)) != null)
                    config.setEffortKd(kd);
                if ((ff = ParseUtils.tryParseFiniteDouble(ffField)) != null)
                    config.setEffortFeedForward(ff);
                if ((deadZone = ParseUtils.tryParseFiniteDouble(deadZoneField)) != null)
                    config.setEffortDeadZone(deadZone);
                if ((iClamp = ParseUtils.tryParseFiniteDouble(iClampField)) != null)
                    config.setEffortIClamp(iClamp);
                if ((punch = ParseUtils.tryParseFiniteDouble(punchField)) != null)
                    config.setEffortPunch(punch);
                if ((minTarget = ParseUtils.tryParseFiniteDouble(minTargetField)) != null)
                    config.setEffortMinTarget(minTarget);
                if ((maxTarget = ParseUtils.tryParseFiniteDouble(maxTargetField)) != null)
                    config.setEffortMaxTarget(maxTarget);
                if ((targetLowpass = ParseUtils.tryParseFiniteDouble(targetLowpassField)) != null)
                    config.setEffortTargetLowPass(targetLowpass);
                if ((minOutput = ParseUtils.tryParseFiniteDouble(minOutputField)) != null)
                    config.setEffortMinOutput(minOutput);
                if ((maxOutput = ParseUtils.tryParseFiniteDouble(maxOutputField)) != null)
                    config.setEffortMaxOutput(maxOutput);
                if ((outputLowpass = ParseUtils.tryParseFiniteDouble(outputLowpassField)) != null)
                    config.setEffortOutputLowPass(outputLowpass);
                break;
        }
    }

    /**
     * Empties only the input fields, and the labels stay bound to the module. Each text change
     * makes the validators run again, so invalidProperty follows the cleared state.
     */
    public void clearAllTextFields() {
        for (TextField field : textFields) {
            field.setText("");
        }
    }

    /**
     * Returns the validation support's own property, which is true while any registered field
     * fails its validator.
     */
    public ReadOnlyBooleanProperty invalidProperty() {
        return validationSupport.invalidProperty();
    }

}
