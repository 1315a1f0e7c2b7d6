/*
 * Wires the monitoring panel's controls to the injected application state, module and log
 * recorder. initialize runs once after FXML injection and does five things in order. It syncs the
 * time-range combo box with the stored chart range and the plotting service, maps the feedback
 * slider onto a logarithmic frequency in Hz, gates start/stop logging on whether the module is
 * receiving data, derives position, velocity and effort feedback properties, and ties the
 * close-plots button to whether plots are open. The three action handlers each open a file
 * chooser, return on a null result, and otherwise open a robot view, a log viewer window or a
 * conversion dialog.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXSlider;
import com.jfoenix.controls.JFXToggleButton;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.util.StringConverter;

import javax.inject.Inject;

import us.galbevio.gui.ScopeIcon;
import us.galbevio.gui.lib.ControlStrategy;
import us.galbevio.gui.lib.CommandBuffer;
import us.galbevio.gui.lib.SliderHelper;
import us.galbevio.gui.lib.ChartProperties;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.LogRecorder;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.AppState;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.HzSliderConverter;
import us.galbevio.gui.lib.FxmlView;
import us.galbevio.gui.lib.Preconditions2;
import us.galbevio.gui.lib.LogType;
import us.galbevio.gui.lib.HrdfReader;
import us.galbevio.gui.lib.Robot;
import us.galbevio.gui.views.logviewer.LogviewerView;
import us.galbevio.gui.views.logviewer.mapslog.MapslogviewerView;
import us.galbevio.gui.views.scope.assets.Asset;
import us.galbevio.gui.views.scope.dialogs.convertlog.ConvertLogView;

public class MonitoringController {

    @FXML
    private Text fbkFrequencyLabel;

    @FXML
    private JFXButton fbkFrequencyTarget;

    @FXML
    private JFXSlider fbkFrequencySlider;

    @FXML
    private JFXToggleButton fbkFrequencyEnabledCheckbox;

    @FXML
    private JFXButton startLogButton;

    @FXML
    private JFXButton stopLogButton;

    @FXML
    private JFXComboBox<String> timeRangeSelector;

    @FXML
    private TabPane tabPane;

    @FXML
    private JFXButton closePlotsButton;

    @FXML
    private Tab customTab;

    @FXML
    private JFXButton viewHrdfBtn;

    @FXML
    private JFXButton viewLogBtn;

    @FXML
    private JFXButton convertLogBtn;

    @FXML
    void initialize() {

        // Set up time range selector
        {
            // The stored range is selected before binding, because binding first would overwrite
            // the stored value with the combo box's current selection, which may be null.
            timeRangeSelector.getSelectionModel().select(properties.timeRange.get());
            properties.timeRange.bind(timeRangeSelector.getSelectionModel().selectedItemProperty());

            // Maps the selected label to a plotting window by its leading digits, e.g. a label
            // starting with "30" gives 30 seconds; null or any label not starting with 60, 30, 10
            // or 5 resets the range.
            ChangeListener<String> listener = (observed, oldValue, newValue) -> {
                String str = newValue;
                if (str == null) {
                    plottingService.resetTimeRange();
                } else if (str.startsWith("60")) {
                    plottingService.setTimeRange(TimeUnit.SECONDS, 60);
                } else if (str.startsWith("30")) {
                    plottingService.setTimeRange(TimeUnit.SECONDS, 30);
                } else if (str.startsWith("10")) {
                    plottingService.setTimeRange(TimeUnit.SECONDS, 10);
                } else if (str.startsWith("5")) {
                    plottingService.setTimeRange(TimeUnit.SECONDS, 5);
                } else {
                    plottingService.resetTimeRange();
                }
            };
            // Applies the current selection once by hand, since the listener only reacts to later
            // changes.
            listener.changed(null, null, timeRangeSelector.getSelectionModel().getSelectedItem());
            timeRangeSelector.getSelectionModel().selectedItemProperty().addListener(listener);
        }

        // Set up User Feedback frequency
        {
            // Binding conversion
            DoubleBinding sliderAsHzValue = Bindings.createDoubleBinding(() -> {
                        // Recomputed whenever the toggle or the slider moves: 0 Hz while feedback
                        // is off, otherwise 10 raised to the slider value.
                        return sliderToHz(fbkFrequencyEnabledCheckbox.isSelected(), fbkFrequencySlider.getValue());
                    },
                    fbkFrequencyEnabledCheckbox.selectedProperty(), fbkFrequencySlider.valueProperty());

            // disable slider while feedback is turned off, show frequency in label
            fbkFrequencySlider.disableProperty().bind(
                    fbkFrequencyEnabledCheckbox.selectedProperty().not());
            // The label shows the derived value with one decimal, e.g. slider 2.0 with feedback on
            // reads "100.0 Hz", and with feedback off "0.0 Hz".
            fbkFrequencyLabel.textProperty().bind(
                    sliderAsHzValue.asString("%.1f Hz"));

            // format slider labels in Hz
            fbkFrequencySlider.setLabelFormatter(frequencylabelFormatter);

            // set up value editing
            SliderHelper.bindValueFactory(fbkFrequencySlider,
                    MonitoringController::sliderToHz);
            // The edit dialog converts typed Hz to slider units with log10 and back with the plain
            // power function, which ignores the enabled flag; it also receives the toggle's
            // selected property.
            SliderHelper.bindEditDialog(
                    fbkFrequencySlider,
                    fbkFrequencyEnabledCheckbox.selectedProperty(),
                    fbkFrequencyTarget,
                    MonitoringController::hzToSlider,
                    MonitoringController::sliderToHz0);
            // A starting value of 100 Hz is stored on the slider as log10(100) = 2.
            fbkFrequencySlider.setValue(hzToSlider(100));

            // send to service
            plottingService.frequency.bind(sliderAsHzValue);
        }

        // Buttons
        {
            // logging is only possible while receiving data
            BooleanBinding Receiving = module.getInfo().receiveTime.greaterThan(0);

            // start logging
            startLogButton.disableProperty().bind(
                    Receiving.not().or(loggingService.logging));
            // Hands the event to the recorder, then moves focus to the parent so it does not stay
            // on a button whose visibility follows the logging flag.
            startLogButton.setOnAction(event -> {
                loggingService.startLogging(event);
                startLogButton.getParent().requestFocus();
            });

            // stop logging
            stopLogButton.disableProperty().bind(
                    loggingService.logging.not());
            stopLogButton.setOnAction(event -> {
                // Throws when no log is running; the disable binding on this button normally keeps
                // it from being clicked then.
                Preconditions2.checkState(loggingService.logging.get(), "Not logging");
                try {
                    // The recorder's log task must be non-null; the result of its get() is passed
                    // to RingCounter.showError together with the window the click came from.
                    RingCounter.showError(Preconditions2.checkNotNull(loggingService.logTask, "no task define").get(),
                            FxUtils.getEventWindow(event));
                } finally {
                    // Clearing the task and the flag in finally resets both buttons even if get()
                    // or the error display throws.
                    loggingService.logTask = null;
                    loggingService.logging.set(false);
                }
                stopLogButton.getParent().requestFocus();
            });

            // determine what is visible
            startLogButton.visibleProperty().bind(loggingService.logging.not());
            // Binding managed to visible drops the hidden button from layout, so exactly one of
            // start and stop occupies the slot at a time.
            startLogButton.managedProperty().bind(startLogButton.visibleProperty());
            stopLogButton.visibleProperty().bind(startLogButton.visibleProperty().not());
            stopLogButton.managedProperty().bind(stopLogButton.visibleProperty());
        }
        
        // Compute device feedback
        {
            // Position and velocity mirror the module feedback directly.
            posFbk.bind(module.getFeedback().position);
            velFbk.bind(module.getFeedback().velocity);
            effortFbk.bind(Bindings.createDoubleBinding(()->{
                // Effort reads NaN under DIRECT_PWM control and the feedback effort otherwise; the
                // binding depends on both the strategy and the effort, so a change to either
                // recomputes it.
                if(module.getGains().getControlStrategy()==ControlStrategy.DIRECT_PWM)
                    return Double.NaN;
                return module.getFeedback().effort.get();
            }, module.getGains().controlStrategy, module.getFeedback().effort));
        }

        // Close Plots button
        closePlotsButton.disableProperty().bind(
                plottingService.plotsOpen.not());
        closePlotsButton.setOnAction(event -> plottingService.closeAllPlots());
        // Fires when the button turns from disabled to enabled, that is when plotsOpen becomes
        // true, and moves focus to the tab pane.
        closePlotsButton.disabledProperty().addListener((observable, oldValue, newValue) -> {
            if (oldValue && !newValue) tabPane.requestFocus();
        });
        
        // Disable 3D viewer when 3D is not supported
        if(!FxUtils.isScene3DSupported()) {
        	// Only the robot viewer button is disabled when the platform lacks 3D scene support.
        	viewHrdfBtn.setDisable(true);
        }
    }

    @FXML
    public void viewHrdf(ActionEvent event) {
        // Common assets are loaded before the chooser opens, even if no file is then picked.
        Asset.loadCommonAssets();

        Window window = FxUtils.getEventWindow(event);

        File file;
        // A null result from the chooser ends the handler without further action.
        if ((file = fileChooser.openHrdfFile(window)) == null)
            return;

        try {
            // Any exception from reading the file or showing the robot is reported in an error
            // dialog over the same window.
            Robot robot = HrdfReader.readFile(file);
            plottingService.showRobot(window, robot, String.valueOf(file));
        } catch (Exception e) {
            RingCounter.showError(e, window);
        }
    }

    @FXML
    public void viewLogfile(ActionEvent event) {
        File file;
        if ((file = fileChooser.openLogFile(FxUtils.getEventWindow(event))) == null)
            return;

        FxmlView newView;
        // The detected log format picks the viewer; any other type reports an error naming the
        // absolute path and opens nothing.
        switch (LogType.detect(file)) {
            case Hebilog:
                newView = LogviewerView.create(file.getAbsolutePath());
                break;
            case Mapslog:
                newView = MapslogviewerView.create(file.getAbsolutePath());
                break;
            default:
                RingCounter.showError("Input is not a valid log file: " + file.getAbsolutePath(), FxUtils.getEventWindow(event));
                return;
        }

        // The view loads asynchronously; the callback builds a new window with the app icon,
        // titled with the file name, centres it over the invoking window and lets the close
        // shortcut hide it.
        newView.getViewAsync(parent -> {
            Stage stage = new Stage();
            stage.getIcons().add(ScopeIcon.ICON);
            stage.setTitle(file.getName());
            stage.setScene(new Scene(parent));
            FxUtils.showCentered(stage, FxUtils.getEventWindow(event));
            KeyShortcuts.runOnShortcutAndClose(stage, stage::hide);
        });
    }

    @FXML
    void convertLogfile(ActionEvent event) {

        // File chooser
        File file;
        if ((file = fileChooser.openLogFile(FxUtils.getEventWindow(event))) == null) {
            return;
        }

        // Open Dialog
        ConvertLogView dialog = ConvertLogView.create(file.getAbsolutePath());
        dialog.getViewAsync(parent -> {
            // The dialog helper shows the loaded view and is handed the presenter's close button.
            dialogHelper.showDialog(parent, dialog.getPresenter().getCloseButton());
        });

    }

    /**
     * Slider positions are base-10 logarithms of Hz: 1 Hz is 0, 10 Hz is 1, 100 Hz is 2; zero
     * gives negative infinity and negative input NaN, as Math.log10 defines.
     */
    public static double hzToSlider(double frequency) {
        return Math.log10(frequency);
    }

    /**
     * Converts as if feedback were enabled; used as the slider's value factory.
     */
    public static double sliderToHz(double sliderValue) {
        return sliderToHz(true, sliderValue);
    }

    /**
     * Returns 0 when disabled, whatever the slider position.
     */
    public static double sliderToHz(boolean enabled, double sliderValue) {
        return enabled ? sliderToHz0(sliderValue) : 0;
    }

    /**
     * Inverse of hzToSlider without the enabled check, e.g. 2.5 gives about 316.2 Hz.
     */
    private static double sliderToHz0(double sliderValue) {
        return Math.pow(10, sliderValue);
    }

    /**
     * Shared formatter for the slider's tick labels.
     */
    public static final StringConverter<Double> frequencylabelFormatter = new HzSliderConverter();

    /**
     * Start as NaN until initialize binds them to module feedback.
     */
    private final DoubleProperty posFbk = new SimpleDoubleProperty(Double.NaN);
    private final DoubleProperty velFbk = new SimpleDoubleProperty(Double.NaN);
    private final DoubleProperty effortFbk = new SimpleDoubleProperty(Double.NaN);

    // Enable/Disable all commands
    boolean commandsEnabled = false;

    @Inject AppState plottingService;
    @Inject Module module;
    @Inject LogRecorder loggingService;
    @Inject ChartProperties properties;
    @Inject CommandService commandService;
    final CommandBuffer command = new CommandBuffer();

    @Inject FileDialogs fileChooser;
    @Inject DialogHelper dialogHelper;

}
