/*
 * Drives the gains panel. It fills choice boxes and safety-limit fields from the focused module's
 * current gains, limits and feedback, validates user input, and turns the filled fields into one
 * command that goes to every selected module. Gains can also be loaded into the fields from a file
 * or from a remote defaults service, or written to a file for the selected modules. A file can
 * also be read and sent directly, one entry per selected module in selection order. initialize
 * passes along the advanced-mode property captured in postConstruct, so it relies on postConstruct
 * having run first.
 */
package us.galbevio.gui.views.scope.components;

import atlantafx.base.controls.CustomTextField;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.function.DoubleConsumer;
import java.util.function.Function;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.ToggleButton;
import javafx.scene.text.Text;
import javafx.stage.Window;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.xml.transform.TransformerException;

import okhttp3.Headers;

import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.controls.HDoubleInputField;
import us.galbevio.gui.controls.HEnumInputField;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.CommandQueue;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ControlDomain;
import us.galbevio.gui.lib.ControlStrategy;
import us.galbevio.gui.lib.DeviceHandle;
import us.galbevio.gui.lib.DeviceInfo;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.Gains;
import us.galbevio.gui.lib.GainsFile;
import us.galbevio.gui.lib.GainsMessage;
import us.galbevio.gui.lib.GainsWriter;
import us.galbevio.gui.lib.HttpUtil;
import us.galbevio.gui.lib.NodeStateBinder;
import us.galbevio.gui.lib.PositionLimitStrategy;
import us.galbevio.gui.lib.RequestHeaders;
import us.galbevio.gui.lib.SafetyLimits;
import us.galbevio.gui.lib.SafetyStrategy;
import us.galbevio.gui.lib.TextCodec;
import us.galbevio.gui.lib.UrlBuilder;
import us.galbevio.gui.lib.ValidationHelper;
import us.galbevio.gui.lib.WebViewer;

public class GainsController {

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private Button loadFileBtn;

    @FXML
    private Button loadDefaultsBtn;

    @FXML
    private Button saveFileBtn;

    @FXML
    private Button sendBtn;

    @FXML
    private Button sendDirectBtn;

    @FXML
    private Button clearBtn;

    @FXML
    private HEnumInputField<ControlStrategy> controlStrategy;

    @FXML
    private HEnumInputField<SafetyStrategy> mStopStrategy;

    @FXML
    private HEnumInputField<PositionLimitStrategy> posLimitStrategy;

    @FXML
    private Hyperlink docsLink;

    @FXML
    private Text docsText;

    @FXML
    private ToggleButton advancedToggle;

    @FXML
    private ToggleButton persistToggle;

    @FXML
    private HDoubleInputField minPosLimit;

    @FXML
    private HDoubleInputField maxPosLimit;

    @FXML
    private HDoubleInputField minVelLimit;

    @FXML
    private HDoubleInputField maxVelLimit;

    @FXML
    private HDoubleInputField minEffortLimit;

    @FXML
    private HDoubleInputField maxEffortLimit;

    @FXML
    private Parent positionPid;

    @FXML
    private PidController positionPidController;

    @FXML
    private Parent velocityPid;

    @FXML
    private PidController velocityPidController;

    @FXML
    private Parent effortPid;

    @FXML
    private PidController effortPidController;

    @Inject
    AppProperties properties;
    /**
     * Both groups are handed to the three PID controllers. This class registers its own choice
     * boxes and limit fields in the basic group only, and an invalid field in either group
     * disables the send button.
     */
    final ValidationSupport basicValidation = ValidationHelper.newSupport();
    final ValidationSupport advancedValidation = ValidationHelper.newSupport();

    @FXML
    public void openGainsDocumentationInBrowser(ActionEvent actionEvent) {
        webViewer.showDocument("https://docs.example/core_concepts.html#motor_control");
    }

    /**
     * Creates and sends gains command to all selected modules
     */
    @FXML
    private void sendGains(ActionEvent actionEvent) {

        // Clear previous message
        CommandQueue cmd = reusableCommand;
        // The same queue object is reused for every send, so it is cleared first and only what
        // this call sets goes out.
        cmd.clear();
        GainsMessage msg = cmd.getGains();

        // Persist gains if requested
        if (persistToggle.isSelected()) {
            // The persist flag is added only while the toggle is selected. That toggle also drives
            // the stored persistGains property.
            cmd.setPersistAllFlag();
        }

        // Safety limits
        SafetyLimits limits = cmd.getSafetyLimits();
        // A limit is written only when its field is enabled and holds valid input. Any other field
        // leaves that limit unset in the command.
        addSafetyLimit(minPosLimit, limits::setMinPosition);
        addSafetyLimit(maxPosLimit, limits::setMaxPosition);
        addSafetyLimit(minVelLimit, limits::setMinVelocity);
        addSafetyLimit(maxVelLimit, limits::setMaxVelocity);
        addSafetyLimit(minEffortLimit, limits::setMinEffort);
        addSafetyLimit(maxEffortLimit, limits::setMaxEffort);

        // Gains with default value of none
        ControlStrategy control;
        // A null choice means nothing was chosen, so the message field is left untouched rather
        // than set to a none value.
        if ((control = controlStrategy.getValue()) != null)
            msg.setControlStrategy(control);

        SafetyStrategy safety;
        if ((safety = mStopStrategy.getValue()) != null)
            msg.setSafetyStrategy(safety);

        PositionLimitStrategy positionStrategy;
        // One chosen strategy applies to both the minimum and the maximum position limit.
        if ((positionStrategy = posLimitStrategy.getValue()) != null) {
            limits.setMinPositionStrategy(positionStrategy);
            limits.setMaxPositionStrategy(positionStrategy);
        }

        // Append available pid gains
        positionPidController.addGainsToMessage(msg);
        velocityPidController.addGainsToMessage(msg);
        effortPidController.addGainsToMessage(msg);

        // Send to modules
        moduleSelector.getSelectedAddresses()
                .forEach(dst -> commandService.send(dst, cmd));
    }

    /**
     * Example: if maxVelLimit is enabled and holds a valid 3.5, setMaxVelocity(3.5) is called. If
     * its text input is disabled, nothing is set even when the text is valid.
     */
    private static void addSafetyLimit(HDoubleInputField limitField, DoubleConsumer limitSetter) {
        if (!limitField.getTextInput().isDisable() && limitField.isInputValid()) {
            limitSetter.accept(limitField.getInputValue());
        }
    }

    @FXML
    void clearAllFields(ActionEvent event) {
        // The PID fields and the three choice boxes are reset first. Then every limit text field
        // collected in clearers by initializeSafetyLimit is emptied.
        positionPidController.clearAllTextFields();
        velocityPidController.clearAllTextFields();
        effortPidController.clearAllTextFields();
        controlStrategy.clear();
        mStopStrategy.clear();
        posLimitStrategy.clear();
        for (Runnable clearer : clearers)
            clearer.run();
    }

    <T> Optional<T[]> readGainsFile(Function<GainsFile, T[]> gainFileConverter) {

        // Show choose UI
        Window activeWindow = getActiveWindow();
        // The chooser opens in the directory saved under this key. rememberDirectory stores the
        // picked file's directory under the same key so the next load starts there, and a
        // cancelled dialog gives null and an empty result.
        fileChooser.setInitialDirectory(fileChooser.chooser, "lastGainsChoiceDirectory"); // override default directory with last directory used
        File file = fileChooser.rememberDirectory(
                fileChooser.chooser.showOpenDialog(activeWindow), "lastGainsChoiceDirectory"); // store used directory
        if (file == null)
            return Optional.empty();

        // Import file
        T[] result = null;
        try (final FileInputStream in = new FileInputStream(file)) {
            result = gainFileConverter.apply(GainsFile.read(in));
            // A file that parses but yields no entries is reported and treated like a cancel.
            if (result.length == 0) {
                AlertUtil.showError("Selected file did not contain gains", getActiveWindow());
                return Optional.empty();
            }
        } catch (Exception ex) {
            // If reading or converting fails before result is assigned, result stays null, so the
            // method returns empty and callers simply stop.
            AlertUtil.showError(ex, getActiveWindow());
        }

        return Optional.ofNullable(result);

    }

    @FXML
    void loadDefaultGains(ActionEvent event) {
        // Nothing is fetched while the focused module is empty, since the strategy fallback,
        // headers and id below all come from it.
        if (module.isEmpty()) return;

        // Build url
        final UrlBuilder url = UrlBuilder.create();
        // The chosen strategy wins, and a blank choice falls back to the module's current
        // strategy. Example: a blank box with the module in STRATEGY_3 fetches the strategy3
        // defaults.
        final ControlStrategy strategy = Optional.ofNullable(controlStrategy.getValue())
                .orElse(module.getGains().getStrategy());
        // Headers are built on the calling thread, before the work moves off it.
        Headers headers = RequestHeaders.of(module.getInfo());

        // The HTTP fetch and parse run on a background thread. The completion handler runs on the
        // FX thread, because it shows alerts and edits controls.
        CompletableFuture
                .supplyAsync(() -> {
                    try {
                        String id = module.getModule().getId().toString();
                        String strategyName = toStrategyUrlName(strategy);
                        String json = HttpUtil.fetch(UrlBuilder.build("gains", strategyName, id), headers);
                        return GainsFile.read(new ByteArrayInputStream(json.getBytes(TextCodec.CHARSET))).getGains();
                    } catch (IOException e) {
                        // The checked exception is wrapped so it reaches whenCompleteAsync as the
                        // exception argument and triggers the server error alert.
                        throw new RuntimeException(e);
                    }
                })
                .whenCompleteAsync((gains, exception) -> {
                    if (exception != null) {
                        AlertUtil.showError("Could not load default gains because the \n" +
                                "server could not be reached, or because there are \n" +
                                "no default gains for the selected module and \n" +
                                "strategy '" + strategy + "'.", getActiveWindow());
                    } else if (gains.length != 1) {
                        // A defaults response must describe exactly one module; zero entries or
                        // several are rejected.
                        AlertUtil.showError("Could not load gains due to invalid source format.", getActiveWindow());
                    } else {
                        // Only the control strategy and the PID fields are filled. The safety
                        // limits and the other two choice boxes keep their current values.
                        setGainFields(gains[0]);
                    }
                }, FxUtil.fxExecutor); // ensure that callback is run on fx thread after completion
    }

    /**
     * Four strategies map to fixed lowercase URL segments. Any other value, including NONE, falls
     * back to its toString() form.
     */
    private String toStrategyUrlName(ControlStrategy strategy) {
        switch (strategy) {
            case STRATEGY_2:
                return "strategy2";
            case STRATEGY_3:
                return "strategy3";
            case STRATEGY_4:
                return "strategy4";
            case STRATEGY_5:
                return "strategy5";
            default:
                return strategy.toString();
        }
    }

    @FXML
    void loadFromFileAndSend(ActionEvent event) {
        // With several modules selected, the user must confirm the ordering notice first;
        // declining aborts before any file is chosen.
        if (!tryShowGroupGainsNotice()) return;
        final Optional<CommandQueue[]> result = readGainsFile(GainsFile::getCommandQueues);
        if (!result.isPresent()) return;
        final CommandQueue[] cmdArray = result.get();

        // Perform tiny sanity check
        List<DeviceHandle> selectedModules = moduleSelector.getSelectedModules();
        int selected = selectedModules.size();
        // Entries are matched to modules by position, so the counts must agree. Example: a file
        // with 3 entries and 2 selected modules is rejected and nothing is sent.
        if (cmdArray.length != selected) {
            AlertUtil.showError(String.format("Selected file contains %d modules, but %d modules are selected",
                    cmdArray.length,
                    selected), getActiveWindow());
            return;
        }

        // Send gains one by one
        for (int i = 0; i < selected; i++) {
            // The i-th file entry goes to the i-th selected module, in the selector's order.
            DeviceHandle module = selectedModules.get(i);
            CommandQueue gains = cmdArray[i];
            commandService.send(module.getAddress(), gains);
        }

    }

    @FXML
    void loadFromFile(ActionEvent event) {

        // Prompt user for file
        final Optional<Gains[]> result = readGainsFile(GainsFile::getGains);
        if (!result.isPresent()) return;

        // If more than a single module, ask user which one to display
        final Gains selectedGains;
        Gains[] allGains;
        // With several entries, the user picks one by a 1-based index. The dialog preselects 1,
        // and cancelling leaves the fields unchanged.
        if ((allGains = result.get()).length > 1) {

            // Ask user
            List<Integer> listIndexes = new ArrayList<>();
            for (int i = 0; i < allGains.length; i++)
                listIndexes.add(i + 1);
            ChoiceDialog<Integer> choiceDialog = new ChoiceDialog<>(1, listIndexes);
            choiceDialog.setTitle("Group Gain Selector");
            choiceDialog.setHeaderText("File contains gains for more than one device");
            choiceDialog.setContentText("Choose device index:");
            choiceDialog.initOwner(getActiveWindow());
            Optional<Integer> selectedIndex = choiceDialog.showAndWait();
            if (!selectedIndex.isPresent()) return;
            // Subtracting one maps the shown index back to the array, so choosing 2 loads
            // allGains[1].
            selectedGains = allGains[selectedIndex.get() - 1];
        } else {
            // readGainsFile only returns non-empty arrays, so index 0 exists here.
            selectedGains = allGains[0];
        }

        // Show user
        setGainFields(selectedGains);

    }

    /**
     * NONE is shown as an empty choice box, which sendGains then treats as no strategy to send.
     */
    private void setGainFields(Gains gains) {
        // Control strategy
        ControlStrategy strategy = gains.getStrategy();
        if (strategy == ControlStrategy.NONE)
            strategy = null;
        controlStrategy.setValue(strategy);

        // Pid Gains
        positionPidController.setTextFields(gains);
        velocityPidController.setTextFields(gains);
        effortPidController.setTextFields(gains);
    }

    @FXML
    void saveGainsToFile(ActionEvent event) {

        // Check selection
        if (moduleSelector.getSelectedModules().size() == 0) return;
        // Saving needs at least one selected module and, when there are several, the ordering
        // confirmation.
        if (!tryShowGroupGainsNotice()) return;

        // Choose file
        final File file = fileChooser.showSaveDialog(getActiveWindow());
        // A cancelled save dialog writes nothing.
        if (file == null) return;

        // Write to file
        GainsWriter writer = GainsWriter.create(
                moduleSelector.getSelectedModules().stream()
                        .map(DeviceHandle::getInfo)
                        .toArray(DeviceInfo[]::new)
        );
        // The writer receives the selected modules' device info in selection order. Write and
        // transformer failures are shown to the user rather than thrown.
        try (final FileOutputStream out = new FileOutputStream(file)) {
            writer.writeTo(out);
        } catch (TransformerException | IOException e) {
            AlertUtil.showError(e, getActiveWindow());
        }

    }

    /**
     * Returns true without prompting unless several modules are selected; otherwise it returns the
     * user's answer to the confirmation.
     */
    private boolean tryShowGroupGainsNotice() {
        return !moduleSelector.selectionMultiple().get() ||
                AlertUtil.confirm("Gains from multiple modules are stored in a single file.\n" +
                        "When loading or saving gains from multiple modules, \n" +
                        "the order within the file will match the selection order.", getActiveWindow());
    }

    /**
     * The window of the scene holding the control-strategy box owns every dialog and alert opened
     * here.
     */
    private Window getActiveWindow() {
        return controlStrategy.getScene().getWindow();
    }

    /**
     * Set in postConstruct from the stored advanced-mode property and passed to each PID
     * controller in initialize.
     */
    private BooleanProperty advancedView;
    /**
     * Holds one clear action per safety-limit field, added by initializeSafetyLimit and run by
     * clearAllFields.
     */
    private final List<Runnable> clearers = new ArrayList<>();

    @FXML
    void initialize() {

        // Advanced view toggle
        advancedToggle.setSelected(properties.advancedMode.get());
        // The toggle is seeded before binding because bind makes the stored property copy the
        // toggle at once. Binding first would overwrite the saved setting with the toggle's
        // default.
        properties.advancedMode.bind(advancedToggle.selectedProperty());
        persistToggle.setSelected(properties.persistGains.get());
        properties.persistGains.bind(persistToggle.selectedProperty());

        // Set up pid controllers
        positionPidController.initialize(ControlDomain.Position, advancedView, basicValidation, advancedValidation);
        velocityPidController.initialize(ControlDomain.Velocity, advancedView, basicValidation, advancedValidation);
        effortPidController.initialize(ControlDomain.Effort, advancedView, basicValidation, advancedValidation);

        // Display advanced alerts with warning icon
        NodeStateBinder.bindErrorState(advancedToggle, ValidationHelper.errorState(advancedValidation));
        NodeStateBinder.bindWarningState(advancedToggle, ValidationHelper.warningState(advancedValidation));

        // Mark send button if any validation reports a warning
        NodeStateBinder.bindWarningIfAny(sendBtn, ValidationHelper.warningState(basicValidation),
                ValidationHelper.warningState(advancedValidation));

        // Available modes
        controlStrategy.initValues(module.getGains().controlStrategy, ControlStrategy.NONE);
        // Each choice box gets the module's current value and a none value, and all three
        // validators go in the basic group.
        basicValidation.registerValidator(controlStrategy.getChoiceBox(), false, ValidationHelper.validatorFor(controlStrategy));
        mStopStrategy.initValues(module.getGains().safetyStrategy, SafetyStrategy.None);
        basicValidation.registerValidator(mStopStrategy.getChoiceBox(), false, ValidationHelper.validatorFor(mStopStrategy));
        posLimitStrategy.initValues(module.getSafetyLimits().positionLimitStrategy, PositionLimitStrategy.Unknown);
        basicValidation.registerValidator(posLimitStrategy.getChoiceBox(), false, ValidationHelper.validatorFor(posLimitStrategy));

        // Safety limits
        initializeSafetyLimit(minPosLimit,
                module.getSafetyLimits().minPosition,
                module.getFeedback().positionFeedback);
        initializeSafetyLimit(maxPosLimit,
                module.getSafetyLimits().maxPosition,
                module.getFeedback().positionFeedback);
        initializeSafetyLimit(minVelLimit,
                module.getSafetyLimits().minVelocity,
                module.getFeedback().velocityFeedback);
        initializeSafetyLimit(maxVelLimit,
                module.getSafetyLimits().maxVelocity,
                module.getFeedback().velocityFeedback);
        initializeSafetyLimit(minEffortLimit,
                module.getSafetyLimits().minEffort,
                module.getFeedback().effortFeedback);
        initializeSafetyLimit(maxEffortLimit,
                module.getSafetyLimits().maxEffort,
                module.getFeedback().effortFeedback);

        // Buttons
        sendBtn.setOnAction(this::sendGains);
        // Sending is blocked while nothing is selected or any field in either group is invalid.
        // The file and defaults buttons below only need a selection.
        sendBtn.disableProperty().bind(moduleSelector.selectionEmpty()
                .or(basicValidation.invalidProperty())
                .or(advancedValidation.invalidProperty()));

        saveFileBtn.setOnAction(this::saveGainsToFile);
        saveFileBtn.disableProperty().bind(moduleSelector.selectionEmpty());

        loadDefaultsBtn.setOnAction(this::loadDefaultGains);
        loadDefaultsBtn.disableProperty().bind(moduleSelector.selectionEmpty());

        loadFileBtn.setOnAction(this::loadFromFile);
        loadFileBtn.disableProperty().bind(moduleSelector.selectionEmpty());

        sendDirectBtn.setOnAction(this::loadFromFileAndSend);
        sendDirectBtn.disableProperty().bind(moduleSelector.selectionEmpty());
        // Clear stays enabled whatever the selection.
        clearBtn.setOnAction(this::clearAllFields);

    }

    /**
     * Binds the field's feedback value to the module's current limit and supplies a target read
     * from live feedback on demand. Input is validated as a non-NaN double, with the current limit
     * and 0.001 passed to the validator in the basic group.
     */
    private void initializeSafetyLimit(final HDoubleInputField targetField,
                                       final ReadOnlyDoubleProperty valueProperty,
                                       final ReadOnlyDoubleProperty feedbackProperty) {
        targetField.feedbackValueProperty().bind(valueProperty);
        targetField.setShowTarget(true);
        targetField.setTargetSupplier(feedbackProperty::get);
        CustomTextField input = targetField.getTextInput();
        Validator<String> validator = ValidationHelper.validatorFor(
                input, ParseUtils.NON_NAN_DOUBLE_VALIDATOR, valueProperty, 0.001);
        basicValidation.registerValidator(input, false, validator);
        // Registers this field's text clear so clearAllFields empties it.
        clearers.add(input::clear);
    }

    @Inject
    FocusedModule module;

    @PostConstruct
    public void postConstruct() {
        // One queue is created per controller and reused by every sendGains call.
        reusableCommand = CommandService.createQueue();
        // Captures the stored advanced-mode property for initialize to hand to the PID
        // controllers.
        advancedView = properties.advancedMode;
    }

    @Inject
    FileChooserHelper fileChooser;

    @Inject
    DeviceSelection moduleSelector;

    @Inject
    CommandService commandService;
    CommandQueue reusableCommand;

    @Inject
    WebViewer webViewer;

}
