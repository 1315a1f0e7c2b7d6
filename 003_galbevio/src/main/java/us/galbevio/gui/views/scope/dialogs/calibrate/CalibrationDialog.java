/*
 * Provides the base for calibration dialogs loaded from calibrationdialog.fxml. A subclass adds
 * its parameter inputs after calling super.initialize, supplies the work through createTask and
 * shows the outcome through fillResultGrid and renderResult. Every parameter input is stored in a
 * preference and adds a validity condition, and Run is disabled unless all conditions hold, the
 * device is present and no run is in progress. Pressing Run sets isWorking, which switches from
 * the parameter section to the progress section. It then submits the task to the injected
 * executor, waits for the future on a second thread of the same executor, and handles success or
 * failure on the FxUtils.c executor.
 */
package us.galbevio.gui.views.scope.dialogs.calibrate;

import io.fair_acc.chartfx.Chart;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableStringValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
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
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.inject.Inject;

import lombok.Setter;

import us.galbevio.gui.controls.Css;
import us.galbevio.gui.controls.HBlockSection;
import us.galbevio.gui.controls.TextUtil;
import us.galbevio.gui.lib.PersistSender;
import us.galbevio.gui.lib.ald;
import us.galbevio.gui.lib.atp;
import us.galbevio.gui.lib.PreferenceStore;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.bcd;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.bhp;
import us.galbevio.gui.views.scope.dialogs.BasicFxmlDialog;

/**
 * T is the result type produced by the task from createTask and consumed by fillResultGrid,
 * onResult and renderResult.
 */
public abstract class CalibrationDialog<T> extends BasicFxmlDialog implements Initializable, bcd {

    // Parameter page
    @FXML
    private Button startButton;
    @FXML
    private Button cancelButton;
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
    Separator chartDivider;
    @FXML
    Pane chartPane;
    @FXML
    GridPane settingsGrid;

    // Progress page
    @FXML
    HBlockSection progressSection;

    // Result page
    @FXML
    HBlockSection resultSection;
    @FXML
    GridPane resultGrid;

    //  Progress bar section
    @FXML
    Text progressText;
    @FXML
    ProgressBar progressBar;

    /**
     * isWorking controls which section is visible, shows the cancel button, and disables both the
     * close button and Run.
     */
    private BooleanProperty isWorking;
    /**
     * Holds one condition per parameter input, in the order the inputs were added. It is created
     * in initialize, so no parameter can be added before super.initialize runs.
     */
    private List<ObservableBooleanValue> inputValidConditions;

    protected Runnable onCallAsync = null;

    /**
     * Callback called on successful async return.
     * Has to be set before the start button is pressed.
     */
    @Setter
    private Consumer<T> onResult = (r) -> {
    };

    @Inject
    protected ModuleState device;

    @Inject
    ExecutorService executorService;

    @Inject
    PreferenceStore properties;

    /**
     * Holds null until the first successful run and again while clearResultGrid runs, then holds
     * the latest result.
     */
    protected final ObjectProperty<T> result = new SimpleObjectProperty<>(null);

    public CalibrationDialog() {
        super("calibrationdialog.fxml");
    }

    //region ----------- parameter section -----------

    public BooleanBinding addExpectedSetting(String name, String expectedState, ObservableStringValue actualState) {
        Text nameLabel = Css.addClass(new Text(name), "param-name");
        Label expected = Css.addClass(new Label(expectedState), "param-label");
        Label actual = Css.addClass(new Label(), "param-label");
        actual.textProperty().bind(actualState);
        // The row index is the current row count, so each call appends a row under the previous
        // ones.
        settingsGrid.addRow(settingsGrid.getRowCount(), nameLabel, expected, actual);
        settingsGrid.setVisible(true);

        // The comparison ignores case, so "off" matches "OFF", and a null actual state gives
        // false. The binding is only returned and not added to inputValidConditions, so it does
        // not affect Run unless the caller uses it.
        return Bindings.createBooleanBinding(() -> expectedState.equalsIgnoreCase(actualState.get()), actualState);
    }

    public <E extends Enum<E>> ReadOnlyObjectProperty<E> addEnumParameter(
            String label, List<E> members, E defaultValue, String tooltip) {
        var prop = properties.getEnum(getPropName(label), defaultValue);
        ChoiceBox<E> box = Css.addClass(new ChoiceBox<>(), "param-ComboBox");
        box.getItems().setAll(members);
        // The stored value is preselected only when the default value is in the list; otherwise
        // the box starts empty and Run stays disabled until something is chosen.
        if (members.contains(defaultValue)) {
            box.setValue(prop.get());
        }

        addParameter(label, box, tooltip);

        // Stores the parameter value in the property if a value is selected
        var valid = box.valueProperty().isNotNull();
        addValidityRequirement(valid);
        // While no value is selected the preference falls back to the default value, so it never
        // stores null.
        prop.bind(Bindings.when(valid).then(box.valueProperty()).otherwise(defaultValue));
        return box.valueProperty();
    }

    public DoubleBinding addDoubleParameter(String label, double defaultValue, String tooltip) {
        var prop = properties.getDouble(getPropName(label), defaultValue);
        // The field starts with the stored value, formatted so that 38.0 appears as "38".
        TextField input = Css.addClass(new TextField(toParameterText(prop.get())), "param-input");
        addParameter(label, input, tooltip);

        // Stores the parameter value in the property if conversion is possible
        var parsedValue = TextUtil.asDoubleBinding(input.textProperty());
        var valid = TextUtil.isFinite(parsedValue);
        addValidityRequirement(valid);
        // While the text is not finite the preference holds the default value. The caller still
        // gets parsedValue, but Run is disabled then.
        prop.bind(Bindings.when(valid).then(parsedValue).otherwise(defaultValue));
        return parsedValue;
    }

    // Stores the value in the property as double, but displays whole numbers without a trailing ".0"
    private static String toParameterText(Number nonRoundedValue) {
        // For example, 4.0 becomes "4", while 0.5 and 1.0E10 stay unchanged because they do not
        // end in ".0".
        String value = String.valueOf(nonRoundedValue);
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value;
    }

    private <C extends Control> C addParameter(String label, C control, String tooltip) {
        Text nameLabel = Css.addClass(new Text(label), "param-name");
        control.setTooltip(bhp.a(tooltip));
        parameterGrid.addRow(parameterGrid.getRowCount(), nameLabel, control);
        parameterGrid.setVisible(true);
        return control;
    }

    private static String getPropName(String label) {
        // Locale.US keeps the uppercasing independent of the default locale. For example, "#
        // Samples" becomes "CALIBRATION_#_SAMPLES" and "Base offset" becomes
        // "CALIBRATION_BASE_OFFSET".
        return "CALIBRATION_" + label.toUpperCase(Locale.US).replaceAll("\\s+", "_");
    }

    public void addResult(String name, Object result, String comment) {
        Text nameLabel = Css.addClass(new Text(name), "param-name");
        // The value is shown with String.valueOf, so a null result appears as "null".
        TextField valueText = Css.addClass(new TextField(String.valueOf(result)), "param-input");
        valueText.setEditable(false);
        Text commentText = Css.addClass(new Text(comment), "param-name");
        resultGrid.addRow(resultGrid.getRowCount(), nameLabel, valueText, commentText);
        resultGrid.setVisible(true);
    }

    public void addChart(Chart chart) {
        chartPane.getChildren().add(chart);
    }

    private void addValidityRequirement(ObservableBooleanValue isValid) {
        inputValidConditions.add(isValid);

        // Update the start button's validity after adding new control
        var valid = Bindings.createBooleanBinding(() -> {
            for (var condition : inputValidConditions) {
                if (!condition.get()) return false;
            }
            return true;
        }, inputValidConditions.toArray(ObservableBooleanValue[]::new));
        startButton.disableProperty().unbind();
        // This replaces the binding from initialize and keeps the device empty state in it.
        startButton.disableProperty().bind(isWorking.or(device.getEmptyProperty()).or(valid.not()));
    }

    //endregion
    //region ------------ main dialog  ------------

    public void initialize(URL url, ResourceBundle bundle) {

        // Initialize members
        isWorking = new SimpleBooleanProperty(false);
        inputValidConditions = new ArrayList<>();

        // Disable start button depending on disconnect, working state, and parameter's input fields
        parameterSection.visibleProperty().bind(isWorking.not());
        progressSection.visibleProperty().bind(isWorking);
        // The result section appears only after a successful run, because it follows the
        // visibility of the details button.
        resultSection.visibleProperty().bind(showDetailsButton.visibleProperty());
        startButton.disableProperty().bind(isWorking.or(device.getEmptyProperty()));

        // Disable all interactive controls while working
        cancelButton.visibleProperty().bind(isWorking);
        closeButton.disableProperty().bind(isWorking);

        // Set initial button visibility
        showDetailsButton.setVisible(false);
        sendPersistButton.visibleProperty().bind(showDetailsButton.visibleProperty());
        settingsGrid.setVisible(false);
        parameterGrid.setVisible(false);

        // Show divider if settings + parameter exist
        paramDivider.visibleProperty().bind(settingsGrid.visibleProperty().and(parameterGrid.visibleProperty()));
        chartDivider.visibleProperty().bind(chartPane.visibleProperty());
        // The chart pane counts as visible only while it has children, and the chart divider
        // follows it.
        chartPane.visibleProperty().bind(Bindings.isNotEmpty(chartPane.getChildren()));

        // Hidden sections don't take up space
        FxUtils.a(progressSection, parameterSection, resultSection,
                paramDivider, parameterGrid, settingsGrid,
                chartDivider, chartPane, showDetailsButton, sendPersistButton, cancelButton);

        startButton.setOnAction((e) -> {

            // User visible Feedback
            isWorking.set(true);
            showDetailsButton.setVisible(false);
            // The progress shown from a previous run is replaced before the new task starts.
            b("Starting", -1);

            // Start the async calibration task
            var calibrationFuture = executorService.submit(createTask(device.getDeviceAddress().get()));
            // The cancel action is replaced on every run, so it always targets the latest future.
            // cancel(true) interrupts the task thread.
            cancelButton.setOnAction((c) -> calibrationFuture.cancel(true));

            // Await the task result on a background thread
            CompletableFuture.supplyAsync(atp.a(calibrationFuture::get), executorService)

                    // User feedback & Results 
                    .thenAcceptAsync(result -> {
                        isWorking.set(false);
                        // The old rows and charts are cleared before fillResultGrid, so a repeated
                        // run does not append to the previous result. result is set before
                        // onResult sees the value.
                        clearResultGrid();
                        fillResultGrid(result);
                        this.result.set(result);
                        onResult.accept(result);
                        showDetailsButton.setVisible(true);
                        showDetailsButton.setOnAction(action ->
                                showResultInStage(FxUtils.a(e), result));
                        startButton.setText("Run again");
                    }, FxUtils.c)

                    // Handle errors and cancellations
                    .exceptionallyAsync(ex -> {
                        isWorking.set(false);
                        startButton.setText("Run");
                        if (!calibrationFuture.isCancelled()) {
                            ex.printStackTrace();
                            Alerts.a(ex.getCause().getMessage(), FxUtils.a(e));
                        }
                        return null;
                    }, FxUtils.c);
        });

        sendPersistButton.setOnAction(event -> {
            sendPersistButton.setDisable(true);
            // runAsync with no executor uses the common fork-join pool. The button stays disabled
            // until the finally block re-enables it through Platform.runLater, whether or not the
            // send failed.
            CompletableFuture.runAsync(() -> {
                try {
                    sendPersistAllAsync();
                } catch (IOException ex) {
                    Platform.runLater(() -> Alerts.a("Failed to send persist message",
                            FxUtils.a(event)));
                } finally {
                    Platform.runLater(() -> sendPersistButton.setDisable(false));
                }
            });

        });
    }

    /**
     * Override this method if the calibration needs to send additional automatic calls
     * to persist its calibration data. This method gets called from a background thread.
     */
    protected void sendPersistAllAsync() throws IOException {
        // Sends PersistSender.a_2 for the device address current at the time of the call, not the
        // address that was calibrated.
        PersistSender.a_2(device.getDeviceAddress().get());
    }

    /**
     * Override if you want to clean up something custom.
     * Call super to clear the result grid and chart pane
     */
    protected void clearResultGrid() {
        // Row 0, and any node without a row index, stays in place; only the rows appended below it
        // are removed.
        resultGrid.getChildren().removeIf((Node n) -> {
            Integer row = GridPane.getRowIndex(n);
            return row != null && row > 0;
        });
        chartPane.getChildren().clear();
        result.set(null);
    }

    protected abstract void fillResultGrid(T result);

    @Override
    public void updateProgress(String progress) {
        // May be called from the task thread, so the UI update goes through FxUtils.b.
        FxUtils.b(() -> progressText.setText(progress));
    }

    @Override
    public void updateProgress(double percentage) {
        FxUtils.b(() -> progressBar.setProgress(percentage));
    }

    protected void showResultInStage(Window owner, T result) {
        // A new Stage is made on each call, so several result windows can be open at once, each
        // owned by the given window.
        final Stage dialog = new Stage();
        dialog.setTitle(getTitle());
        dialog.setScene(new Scene(renderResult(result)));
        dialog.initOwner(owner);
        FxUtils.a(dialog.getScene().getRoot());
        FxUtils.b(dialog);
    }

    protected abstract Parent renderResult(T result);

    protected abstract Callable<T> createTask(ald node);

    //endregion

}
