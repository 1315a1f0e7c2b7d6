/*
 * Provides a generic dialog that runs one calibration task against the connected device and shows
 * its result. A subclass calls initialize, then adds parameters; each parameter is persisted in
 * the PropertyStore and adds a validity condition that gates the start button. Start submits the
 * subclass's task to the injected executor and waits for it in a second job. On the FX thread it
 * then fills the result grid, notifies onResult and offers a details button that opens
 * renderResult in a new stage. The isWorking flag drives which sections and buttons are visible
 * while a run is in progress.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableStringValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Separator;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.controls.HBlockSection;
import us.galbevio.gui.controls.TextUtil;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.DialogView;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.FxmlUtils;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.PersistSender;
import us.galbevio.gui.lib.ProgressListener;
import us.galbevio.gui.lib.PropertyStore;
import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.SocketEndpoint;

public abstract class CalibrationDialog<T> extends HBlock implements Initializable, DialogView<T>, ProgressListener {

    public CalibrationDialog() {
        // Loads calibrationdialog.fxml with this node as the root. The grids, sections and buttons
        // used by every method below come from that layout.
        FxmlUtils.loadFxmlIntoRoot(this, "calibrationdialog.fxml");
    }

    @Override
    public Parent getRoot() {
        return this;
    }

    /**
     * Adds a row showing the name, the expected value and the live reported value. The returned
     * binding is true when the two match ignoring case, so expected "Off" with reported "OFF"
     * gives true, and a null report gives false. The binding is not added to the start conditions;
     * the caller decides what to do with it.
     */
    public BooleanBinding addExpectedSetting(String name, String expectedValue, ObservableStringValue value) {
        Text nameField = Css.addClass(new Text(name), "param-name");
        Label expectedField = Css.addClass(new Label(expectedValue), "param-label");
        Label reportedField = Css.addClass(new Label(), "param-label");
        reportedField.textProperty().bind(value);

        int row = settingsGrid.getRowCount();
        settingsGrid.addRow(row, nameField, expectedField, reportedField);
        settingsGrid.setVisible(true);

        return Bindings.createBooleanBinding(() -> expectedValue.equalsIgnoreCase(value.get()), value);
    }

    public <E extends Enum<E>> ReadOnlyObjectProperty<E> addEnumParameter(String name, List<E> values, E defaultValue, String tooltip) {
        // Loads the stored choice under a key derived from the name, falling back to defaultValue
        // when nothing is stored.
        ObjectProperty<E> savedValue = properties.getEnum(getPropName(name), defaultValue);

        ChoiceBox<E> selector = Css.addClass(new ChoiceBox(), "param-ComboBox");
        selector.getItems().setAll(values);
        // The selector is preselected only when the default is among the choices. Otherwise it
        // starts empty and isNotNull keeps Start disabled until the user picks a value.
        if (values.contains(defaultValue)) selector.setValue(savedValue.get());

        ReadOnlyObjectProperty<E> selection = addParameter(name, selector, tooltip).valueProperty();
        BooleanBinding isValid = selection.isNotNull();
        addValidityRequirement(isValid);

        // After this bind the stored value follows the selection and returns to the default while
        // nothing is selected. Because it is bound, it can no longer be set elsewhere.
        savedValue.bind(Bindings.when(isValid)
                .then(selection)
                .otherwise(defaultValue)
        );

        return selection;
    }

    public DoubleBinding addDoubleParameter(String name, double defaultValue, String tooltip) {
        DoubleProperty savedValue = properties.getDouble(getPropName(name), defaultValue);
        // Trims a trailing ".0" so whole numbers display cleanly: a stored 38.0 becomes "38",
        // while 0.5 stays "0.5".
        String defaultAsString = String.valueOf(savedValue.get());
        if (defaultAsString.endsWith(".0"))
            defaultAsString = defaultAsString.substring(0, defaultAsString.length() - 2);

        TextField textField = Css.addClass(new TextField(defaultAsString), "param-input");
        addParameter(name, textField, tooltip);

        DoubleBinding selection = TextUtil.asDoubleBinding(textField.textProperty());
        BooleanBinding isValid = TextUtil.isFinite(selection);
        addValidityRequirement(isValid);

        // While the text is not a finite number, the stored value reverts to the constructor
        // default, not to the last valid entry. Clearing the base offset field, for example,
        // stores 38.
        savedValue.bind(Bindings.when(isValid)
                .then(selection)
                .otherwise(defaultValue)
        );

        return selection;
    }

    private <C extends Control> C addParameter(String name, C control, String tooltip) {
        Text nameField = Css.addClass(new Text(name), "param-name");
        control.setTooltip(FxUtils.createTooltip(tooltip));
        parameterGrid.addRow(parameterGrid.getRowCount(), nameField, control);
        parameterGrid.setVisible(true);
        return control;
    }

    /**
     * For example, "Base offset" becomes CALIBRATION_BASE_OFFSET. Locale.US keeps the uppercase
     * form the same on every locale, and dialogs that use the same parameter name share one stored
     * value.
     */
    private static String getPropName(String name) {
        return "CALIBRATION_" + name.toUpperCase(Locale.US).replaceAll("\\s+", "_");
    }

    public void addResult(String name, Object value, String comment) {
        Text nameField = Css.addClass(new Text(name), "param-name");
        TextField valueField = Css.addClass(new TextField(String.valueOf(value)), "param-input");
        valueField.setEditable(false);
        Text commentField = Css.addClass(new Text(comment), "param-name");
        // Rows are appended after existing ones. clearResultGrid removes every row but row 0
        // before each fill, so repeated runs do not stack up.
        resultGrid.addRow(resultGrid.getRowCount(), nameField, valueField, commentField);
        resultGrid.setVisible(true);
    }

    private void addValidityRequirement(ObservableBooleanValue condition) {
        inputValidConditions.add(condition);

        // Rebuilt on every call over all conditions registered so far, because the dependency
        // array is only a snapshot of the list at this moment.
        BooleanBinding allvalid = Bindings.createBooleanBinding(() -> {
            for (ObservableBooleanValue c : inputValidConditions)
                if (!c.get()) return false;
            return true;
        }, inputValidConditions.toArray(new ObservableBooleanValue[0]));

        // The binding must be removed before it is set again. This binding also replaces the
        // initial one, so it keeps the test for an empty device.
        startButton.disableProperty().unbind();
        startButton.disableProperty().bind(isWorking.or(device.getEmptyProperty()).or(allvalid.not()));
    }

    /**
     * True from the moment Start is clicked until the success or failure handler runs on the FX
     * thread.
     */
    final BooleanProperty isWorking = new SimpleBooleanProperty(false);
    private final List<ObservableBooleanValue> inputValidConditions = new ArrayList<>();

    protected Runnable onCallAsync = null;
    /**
     * Defaults to a no-op so the success path can call accept without a null check.
     */
    @Setter
    private Consumer<T> onResult = s -> {
    };

    @FXML
    private Button startButton;

    @FXML
    private Button cancelButton;

    @Getter
    @FXML
    private Button closeButton;

    @FXML
    private Button showDetailsButton;

    @FXML
    private Button sendPersistButton;

    @FXML
    HBlockSection parameterSection;

    @FXML
    GridPane parameterGrid;

    @FXML
    Separator paramDivider;

    @FXML
    GridPane settingsGrid;

    @FXML
    HBlockSection progressSection;

    @FXML
    HBlockSection resultSection;

    @FXML
    GridPane resultGrid;

    @FXML
    Text progressText;

    @FXML
    ProgressBar progressBar;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {

        // Link visibility
        parameterSection.visibleProperty().bind(isWorking.not());
        progressSection.visibleProperty().bind(isWorking);
        resultSection.visibleProperty().bind(showDetailsButton.visibleProperty());
        startButton.disableProperty().bind(isWorking.or(device.getEmptyProperty()));
        cancelButton.visibleProperty().bind(isWorking);
        closeButton.disableProperty().bind(isWorking);
        // The details button's visibility serves as the "has a result" flag: the result section
        // and the persist button both follow it.
        showDetailsButton.setVisible(false);
        sendPersistButton.visibleProperty().bind(showDetailsButton.visibleProperty());
        settingsGrid.setVisible(false);
        parameterGrid.setVisible(false);
        // The divider appears only when both the settings grid and the parameter grid have rows.
        paramDivider.visibleProperty().bind(settingsGrid.visibleProperty().and(parameterGrid.visibleProperty()));
        // Ties managed to visible so that hidden parts take no layout space.
        FxUtils.bindManagedToVisible(progressSection, parameterSection, resultSection,
                paramDivider, parameterGrid, settingsGrid, showDetailsButton, sendPersistButton, cancelButton);

        // Set up start button for user interaction
        startButton.setOnAction(e -> {
            isWorking.set(true);
            showDetailsButton.setVisible(false);
            // A progress value of -1.0 shows the JavaFX progress bar as indeterminate until the
            // task reports real progress.
            reportProgress("Starting", -1.0);
            Future<T> task = executorService.submit(createTask(device.getDeviceAddress().get()));
            // Rebound on every run so Cancel always targets the current future. cancel(true) also
            // interrupts the running task.
            cancelButton.setOnAction(cancelEvent -> task.cancel(true));
            // Waiting on task.get happens in a separate executor job, so the FX thread never
            // blocks. The success and failure handlers are both scheduled on FxUtils.fxExecutor.
            CompletableFuture.supplyAsync(() -> ResourceCloser.uncheck(task::get), executorService)
                    .thenAcceptAsync(result -> {
                        isWorking.set(false);
                        clearResultGrid();
                        fillResultGrid(result);
                        onResult.accept(result);
                        showDetailsButton.setVisible(true);
                        // Each run captures its own result, so Show details always opens the
                        // latest one.
                        showDetailsButton.setOnAction(event -> showResultInStage(FxUtils.getEventWindow(event), result));
                        startButton.setText("Run again");
                    }, FxUtils.fxExecutor).exceptionallyAsync(ex -> {
                        isWorking.set(false);
                        // Resets the label to "Run" even if an earlier run had already set it to
                        // "Run again".
                        startButton.setText("Run");
                        if (!task.isCancelled()) {
                            ex.printStackTrace();
                            Alerts.showError(ex.getCause().getMessage(), FxUtils.getEventWindow(e));
                        }
                        return null;
                    }, FxUtils.fxExecutor);
        });

        sendPersistButton.setOnAction(e -> {
            // Disabled while the send is in flight. The finally block re-enables it on the FX
            // thread whether or not the send failed.
            sendPersistButton.setDisable(true);
            System.out.flush();
            CompletableFuture.runAsync(() -> {
                try {
                    PersistSender.send(device.getDeviceAddress().get());
                } catch (IOException ioEx) {
                    // This code runs on a background thread, so the alert has to be posted to the
                    // FX thread.
                    Platform.runLater(() ->
                            Alerts.showError("Failed to send persist message", FxUtils.getEventWindow(e)));
                    return;
                } finally {
                    Platform.runLater(() -> sendPersistButton.setDisable(false));
                }
            });
        });

    }

    /**
     * Removes only nodes with an explicit row index above 0. Nodes in row 0, or with no index at
     * all, stay in place.
     */
    protected void clearResultGrid() {
        resultGrid.getChildren().removeIf(node -> {
            Integer row = GridPane.getRowIndex(node);
            return row != null && row > 0;
        });
    }

    protected abstract void fillResultGrid(T result);

    /**
     * May be called from the task's thread; runOnFxThread hands the label update over to the FX
     * thread.
     */
    @Override
    public void updateProgress(String msg) {
        FxUtils.runOnFxThread(() ->
                progressText.setText(msg));
    }

    @Override
    public void updateProgress(double progress) {
        FxUtils.runOnFxThread(() -> progressBar.setProgress(progress));
    }

    /**
     * Creates a new stage on every click, owned by the window that was clicked. renderResult
     * builds fresh content each time, so closing one stage does not affect the others.
     */
    protected void showResultInStage(Window owner, T result) {
        Stage resultDialog = new Stage();
        resultDialog.setTitle(getTitle());
        resultDialog.setScene(new Scene(renderResult(result)));
        resultDialog.initOwner(owner);
        FxUtils.addDefaultStylesheet(resultDialog.getScene().getRoot());
        FxUtils.showCentered(resultDialog, owner);
    }

    protected abstract Parent renderResult(T result);

    protected abstract Callable<T> createTask(SocketEndpoint deviceAddress);

    /**
     * initialize reads device.getEmptyProperty() and the start handler uses executorService, so
     * both must be injected before those run.
     */
    @Inject
    protected ModuleState device;

    @Inject
    ExecutorService executorService;

    @Inject
    PropertyStore properties;

}
