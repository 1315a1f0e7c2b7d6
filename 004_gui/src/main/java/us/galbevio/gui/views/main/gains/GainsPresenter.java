/*
 * Drives the gains panel: it fills a strategy choice box, adds three gain boxes and two
 * position-limit fields, and keeps them all bound to whichever module is selected. After FXML
 * injection, initialize sets up the static controls and calls initializeInjected. That method
 * builds the combined validity binding, binds to the empty module, and rebinds on every selection
 * change. bindToModule only rebinds what is shown and what is enabled. Nothing is sent until
 * setControlStrategy gathers the limit fields, the chosen strategy and each gain box's inputs into
 * one reused command and hands it to the command service with the selected module's address.
 */
package us.galbevio.gui.views.main.gains;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.controlsfx.control.textfield.TextFields;
import org.controlsfx.validation.ValidationSupport;

import us.galbevio.gui.lib.Checks;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.CommandSender;
import us.galbevio.gui.lib.ControlStrategy2;
import us.galbevio.gui.lib.ControllerSettings;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.SelectedModuleModel;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.SimpleGainFeedbackProperty;
import us.galbevio.gui.lib.SimpleSafetyLimitsProperty;
import us.galbevio.gui.views.scope.gains.gainbox.GainBoxPresenter;
import us.galbevio.gui.views.scope.gains.gainbox.GainBoxView;

public class GainsPresenter {

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private FlowPane flowPane;

    @FXML
    private VBox vBox;

    @FXML
    private Label strategyLabel;

    @FXML
    private GridPane grid;

    @FXML
    private ChoiceBox<ControlStrategy2> strategyChoiceBox;

    @FXML
    private Button setGainsButton;

    @FXML
    private Label minPositionLimitLabel;

    @FXML
    private Label maxPositionLimitLabel;
    /**
     * Created in code rather than in FXML; registerSafetyLimit places each one into the grid.
     */
    private final TextField minPositionLimitField = TextFields.createClearableTextField();
    private final TextField maxPositionLimitField = TextFields.createClearableTextField();

    /**
     * Parallel lists of the safety-limit fields and their labels, filled by registerSafetyLimit,
     * so bindToModule can disable or hide them together.
     */
    final List<TextField> textFields = new ArrayList<>();
    final List<Node> labelNodes = new ArrayList<>();

    /**
     * Validates only the safety-limit fields; the gain boxes carry their own invalid properties,
     * which are merged into gainsInvalidProperty.
     */
    final ValidationSupport validationSupport = new ValidationSupport();

    final GainBoxView positionGains = new GainBoxView();
    final GainBoxPresenter positionPresenter = positionGains.getPresenter();
    final GainBoxView velocityGains = new GainBoxView();
    final GainBoxPresenter velocityPresenter = velocityGains.getPresenter();
    final GainBoxView torqueGains = new GainBoxView();
    final GainBoxPresenter torquePresenter = torqueGains.getPresenter();

    /**
     * True while any limit field or any gain box is invalid; it drives the disabled state of the
     * set-gains button and is null until initializeInjected runs.
     */
    BooleanBinding gainsInvalidProperty;

    @Inject
    public SelectedModuleModel moduleSelector;

    @Inject
    CommandSender commandService;

    /**
     * Created in postConstruct, then cleared and refilled on every send, so setControlStrategy
     * fails if it is called before postConstruct.
     */
    CommandBuilder reusableCommand;

    @FXML
    void initialize() {
        assert strategyChoiceBox != null : "fx:id=\"strategyChoiceBox\" was not injected: check your FXML file 'gains.fxml'.";
        assert setGainsButton != null : "fx:id=\"setGainsButton\" was not injected: check your FXML file 'gains.fxml'.";
        assert strategyLabel != null : "fx:id=\"strategyLabel\" was not injected: check your FXML file 'gains.fxml'.";

        // Offer an empty choice plus every strategy except NONE
        List<ControlStrategy2> inputStrategies = Arrays.asList(ControlStrategy2.values());
        inputStrategies = inputStrategies.stream()
                .filter(strategy -> strategy != ControlStrategy2.NONE)
                .collect(Collectors.toList());
        // The leading null entry is the empty choice; selecting it leaves the strategy out of the
        // sent command.
        strategyChoiceBox.getItems().add(null);
        strategyChoiceBox.getItems().addAll(inputStrategies);

        // Show strategy label only while user input is enabled
        strategyLabel.visibleProperty().bind(strategyChoiceBox.disableProperty().not());

        initializeInjected();
    }

    /**
     * Needs moduleSelector to be set already, because the listener at the end reads it. The
     * validity binding must exist before the first bindToModule call, since that call binds the
     * set-gains button to it.
     */
    public void initializeInjected() {
        // Add gain boxes
        positionGains.getViewAsync(flowPane.getChildren()::add);
        // Each presenter is given the controller type that matches the view it belongs to:
        // position, velocity or torque.
        positionPresenter.setup(GainBoxPresenter.ControllerType.Position);
        velocityGains.getViewAsync(flowPane.getChildren()::add);
        velocityPresenter.setup(GainBoxPresenter.ControllerType.Velocity);
        torqueGains.getViewAsync(flowPane.getChildren()::add);
        torquePresenter.setup(GainBoxPresenter.ControllerType.Torque);

        // Add position safety limits next to labels
        registerSafetyLimit(minPositionLimitField, minPositionLimitLabel);
        registerSafetyLimit(maxPositionLimitField, maxPositionLimitLabel);

        // Gains input validation
        gainsInvalidProperty = validationSupport.invalidProperty()
                .or(positionPresenter.invalidProperty())
                .or(velocityPresenter.invalidProperty())
                .or(torquePresenter.invalidProperty());

        // Bind to the currently selected module
        bindToModule(SelectedModuleModel.EMPTY_MODULE);
        // Rebinds to the selected module, or the empty one when none is selected.
        moduleSelector.selectedModuleProperty()
                .addListener((source, from, to) -> bindToModule(moduleSelector.getSelectedModule().orElse(SelectedModuleModel.EMPTY_MODULE)));
    }

    /**
     * Puts the field in column 1 of the label's grid row, so the label needs a row index from the
     * FXML. The validator is registered as not required, so an empty field stays valid.
     */
    private void registerSafetyLimit(TextField textField, Node label) {
        grid.add(textField, 1, GridPane.getRowIndex(label));
        validationSupport.registerValidator(textField, false, ParseUtils.NON_NAN_DOUBLE_VALIDATOR);
        textFields.add(textField);
        labelNodes.add(label);
    }

    /**
     * Can be called again for each selection, because bind replaces any earlier binding on the
     * same property, so the labels and choice box follow only the latest module. For example, with
     * the empty module the limit fields are disabled and their labels hidden; with any other
     * module they are enabled and shown.
     */
    public final void bindToModule(Module module) {
        Checks.checkNotNull(module);
        SimpleDeviceState settings = module.getInfo();

        // Visual strategy state
        SimpleGainFeedbackProperty strategy = settings.gains;
        strategyLabel.textProperty().bind(strategy.controlStrategy.asString());
        // The choice box is disabled while the module reports NONE, which also hides strategyLabel
        // through the binding made in initialize.
        strategyChoiceBox.disableProperty().bind(strategy.controlStrategy.isEqualTo(ControlStrategy2.NONE));
        setGainsButton.disableProperty().bind(gainsInvalidProperty);

        // Disable input fields and hide labels while no module is selected
        textFields.forEach(field -> field.setDisable(module == SelectedModuleModel.EMPTY_MODULE));
        labelNodes.forEach(node -> node.setVisible(module != SelectedModuleModel.EMPTY_MODULE));

        // Safety Limits
        SimpleSafetyLimitsProperty safetyLimits = settings.safetyLimits;
        // The min label shows the minimum and the max label the maximum position, each formatted
        // with three decimals.
        minPositionLimitLabel.textProperty().bind(
                safetyLimits.minPosition.asString(ParseUtils.DEFAULT_DOUBLE_FORMAT));
        maxPositionLimitLabel.textProperty().bind(
                safetyLimits.maxPosition.asString(ParseUtils.DEFAULT_DOUBLE_FORMAT));

        // Gains
        positionPresenter.bindTo(module);
        velocityPresenter.bindTo(module);
        torquePresenter.bindTo(module);

    }

    @PostConstruct
    public void postConstruct() {
        reusableCommand = new CommandBuilder();
    }

    /**
     * Reads the input fields, not the bound labels. A limit field that is empty or fails to parse
     * is left out: "-inf" sends negative infinity, while an empty max field sends no maximum. The
     * address passed along is an Optional that is empty when no module is selected.
     */
    @FXML
    void setControlStrategy(ActionEvent event) {
        // Collect gains
        CommandBuilder command = reusableCommand;
        command.clear();
        ControllerSettings gains = command.motion;

        // Set position limits
        Double min = ParseUtils.tryParseNonNanDouble(minPositionLimitField);
        if (min != null) command.safetyLimits.setMinPosition(min);
        Double max = ParseUtils.tryParseNonNanDouble(maxPositionLimitField);
        if (max != null) command.safetyLimits.setMaxPosition(max);

        ControlStrategy2 selectedValue = strategyChoiceBox.getValue();
        // A null value means the empty choice, so no strategy is set.
        if (selectedValue != null) gains.setStrategy(selectedValue);
        positionPresenter.addGainsToMessage(gains);
        velocityPresenter.addGainsToMessage(gains);
        torquePresenter.addGainsToMessage(gains);

        // Hand the command to the command service
        commandService.send(moduleSelector.getSelectedModule().map(Module::getAddress), command);

    }

    @FXML
    void clearAllGainInputs(ActionEvent event) {
        positionPresenter.clearAllTextFields();
        velocityPresenter.clearAllTextFields();
        torquePresenter.clearAllTextFields();
        // Clears the two safety-limit fields.
        textFields.forEach(TextInputControl::clear);
        // With no selection the value is null, so the next send carries no strategy.
        strategyChoiceBox.getSelectionModel().clearSelection();
    }

}
