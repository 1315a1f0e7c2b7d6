/*
 * Edits and sends controller settings for the selected module. A strategy choice, two position
 * safety-limit fields and three PID gain sub-views all feed one reused command, which
 * setControlStrategy fills and sends. initialize fills the choice box and then calls
 * initializeInjected. initializeInjected adds the sub-views, registers the limit fields for
 * validation and combines every invalid flag into gainsInvalidProperty. It then binds to the empty
 * module and starts listening for selection changes. bindToModule points labels, button disabling
 * and the sub-views at each module it is given, and reusableCommand must already exist from
 * postConstruct when setControlStrategy runs.
 */
package us.galbevio.gui.views.scope.gains;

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
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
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
import us.galbevio.gui.lib.ModuleSelectionListener;
import us.galbevio.gui.lib.SelectedModuleModel;
import us.galbevio.gui.lib.SimpleGainFeedbackProperty;
import us.galbevio.gui.lib.SimpleSafetyLimitsProperty;
import us.galbevio.gui.views.scope.gains.gainbox.GainBoxPresenter;
import us.galbevio.gui.views.scope.gains.gainbox.GainBoxPresenter.ControllerType;
import us.galbevio.gui.views.scope.gains.gainbox.GainBoxView;

public class GainsPresenter {

    /**
     * ---------------------------------------------------------------------
     * -------------------------------- FXML -------------------------------
     * ---------------------------------------------------------------------
     */

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private HBox pidGains;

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
     * These two limit fields are made in code rather than FXML, and registerSafetyLimit places
     * them into the grid.
     */
    private final TextField minPositionLimitField = TextFields.createClearableTextField();
    private final TextField maxPositionLimitField = TextFields.createClearableTextField();

    /**
     * ------------------------------------------------------------------------
     * ----------------------------- Bindings etc -----------------------------
     * ------------------------------------------------------------------------
     */

    final List<TextField> textFields = new ArrayList<>();
    /**
     * Holds the label beside each registered limit field, so its visibility can follow whether a
     * real module is selected.
     */
    final List<Node> labelNodes = new ArrayList<>();
    /**
     * Checks only the two limit fields; the gain fields report their validity through their own
     * presenters.
     */
    final ValidationSupport validationSupport = new ValidationSupport();

    /**
     * The label must already have a row index in the grid, because the field goes into column 1 of
     * that same row. The validator is registered as not required, so empty text counts as valid.
     */
    private void registerSafetyLimit(TextField field, Node labelNode) {
        grid.add(field, 1, GridPane.getRowIndex(labelNode));
        validationSupport.registerValidator(field, false, ParseUtils.NON_NAN_DOUBLE_VALIDATOR);
        textFields.add(field);
        labelNodes.add(labelNode);
    }

    /**
     * Each call rebinds the shown properties to the new module, replacing the bindings of the
     * previous one. initializeInjected calls it first with EMPTY_MODULE.
     */
    public final void bindToModule(Module module) {
        Checks.checkNotNull(module);

        // Update ui based on control strategy
        SimpleGainFeedbackProperty gains = module.getInfo().gains;
        strategyLabel.textProperty().bind(gains.controlStrategy.asString());
        // The choice box is disabled while the module reports strategy NONE, and initialize ties
        // strategyLabel's visibility to the opposite of this.
        strategyChoiceBox.disableProperty().bind(gains.controlStrategy.isEqualTo(ControlStrategy2.NONE));

        // Only allow to update gains if values are valid
        setGainsButton.disableProperty().bind(gainsInvalidProperty);

        // Only allow when module has been selected
        for (TextField textField : textFields) {
            // Compared by identity with the EMPTY_MODULE sentinel, and set once per call rather
            // than bound, so each selection change must call this method again.
            textField.setDisable(module == SelectedModuleModel.EMPTY_MODULE);
        }
        for (Node labelNode : labelNodes) {
            labelNode.setVisible(module != SelectedModuleModel.EMPTY_MODULE);
        }

        // Show current position limits
        SimpleSafetyLimitsProperty limits = module.getInfo().safetyLimits;
        // With "%.3f" a limit of 1.5 is shown as "1.500".
        minPositionLimitLabel.textProperty().bind(limits.minPosition.asString(ParseUtils.DEFAULT_DOUBLE_FORMAT));
        maxPositionLimitLabel.textProperty().bind(limits.maxPosition.asString(ParseUtils.DEFAULT_DOUBLE_FORMAT));

        // Pass changes on to pid gain text fields
        positionPresenter.bindTo(module);
        velocityPresenter.bindTo(module);
        torquePresenter.bindTo(module);
    }


    /**
     * ---------------------------------------------------------------------
     * ----------------------------- Sub Views -----------------------------
     * ---------------------------------------------------------------------
     */

    final GainBoxView positionGains = new GainBoxView();
    /**
     * The presenter is taken at construction, before initializeInjected requests the view itself
     * through getViewAsync.
     */
    final GainBoxPresenter positionPresenter = positionGains.getPresenter();

    final GainBoxView velocityGains = new GainBoxView();
    final GainBoxPresenter velocityPresenter = velocityGains.getPresenter();

    final GainBoxView torqueGains = new GainBoxView();
    final GainBoxPresenter torquePresenter = torqueGains.getPresenter();


    /**
     * ---------------------------------------------------------------------
     * -------------------------------- Actions ----------------------------
     * ---------------------------------------------------------------------
     */

    @FXML
    void setControlStrategy(ActionEvent event) {
        // Reset the reusable command object
        CommandBuilder command = reusableCommand;
        // The one command object is shared by every send, so clearing it drops values left from
        // the previous click.
        command.clear();
        ControllerSettings cfg = command.motion;

        // Add safety limits
        Double minPosition = ParseUtils.tryParseNonNanDouble(minPositionLimitField);
        if (minPosition != null) command.safetyLimits.setMinPosition(minPosition);
        Double maxPosition = ParseUtils.tryParseNonNanDouble(maxPositionLimitField);
        if (maxPosition != null) command.safetyLimits.setMaxPosition(maxPosition);

        // Add control strategy
        ControlStrategy2 mode = strategyChoiceBox.getValue();
        // The null first item stands for no selection, which leaves the strategy unset in the
        // command.
        if (mode != null) cfg.setStrategy(mode);

        // Add gains
        positionPresenter.addGainsToMessage(cfg);
        velocityPresenter.addGainsToMessage(cfg);
        torquePresenter.addGainsToMessage(cfg);

        // Send the message
        commandService.send(moduleSelector.getSelectedModule()
                .map(Module::getAddress), command);
    }

    @FXML
    void clearAllGainInputs(ActionEvent event) {
        positionPresenter.clearAllTextFields();
        velocityPresenter.clearAllTextFields();
        torquePresenter.clearAllTextFields();
        // Clears only the two safety-limit fields; the gain fields are cleared by their presenters
        // above.
        textFields.forEach(TextInputControl::clear);
        // Leaves the choice box without a value, so the next send sets no strategy.
        strategyChoiceBox.getSelectionModel().clearSelection();
    }

    @FXML
    void initialize() {
        // Check proper injection
        assert strategyChoiceBox != null : "fx:id=\"strategyChoiceBox\" was not injected: check your FXML file 'gains.fxml'.";
        assert setGainsButton != null : "fx:id=\"setGainsButton\" was not injected: check your FXML file 'gains.fxml'.";
        assert strategyLabel != null : "fx:id=\"strategyLabel\" was not injected: check your FXML file 'gains.fxml'.";

        // Dynamically filter all available strategies
        List<ControlStrategy2> strategies = Arrays.asList(ControlStrategy2.values()).stream()
                .filter(s -> s != ControlStrategy2.NONE).collect(Collectors.toList());
        // The leading null item lets the box show nothing selected and lets clearSelection return
        // to it.
        strategyChoiceBox.getItems().add(null); // Don't select anything by default
        strategyChoiceBox.getItems().addAll(strategies);
        // The current-strategy label is shown only while the choice box is enabled, that is, while
        // the strategy is not NONE.
        strategyLabel.visibleProperty().bind(strategyChoiceBox.disableProperty().not());

        initializeInjected();
    }

    /**
     * ------------------------- Reusable Helpers -----------------------------
     */

    public void initializeInjected() {
        // Dynamically add gain sub-views
        positionGains.getViewAsync(pidGains.getChildren()::add);
        positionPresenter.setup(ControllerType.Position);
        velocityGains.getViewAsync(pidGains.getChildren()::add);
        velocityPresenter.setup(ControllerType.Velocity);
        torqueGains.getViewAsync(pidGains.getChildren()::add);
        torquePresenter.setup(ControllerType.Torque);

        registerSafetyLimit(minPositionLimitField, minPositionLimitLabel);
        registerSafetyLimit(maxPositionLimitField, maxPositionLimitLabel);

        // Update invalid gain input if any gain is invalid
        gainsInvalidProperty = validationSupport.invalidProperty()
                .or(positionPresenter.invalidProperty())
                .or(velocityPresenter.invalidProperty())
                .or(torquePresenter.invalidProperty());

        // React to module selection changes
        bindToModule(SelectedModuleModel.EMPTY_MODULE);
        // Registered only after the initial bind, so the empty module is in place before any
        // change arrives.
        moduleSelector.selectedModuleProperty().addListener(new ModuleSelectionListener(this));
    }

    @PostConstruct
    public void postConstruct() {
        // Created here so setControlStrategy always has the shared command to clear and fill.
        reusableCommand = new CommandBuilder();
    }

    // Invalid flag of all text fields combined
    BooleanBinding gainsInvalidProperty;

    // Allows to send commands to the selected device
    @Inject
    CommandSender commandService;

    // Currently selected module
    @Inject
    public SelectedModuleModel moduleSelector;

    /**
     * A single instance reused by every send.
     */
    CommandBuilder reusableCommand;
}
