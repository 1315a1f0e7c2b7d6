/*
 * Backs a gains editing panel: values typed into three PID sub-panels, three strategy combo boxes
 * and six safety-limit boxes are packed into one reused command, which is sent to each selected
 * module address. Gains can also be loaded into the fields from a file or from a server. They can
 * also be sent per module straight from a file, and the selected modules' info can be saved to a
 * file. The server fetch runs off the UI thread and its result is applied back on the UI executor.
 * initialize binds every control to the module's reported state, to validation and to the module
 * selection. initialize hands advancedView, set in postConstruct, to the PID controllers, so
 * postConstruct has to have run first or they receive null.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXToggleButton;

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

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.HBox;
import javafx.scene.text.Text;
import javafx.stage.Window;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.xml.transform.TransformerException;

import okhttp3.Headers;

import org.controlsfx.control.textfield.CustomTextField;
import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

import us.galbevio.gui.lib.SafetyLimitsCommand;
import us.galbevio.gui.lib.ControlStrategy2;
import us.galbevio.gui.lib.ControllerSettings;
import us.galbevio.gui.lib.ControllerSettingsReader;
import us.galbevio.gui.lib.DeviceState;
import us.galbevio.gui.lib.OperatingMode;
import us.galbevio.gui.lib.ActuatorMode;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.NodeStateBindings;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.ValidationBindings;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ConnectionUtil;
import us.galbevio.gui.lib.DocumentViewer;
import us.galbevio.gui.lib.ServerUrls;
import us.galbevio.gui.lib.Environment;
import us.galbevio.gui.lib.Strings;
import us.galbevio.gui.lib.ControlMode;
import us.galbevio.gui.lib.GroupGainsReader;
import us.galbevio.gui.lib.GroupGainsWriter;

public class GainsController {

    @FXML // ResourceBundle that was given to the FXMLLoader
    private ResourceBundle resources;

    @FXML // URL location of the FXML file that was given to the FXMLLoader
    private URL location;

    @FXML // fx:id="loadFileBtn"
    private JFXButton loadFileBtn;

    @FXML // fx:id="loadDefaultsBtn"
    private JFXButton loadDefaultsBtn;

    @FXML // fx:id="saveFileBtn"
    private JFXButton saveFileBtn;

    @FXML // fx:id="sendBtn"
    private JFXButton sendBtn; // Value injected by FXMLLoader

    @FXML // fx:id="sendDirectBtn"
    private JFXButton sendDirectBtn;

    @FXML // fx:id="clearBtn"
    private JFXButton clearBtn; // Value injected by FXMLLoader

    @FXML // fx:id="strategyChoiceBox"
    private JFXComboBox<ControlStrategy2> strategyChoiceBox; // Value injected by FXMLLoader

    @FXML // fx:id="strategyLabel"
    private Text strategyLabel; // Value injected by FXMLLoader

    @FXML // fx:id="strategyTitle"
    private Text strategyTitle; // Value injected by FXMLLoader

    @FXML // fx:id="mStopStrategyChoiceBox"
    private JFXComboBox<OperatingMode> mStopStrategyChoiceBox; // Value injected by FXMLLoader

    @FXML // fx:id="mstopStrategyLabel"
    private Text mstopStrategyLabel; // Value injected by FXMLLoader

    @FXML // fx:id="mstopStrategyTitle"
    private Text mstopStrategyTitle; // Value injected by FXMLLoader

    @FXML // fx:id="posLimitStrategyChoiceBox"
    private JFXComboBox<ActuatorMode> posLimitStrategyChoiceBox; // Value injected by FXMLLoader

    @FXML // fx:id="posLimitStrategyLabel"
    private Text posLimitStrategyLabel; // Value injected by FXMLLoader

    @FXML // fx:id="posLimitStrategyTitle"
    private Text posLimitStrategyTitle; // Value injected by FXMLLoader

    @FXML // fx:id="docsLink"
    private Hyperlink docsLink; // Value injected by FXMLLoader

    @FXML // fx:id="docsText"
    private Text docsText; // Value injected by FXMLLoader

    @FXML // fx:id="advancedToggle"
    private JFXToggleButton advancedToggle; // Value injected by FXMLLoader

    @FXML // fx:id="persistToggle"
    private JFXToggleButton persistToggle; // Value injected by FXMLLoader

    @FXML // fx:id="minPosLimit"
    private HBox minPosLimit;

    @FXML // fx:id="maxPosLimit"
    private HBox maxPosLimit;

    @FXML // fx:id="minVelLimit"
    private HBox minVelLimit;

    @FXML // fx:id="maxVelLimit"
    private HBox maxVelLimit;

    @FXML // fx:id="minEffortLimit"
    private HBox minEffortLimit;

    @FXML // fx:id="maxEffortLimit"
    private HBox maxEffortLimit;

    @FXML // fx:id="positionPid"
    private Parent positionPid; // Value injected by FXMLLoader

    @FXML
    private PidController positionPidController;

    @FXML // fx:id="velocityPid"
    private Parent velocityPid; // Value injected by FXMLLoader

    @FXML
    private PidController velocityPidController;

    @FXML // fx:id="effortPid"
    private Parent effortPid; // Value injected by FXMLLoader

    @FXML
    private PidController effortPidController;

    /**
     * basicValidation collects the combo-box and safety-limit validators registered here, plus
     * whatever the PID controllers add. advancedValidation is only handed to the PID controllers.
     * Both gate the send button, and the advanced one also flags errors and warnings on the
     * advanced toggle.
     */
    final ValidationSupport basicValidation = ValidationBindings.createValidationSupport();
    final ValidationSupport advancedValidation = ValidationBindings.createValidationSupport();

    @Inject
    AppSettings properties;

    @Inject
    ModuleState module;

    @Inject
    FileDialogs fileChooser;

    @Inject
    ModuleSelection moduleSelector;

    @Inject
    CommandService commandService;

    /**
     * Created once in postConstruct and cleared at the start of every send, so the same object is
     * reused for each send and for every target address.
     */
    CommandBuilder reusableCommand;

    @Inject
    DocumentViewer webViewer;

    @FXML
    public void openGainsDocumentationInBrowser(ActionEvent event) {
        final String url = "http://docs.vendor.example/core_concepts.html#motor_control";
        webViewer.showDocument(url);
    }

    @FXML
    private void sendGains(ActionEvent event) {
        CommandBuilder cmd = reusableCommand;
        // Clearing first means a field left blank in this send does not carry over a value from
        // the previous send.
        cmd.clear();

        ControllerSettings gains = cmd.motion;
        // The parameters are cleared only when the persist toggle is on; otherwise the command
        // goes out without this step.
        if (persistToggle.isSelected())
            cmd.clearParameters();
        SafetyLimitsCommand limits = cmd.safetyLimits;
        // Each limit is written only if its box and text field are enabled and the text parses;
        // blank or unparsable fields leave that limit out of the command.
        addSafetyLimit(minPosLimit, limits::setMinPosition);
        addSafetyLimit(maxPosLimit, limits::setMaxPosition);
        addSafetyLimit(minVelLimit, limits::setMinVelocity);
        addSafetyLimit(maxVelLimit, limits::setMaxVelocity);
        addSafetyLimit(minEffortLimit, limits::setMinEffort);
        addSafetyLimit(maxEffortLimit, limits::setMaxEffort);

        // check controller strategies
        ControlStrategy2 ctrlMode;
        // A null selection means the user picked nothing, so the strategy is omitted and the
        // module keeps its current one.
        if ((ctrlMode = strategyChoiceBox.getValue()) != null)
            gains.setControlStrategy(ctrlMode);
        OperatingMode mStopMode;
        if ((mStopMode = mStopStrategyChoiceBox.getValue()) != null)
            gains.setMotionStopStrategy(mStopMode);
        ActuatorMode posLimitMode;
        if ((posLimitMode = posLimitStrategyChoiceBox.getValue()) != null) {
            // The single position-limit combo sets both the min and the max position-limit
            // strategy to the same value.
            limits.setMinPositionLimitStrategy(posLimitMode);
            limits.setMaxPositionLimitStrategy(posLimitMode);
        }

        // set PIDS
        positionPidController.addGainsToMessage(gains);
        // Each PID controller adds its own gains to the same settings message, so all three end up
        // in one command.
        velocityPidController.addGainsToMessage(gains);
        effortPidController.addGainsToMessage(gains);

        // send settings
        moduleSelector.getSelectedAddresses().forEach(address ->
                commandService.send(address, cmd));

    }

    /**
     * A limit is skipped when its box is disabled, which initializeSafetyLimit binds to the module
     * reporting NaN for that limit, or when the field is disabled or empty. Otherwise the text is
     * parsed, and a null result also leaves the limit unset. For example, "1.5" in the
     * min-position box ends in limits.setMinPosition(1.5).
     */
    private static void addSafetyLimit(HBox limitBox, DoubleConsumer limit) {
        CustomTextField text = PidController.getTextInput(limitBox);
        if (limitBox.isDisable() || text.isDisable() || text.getText().isEmpty())
            return;
        Double goalPosition;
        if ((goalPosition = ParseUtils.tryParseNonNanDouble(text)) != null) {
            limit.accept(goalPosition);
        }
    }

    @FXML
    void clearAllFields(ActionEvent event) {
        // Resets every input: the PID fields, the three combo selections, and the six safety-limit
        // text fields via the clearers collected in initializeSafetyLimit.
        positionPidController.clearAllTextFields();
        velocityPidController.clearAllTextFields();
        effortPidController.clearAllTextFields();
        strategyChoiceBox.getSelectionModel().clearSelection();
        mStopStrategyChoiceBox.getSelectionModel().clearSelection();
        posLimitStrategyChoiceBox.getSelectionModel().clearSelection();
        for (Runnable clearer : clearers)
            clearer.run();
    }

    <T> Optional<T[]> readGainsFile(Function<GroupGainsReader, T[]> mapping) {
        // The chooser opens in the directory remembered under the given key, and the chosen file's
        // directory is stored again; a cancelled dialog gives null and so an empty result. The
        // mapping picks which array to pull from the parsed reader.
        Window window = getActiveWindow();
        FileDialogs f = fileChooser;
        f.applyLastDirectory(f.gainsChooser, "lastGainsChoiceDirectory");
        File file = f.rememberFile(f.gainsChooser.showOpenDialog(window), "lastGainsChoiceDirectory");
        if (file == null)
            return Optional.empty();

        T[] gains = null;
        try (FileInputStream inFile = new FileInputStream(file)) {
            gains = mapping.apply(GroupGainsReader.read(inFile));
            // An empty array is reported to the user and treated the same as no file.
            if (gains.length == 0) {
                RingCounter.showError("Selected file did not contain gains", getActiveWindow());
                return Optional.empty();
            }
        } catch (Exception ex) {
            // A read or parse failure is shown as an error; gains is then still null, so the
            // method returns empty.
            RingCounter.showError(ex, getActiveWindow());
        }
        return Optional.ofNullable(gains);
    }

    @FXML
    void loadDefaultGains(ActionEvent event) {
        // With no module state there is nothing to take a default strategy or family from.
        if (module.isEmpty())
            return;

        // Select the source strategy based on the selected field. Otherwise,
        // use the strategy reported by the module
        ServerUrls url = ServerUrls.getDefault();
        // A strategy chosen in the combo box wins; with nothing selected the strategy the module
        // reports is used.
        ControlStrategy2 s = Optional.ofNullable(strategyChoiceBox.getSelectionModel().getSelectedItem())
                .orElse(module.getGains().getControlStrategy());
        // The headers are built on the UI thread from the module info before the work moves to a
        // background thread.
        Headers headers = ConnectionUtil.buildHeadersFromInfo(module.getInfo());
        CompletableFuture
                .supplyAsync(() -> {
                    // Runs in CompletableFuture's default async pool. The checked IOException is
                    // wrapped so the future completes exceptionally and the completion handler
                    // receives it as ex.
                    try {
                        String family = module.getModule().getFamily().toString();
                        String strategy = toStrategyUrlName(s);
                        // The path is built from three segments: "gains", the strategy's URL name
                        // and the module family. For example, STRATEGY_3 maps to "strategy3".
                        String path = url.resolve("gains", strategy, family);
                        // The gains are fetched as YAML text and then parsed like a gains file.
                        String yaml = Environment.getString(path, headers);
                        return GroupGainsReader.read(new ByteArrayInputStream(yaml.getBytes(Strings.DEFAULT_CHARSET))).getGains();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                })
                .whenCompleteAsync((allGains, ex) -> {

                    // Handle potentially different errors
                    if (ex != null) {
                        // Every failure, whether the server is unreachable, the path is missing or
                        // the YAML cannot be read, shows this same message naming the strategy
                        // used.
                        RingCounter.showError("Could not load default gains because the \n" +
                                "server could not be reached, or because there are \n" +
                                "no default gains for the selected module and \n" +
                                "strategy '" + s + "'.", getActiveWindow());
                        return;
                    }

                    // Display the settings
                    if (allGains.length != 1) {
                        // Defaults describe one module, so exactly one gain set is accepted; zero
                        // or several sets are rejected without touching the fields.
                        RingCounter.showError("Could not load gains due to invalid source format.", getActiveWindow());
                        return;
                    }
                    // Runs on FxUtils.uiExecutor, so the text fields and combo box are updated on
                    // the UI thread.
                    setGainFields(allGains[0]);

                }, FxUtils.uiExecutor);
    }

    /**
     * Maps three strategies to fixed lowercase URL segments; any other value uses its toString
     * form unchanged.
     */
    private String toStrategyUrlName(ControlStrategy2 strategy) {
        switch (strategy) {
            case STRATEGY_2:
                return "strategy2";
            case STRATEGY_3:
                return "strategy3";
            case STRATEGY_4:
                return "strategy4";
            default:
                return strategy.toString();
        }
    }

    @FXML
    void loadFromFileAndSend(ActionEvent event) {
        // With several modules selected the user must confirm the ordering notice; declining stops
        // here.
        if (!tryShowGroupGainsNotice())
            return;

        Optional<CommandBuilder[]> commandResult = readGainsFile(GroupGainsReader::getGainSets);
        if (!commandResult.isPresent())
            return;

        CommandBuilder[] commands = commandResult.get();
        List<Module> modules = moduleSelector.getSelectedModules();
        int numDevices = modules.size();
        // The file's set count must equal the selection count exactly. For example, a file with 3
        // sets and 2 selected modules shows an error and sends nothing.
        if (commands.length != numDevices) {
            RingCounter.showError(String.format("Selected file contains %d modules, but %d modules are selected", commands.length, numDevices), getActiveWindow());
            return;
        }

        // Set i goes to the i-th selected module, so the order in the file is matched to the
        // selection order.
        for (int i = 0; i < numDevices; i++) {
            Module module = modules.get(i);
            commandService.send(module.getAddress(), commands[i]);
        }
    }

    @FXML
    void loadFromFile(ActionEvent event) {
        Optional<ControllerSettingsReader[]> readerResult = readGainsFile(GroupGainsReader::getGains);
        if (!readerResult.isPresent())
            return;

        ControllerSettingsReader reader;
        ControllerSettingsReader[] readers = readerResult.get();
        // When the file holds several sets, the user picks one by its 1-based index, with 1 as the
        // default; cancelling leaves the fields unchanged. For example, with 3 readers the choices
        // are 1, 2 and 3, and choosing 2 loads readers[1].
        if (readers.length > 1) {
            List<Integer> choices = new ArrayList<>();
            for (int i = 0; i < readers.length; i++)
                choices.add(i + 1);
            ChoiceDialog<Integer> dialog = new ChoiceDialog<>(1, choices);
            dialog.setTitle("Group Gain Selector");
            dialog.setHeaderText("File contains gains for more than one device");
            dialog.setContentText("Choose device index:");
            dialog.initOwner(getActiveWindow());
            Optional<Integer> result = dialog.showAndWait();
            if (!result.isPresent())
                return;
            reader = readers[result.get() - 1];
        } else {
            reader = readers[0];
        }

        setGainFields(reader);
    }

    private void setGainFields(ControllerSettingsReader gains) {
        ControlStrategy2 strategy;
        // NONE is turned into null so the combo shows no selection rather than NONE, and a later
        // send then leaves the strategy out.
        if ((strategy = gains.getControlStrategy()) == ControlStrategy2.NONE)
            strategy = null;
        strategyChoiceBox.getSelectionModel().select(strategy);
        positionPidController.setTextFields(gains);
        velocityPidController.setTextFields(gains);
        effortPidController.setTextFields(gains);
    }

    @FXML
    void saveGainsToFile(ActionEvent event) {
        // Saving needs at least one selected module.
        if (moduleSelector.getSelectedModules().size() == 0)
            return;
        if (!tryShowGroupGainsNotice())
            return;
        File file;
        if ((file = fileChooser.saveGainsFile(getActiveWindow())) == null)
            return;
        // Writes the info of each selected module in selection order, which is the order
        // loadFromFileAndSend later relies on.
        GroupGainsWriter yaml = GroupGainsWriter.of(moduleSelector.getSelectedModules().stream()
                .map(Module::getInfo)
                .toArray(DeviceState[]::new));
        try (FileOutputStream out = new FileOutputStream(file)) {
            yaml.write(out);
        } catch (TransformerException | IOException e) {
            // Failures to serialize or write are shown to the user instead of being thrown.
            RingCounter.showError(e, getActiveWindow());
        }
    }

    private boolean tryShowGroupGainsNotice() {
        // A single selected module, or none, needs no notice, so the method returns true without
        // prompting.
        if (!moduleSelector.selectionMultiple().get())
            return true;
        String onMultiple = "Gains from multiple modules are stored in a single file.\n" +
                "When loading or saving gains from multiple modules, \n" +
                "the order within the file will match the selection order.";
        return RingCounter.confirm(onMultiple, getActiveWindow());
    }

    private Window getActiveWindow() {
        // The window of the scene holding the combo box is used as the owner for every dialog
        // opened here.
        return strategyChoiceBox.getScene().getWindow();
    }

    @FXML
    void initialize() {
        // The toggle is set from the stored setting before the bind; after the bind the setting
        // follows the toggle, so toggling updates the saved value.
        advancedToggle.setSelected(properties.showAdvancedGains.get());
        properties.showAdvancedGains.bind(advancedToggle.selectedProperty());
        persistToggle.setSelected(properties.sendPersistGains.get());
        properties.sendPersistGains.bind(persistToggle.selectedProperty());

        // Each PID panel gets its control mode, the shared advanced-view flag and both validation
        // supports, so its fields feed the same send gating.
        positionPidController.initialize(ControlMode.Position, advancedView, basicValidation, advancedValidation);
        velocityPidController.initialize(ControlMode.Velocity, advancedView, basicValidation, advancedValidation);
        effortPidController.initialize(ControlMode.Effort, advancedView, basicValidation, advancedValidation);

        NodeStateBindings.bindError(advancedToggle, ValidationBindings.hasErrorsProperty(advancedValidation));
        NodeStateBindings.bindWarning(advancedToggle, ValidationBindings.hasWarningsProperty(advancedValidation));
        NodeStateBindings.bindWarnings(sendBtn, ValidationBindings.hasWarningsProperty(basicValidation), ValidationBindings.hasWarningsProperty(advancedValidation));

        // ==============================================================
        // Control Strategy ComboBox
        // ==============================================================

        BooleanBinding controlUnset = module.getGains().controlStrategy.isEqualTo(ControlStrategy2.NONE);

        // Settable
        strategyChoiceBox.setPromptText("");
        // All enum values, including NONE, are offered.
        strategyChoiceBox.getItems().setAll(ControlStrategy2.values());
        // The combo is disabled while the module reports NONE, meaning it has no strategy to
        // change.
        strategyChoiceBox.disableProperty().bind(controlUnset);

        // Feedback
        strategyLabel.textProperty().bind(module.getGains().controlStrategy.asString());
        // The label shows the strategy the module reports and is hidden while it is NONE.
        strategyLabel.visibleProperty().bind(controlUnset.not());
        strategyTitle.disableProperty().bind(controlUnset);

        // Validators
        Validator<Object> controlModeValidator = ValidationBindings.bindComboValidator(
                strategyChoiceBox, module.getGains().controlStrategy, ControlStrategy2.NONE);
        // Registered as not required, so an empty combo does not block sending.
        basicValidation.registerValidator(strategyChoiceBox, false, controlModeValidator);

        // ==============================================================
        // Motion Stop ComboBox
        // ==============================================================

        BooleanBinding mStopUnset = module.getGains().motionStopStrategy.isEqualTo(OperatingMode.NONE);

        // Settable
        mStopStrategyChoiceBox.setPromptText("");
        mStopStrategyChoiceBox.getItems().setAll(OperatingMode.values());
        mStopStrategyChoiceBox.disableProperty().bind(mStopUnset);

        // Feedback
        mstopStrategyLabel.textProperty().bind(module.getGains().motionStopStrategy.asString());
        mstopStrategyLabel.visibleProperty().bind(mStopUnset.not());
        mstopStrategyTitle.disableProperty().bind(mStopUnset);

        // Validators
        Validator<Object> mStopValidator = ValidationBindings.bindComboValidator(
                mStopStrategyChoiceBox, module.getGains().motionStopStrategy, OperatingMode.NONE);
        basicValidation.registerValidator(mStopStrategyChoiceBox, false, mStopValidator);

        // ==============================================================
        // Position Limit Strategy ComboBox
        // ==============================================================

        BooleanBinding posLimitUnset = module.getSafetyLimits().minPositionLimitStrategy.isEqualTo(ActuatorMode.Unknown);

        // Settable
        posLimitStrategyChoiceBox.setPromptText("");
        posLimitStrategyChoiceBox.getItems().setAll(ActuatorMode.values());
        posLimitStrategyChoiceBox.disableProperty().bind(posLimitUnset);

        // Feedback (shows the min position limit strategy)
        posLimitStrategyLabel.textProperty().bind(module.getSafetyLimits().minPositionLimitStrategy.asString());
        posLimitStrategyLabel.visibleProperty().bind(posLimitUnset.not());
        posLimitStrategyTitle.disableProperty().bind(posLimitUnset);

        // Validators
        Validator<Object> posLimitValidator = ValidationBindings.bindComboValidator(
                posLimitStrategyChoiceBox, module.getSafetyLimits().minPositionLimitStrategy, ActuatorMode.Unknown);
        basicValidation.registerValidator(posLimitStrategyChoiceBox, false, posLimitValidator);

        // ==============================================================
        // Safety Limits
        // ==============================================================

        initializeSafetyLimit(minPosLimit, module.getSafetyLimits().minPosition, module.getFeedback().position);
        initializeSafetyLimit(maxPosLimit, module.getSafetyLimits().maxPosition, module.getFeedback().position);
        initializeSafetyLimit(minVelLimit, module.getSafetyLimits().minVelocity, module.getFeedback().velocity);
        initializeSafetyLimit(maxVelLimit, module.getSafetyLimits().maxVelocity, module.getFeedback().velocity);
        initializeSafetyLimit(minEffortLimit, module.getSafetyLimits().minEffort, module.getFeedback().effort);
        initializeSafetyLimit(maxEffortLimit, module.getSafetyLimits().maxEffort, module.getFeedback().effort);
        // Each limit group's container is disabled only when both its min and its max box are
        // disabled.
        minPosLimit.getParent().disableProperty().bind(minPosLimit.disableProperty().and(maxPosLimit.disableProperty()));
        minVelLimit.getParent().disableProperty().bind(minVelLimit.disableProperty().and(maxVelLimit.disabledProperty()));
        minEffortLimit.getParent().disableProperty().bind(minEffortLimit.disableProperty().and(maxEffortLimit.disabledProperty()));

        // ==============================================================
        // Buttons
        // ==============================================================

        // Send
        sendBtn.setOnAction(this::sendGains);
        // Sending is blocked when no module is selected or when either validation support reports
        // the input invalid.
        sendBtn.disableProperty().bind(moduleSelector.selectionEmpty()
                .or(basicValidation.invalidProperty())
                .or(advancedValidation.invalidProperty()));

        // Save to file
        saveFileBtn.setOnAction(this::saveGainsToFile);
        saveFileBtn.disableProperty().bind(moduleSelector.selectionEmpty());

        // Load from file
        loadFileBtn.setOnAction(this::loadFromFile);
        loadFileBtn.disableProperty().bind(moduleSelector.selectionEmpty());

        // Load default gains
        loadDefaultsBtn.setOnAction(this::loadDefaultGains);
        loadDefaultsBtn.disableProperty().bind(moduleSelector.selectionEmpty());

        // Send directly from file
        sendDirectBtn.setOnAction(this::loadFromFileAndSend);
        sendDirectBtn.disableProperty().bind(moduleSelector.selectionEmpty());

        // Clear fields
        clearBtn.setOnAction(this::clearAllFields);

    }

    /**
     * Wires one limit box. The box is disabled while the module's setting is NaN. The target
     * button copies the current feedback into the field. The feedback text shows the current
     * setting and is visible only while the box is enabled.
     */
    private void initializeSafetyLimit(HBox limitBox, ReadOnlyDoubleProperty limitSetting,
                                       ReadOnlyDoubleProperty feedback) {
        CustomTextField text = PidController.getTextInput(limitBox);
        ValidationBindings.addClearButton(text);
        limitBox.disableProperty().bind(ParseUtils.isNaN(limitSetting));
        PidController.getTargetButton(limitBox).setOnAction(event ->
                text.setText(ParseUtils.format4digitsWithoutZeros(feedback.getValue())));
        PidController.getFbkText(limitBox).textProperty().bind(ParseUtils.asFormattedString(limitSetting));
        PidController.getFbkText(limitBox).visibleProperty().bind(limitBox.disabledProperty().not());
        // The tolerance validator compares the entered value with the module's current setting to
        // within 1e-3.
        Validator<String> v = ValidationBindings.toleranceValidator(text, ParseUtils.NON_NAN_DOUBLE_VALIDATOR, limitSetting, 1e-3);
        basicValidation.registerValidator(text, false, v);
        // The field's clear action is stored so clearAllFields can reset it; the six calls in
        // initialize add six entries.
        clearers.add(text::clear);
    }

    /**
     * Filled only by initializeSafetyLimit and run in order by clearAllFields.
     */
    private final List<Runnable> clearers = new ArrayList<>();

    private BooleanProperty advancedView;

    @PostConstruct
    public void postConstruct() {
        // Runs after injection and sets the values that initialize and sendGains read.
        reusableCommand = CommandService.createCommand();
        advancedView = properties.showAdvancedGains;
    }

}
