/*
 * JavaFX controller for the gains view. It fills two strategy choice boxes, adds three gain-box
 * sub-views (position, velocity, torque) and two position-limit fields, and rebinds all of them to
 * whichever module is selected. When gains are sent, it fills one reused CommandBuilder with the
 * limits, strategies and each box's gains, then hands it to commandService with the selected
 * module's address. postConstruct must create that builder before setControlStrategy runs.
 * initialize must build gainsInvalidProperty before the first bindToModule call, because that call
 * binds the set button to it.
 */
package us.galbevio.gui.views.scope.gains;

import java.net.URL;
import java.util.ArrayList;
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

import us.galbevio.gui.lib.a;
import us.galbevio.gui.lib.ControlStrategy2;
import us.galbevio.gui.lib.ControllerSettings;
import us.galbevio.gui.lib.or;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.rd;
import us.galbevio.gui.lib.rf;
import us.galbevio.gui.lib.rk;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.rv;
import us.galbevio.gui.lib.SelectedModuleModel;
import us.galbevio.gui.lib.ModuleSelectionListener;
import us.galbevio.gui.views.scope.gains.gainbox.GainBoxPresenter;
import us.galbevio.gui.views.scope.gains.gainbox.GainBoxView;

public class GainsPresenter {

    // region injected fields defined in view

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
    private Label mStopStrategyLabel;

    @FXML
    private GridPane grid;

    @FXML
    private ChoiceBox<ControlStrategy2> strategyChoiceBox;

    @FXML
    private ChoiceBox<or> mStopStrategyChoiceBox;

    @FXML
    private Button setGainsButton;

    @FXML
    private Label minPositionLimitLabel;

    @FXML
    private Label maxPositionLimitLabel;

    // endregion

    // region fields defined in code

    private final TextField minPositionLimitField = TextFields.createClearableTextField();
    private final TextField maxPositionLimitField = TextFields.createClearableTextField();
    final List<TextField> textFields = new ArrayList<>();
    final List<Node> labelNodes = new ArrayList<>();

    final ValidationSupport validationSupport = new ValidationSupport();

    final GainBoxView positionGains = new GainBoxView();
    final GainBoxPresenter positionPresenter = positionGains.getPresenter();
    final GainBoxView velocityGains = new GainBoxView();
    final GainBoxPresenter velocityPresenter = velocityGains.getPresenter();
    final GainBoxView torqueGains = new GainBoxView();
    final GainBoxPresenter torquePresenter = torqueGains.getPresenter();

    // region joint properties

    @Inject public SelectedModuleModel moduleSelector;

    // endregion

    // endregion

    // region manipulating UI from this document

    /**
     * Adds a text field and associated label to the view so they can
     * be dynamically enabled and disabled depending on state
     *
     * @param textField text field to register and validate
     * @param label label to also control visibility of
     */
    private void registerSafetyLimit(TextField textField, Node label) {
        // The field goes in column 1 of the label's grid row, so each label needs a row index set
        // in the FXML; GridPane.getRowIndex returns a null Integer otherwise, and unboxing it
        // throws.
        grid.add(textField, 1, GridPane.getRowIndex(label));
        // Passing false means the field is not marked as required, so an empty limit is allowed
        // and is simply left out of the message.
        validationSupport.registerValidator(textField, false, ParseUtils.NON_NAN_DOUBLE_VALIDATOR);
        // These two lists are what bindToModule enables or hides and what clearAllGainInputs
        // clears.
        this.textFields.add(textField);
        labelNodes.add(label);
    }

    // endregion

    // Binds the view's interactivity and visibility to the state reported by the given module
    public final void bindToModule(Module module) {
        a.a_4(module);
        // Identity comparison with the EMPTY_MODULE sentinel; for that sentinel the limit fields
        // are disabled and their labels hidden.
        boolean hasDevice = module != SelectedModuleModel.EMPTY_MODULE;

        // Bind strategy labels to report messages
        rf moduleGains = module.a_4;
        rd strategyState = moduleGains.a_6;
        strategyLabel.textProperty().bind(strategyState.a.asString());
        // The choice box is disabled when the module reports NONE, and because initialize binds
        // the label's visibility to the box's disable state, the label then hides too.
        strategyChoiceBox.disableProperty().bind(strategyState.a.isEqualTo(ControlStrategy2.NONE));
        mStopStrategyLabel.textProperty().bind(strategyState.b.asString());
        mStopStrategyChoiceBox.disableProperty().bind(strategyState.b.isEqualTo(or.NONE));

        // Control whether button is enabled
        setGainsButton.disableProperty().bind(gainsInvalidProperty);
        // These are plain sets rather than bindings, so they only change when bindToModule is
        // called again on a new selection.
        for (TextField field : textFields) {
            field.setDisable(!hasDevice);
        }
        for (Node labelNode : labelNodes) {
            labelNode.setVisible(hasDevice);
        }

        // Bind safety limits to reported values
        rf moduleGains2 = module.a_4;
        rk limits = moduleGains2.a_12;
        // The min label reads limits.b and the max label reads limits.a; with "%.3f" a value of
        // 1.5 shows as "1.500".
        minPositionLimitLabel.textProperty().bind(limits.b.asString("%.3f"));
        maxPositionLimitLabel.textProperty().bind(limits.a.asString("%.3f"));

        // Bind controller tabs to the currently selected joint
        positionPresenter.bindTo(module);
        // Each gain box rebinds to the same module, so all three tabs always follow one joint.
        velocityPresenter.bindTo(module);
        torquePresenter.bindTo(module);
    }

    /**
     * OR of the limit validators and the three gain boxes; if any input is invalid, the set button
     * stays disabled.
     */
    BooleanBinding gainsInvalidProperty;

    @Inject rv commandService;
    /**
     * One builder is kept for the view's lifetime and refilled on each send instead of being
     * created per click.
     */
    CommandBuilder reusableCommand;

    @FXML
    void setControlStrategy(ActionEvent event) {

        // Message
        CommandBuilder reusableCommand = this.reusableCommand;
        // a_4 runs before anything else is written, on every send, because the same builder object
        // carries over from the previous click.
        reusableCommand.a_4();
        ControllerSettings gains = reusableCommand.a_5;

        // A null from tryParseNonNanDouble skips that limit. For example, min "0.5" with an empty
        // max sets only a_7.a(0.5).
        Double minPositionLimit = ParseUtils.tryParseNonNanDouble(minPositionLimitField);
        if (minPositionLimit != null) reusableCommand.a_7.a(minPositionLimit);
        Double maxPositionLimit = ParseUtils.tryParseNonNanDouble(maxPositionLimitField);
        if (maxPositionLimit != null) reusableCommand.a_7.b(maxPositionLimit);

        // Set strategies
        ControlStrategy2 strategy = strategyChoiceBox.getValue();
        // A null value, the blank first entry, leaves that strategy out of the settings.
        if (strategy != null) gains.a(strategy);
        or mStopStrategy = mStopStrategyChoiceBox.getValue();
        if (mStopStrategy != null) gains.a(mStopStrategy);

        // Add the gains
        positionPresenter.addGainsToMessage(gains);
        velocityPresenter.addGainsToMessage(gains);
        // All three presenters write into the same ControllerSettings object, and then the address
        // is passed to commandService as the Optional from getSelectedModule, not unwrapped here.
        torquePresenter.addGainsToMessage(gains);

        // Send out the gains
        commandService.a(
                moduleSelector.getSelectedModule().map(Module::a),
                reusableCommand);
    }

    @FXML
    void clearAllGainInputs(ActionEvent event) {
        // Clear all gain settings
        positionPresenter.clearAllTextFields();
        velocityPresenter.clearAllTextFields();
        torquePresenter.clearAllTextFields();
        // Clear safety limits and strategy selections
        textFields.forEach(TextInputControl::clear);
        strategyChoiceBox.getSelectionModel().clearSelection();
        // Clearing the selection has the same effect on sending as picking the blank entry: no
        // strategy is written.
        mStopStrategyChoiceBox.getSelectionModel().clearSelection();
    }

    @FXML
    void initialize() {
        assert strategyChoiceBox != null : "fx:id=\"strategyChoiceBox\" was not injected: check your FXML file 'gains.fxml'.";
        assert setGainsButton != null : "fx:id=\"setGainsButton\" was not injected: check your FXML file 'gains.fxml'.";
        assert strategyLabel != null : "fx:id=\"strategyLabel\" was not injected: check your FXML file 'gains.fxml'.";

        // Primary Controller Strategies
        List<ControlStrategy2> items = a.a(ControlStrategy2.values()).stream()
                .filter(element -> element != ControlStrategy2.NONE)
                .collect(Collectors.toList());
        // The leading null gives a blank "leave unchanged" choice. NONE is filtered out because it
        // is the reported value that disables the box, not something to send.
        strategyChoiceBox.getItems().add(null);
        strategyChoiceBox.getItems().addAll(items);
        // Label and choice box appear together only while the module reports a strategy other than
        // NONE.
        strategyLabel.visibleProperty().bind(strategyChoiceBox.disableProperty().not());

        // Secondary Controller Strategies
        List<or> mStopItems = a.a(or.values()).stream()
                .filter(element -> element != or.NONE)
                .collect(Collectors.toList());
        mStopStrategyChoiceBox.getItems().add(null);
        mStopStrategyChoiceBox.getItems().addAll(mStopItems);
        mStopStrategyLabel.visibleProperty().bind(mStopStrategyChoiceBox.disableProperty().not());

        // The remaining setup lives in initializeInjected, which needs the injected moduleSelector
        // and the FXML nodes to be present.
        initializeInjected();
    }

    public void initializeInjected() {
        // Add the three gain box views to the HBox
        positionGains.getViewAsync(pidGains.getChildren()::add);
        positionPresenter.setup(GainBoxPresenter.ControllerType.Position);
        velocityGains.getViewAsync(pidGains.getChildren()::add);
        velocityPresenter.setup(GainBoxPresenter.ControllerType.Velocity);
        torqueGains.getViewAsync(pidGains.getChildren()::add);
        torquePresenter.setup(GainBoxPresenter.ControllerType.Torque);

        // Position limits
        registerSafetyLimit(minPositionLimitField, minPositionLimitLabel);
        registerSafetyLimit(maxPositionLimitField, maxPositionLimitLabel);

        // Gains are valid or not
        gainsInvalidProperty = validationSupport.invalidProperty()
                .or(positionPresenter.invalidProperty())
                .or(velocityPresenter.invalidProperty())
                .or(torquePresenter.invalidProperty());

        // Set up listener for joint selection
        bindToModule(SelectedModuleModel.EMPTY_MODULE);
        // The view is first bound to EMPTY_MODULE, so it starts disabled. From then on the
        // listener rebinds it on each selection change.
        moduleSelector.selectedModuleProperty().addListener(new ModuleSelectionListener(this));
    }

    @PostConstruct
    public void postConstruct() {
        // Creates the builder that setControlStrategy reuses; sending before this has run would
        // fail on a null builder.
        reusableCommand = new CommandBuilder();
    }
}
