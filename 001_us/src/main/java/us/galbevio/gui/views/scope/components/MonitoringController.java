/*
 * Wires the monitoring panel's controls to injected services when FXML calls initialize, so those
 * injected fields must already be set by then. The time-range combo box sets the plotting
 * service's update period and drives the stored preference. A log-scale slider plus an on/off
 * toggle gives a feedback frequency in Hz that the plotting service follows. Start and stop
 * buttons drive the data logger, and three properties mirror the module's position, velocity and
 * effort feedback. Two action handlers open a user-picked log file, either in a viewer window or
 * in a conversion dialog.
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
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.inject.Inject;

import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.Check;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.CommandSender;
import us.galbevio.gui.lib.ChartWindowManager;
import us.galbevio.gui.lib.ControlStrategy2;
import us.galbevio.gui.lib.DataLogger;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.FrequencySliderConverter;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.SliderBindings;
import us.galbevio.gui.views.logviewer.LogviewerView;
import us.galbevio.gui.views.scope.dialogs.convertlog.ConvertLogView;

/**
 * {@link MonitoringController} provides an interface for
 * visualizing feedback with high frequency and plotting
 * the data using interactive, scrolling line charts.
 */
public class MonitoringController {

    /*< Feedback Frequency Controls >*/

    @FXML
    private Text fbkFrequencyLabel;

    /**
     * Given to SliderBindings.bindManualEntry together with the slider and the toggle's selected
     * state, so typed Hz values go through hzToSlider before they reach the slider.
     */
    @FXML
    private JFXButton fbkFrequencyTarget;

    @FXML
    private JFXSlider fbkFrequencySlider;

    @FXML
    private JFXToggleButton fbkFrequencyEnabledCheckbox;

    /*< Data Logging Controls >*/

    @FXML
    private JFXButton startLogButton;

    @FXML
    private JFXButton stopLogButton;

    /*< Plot Controls >*/

    @FXML
    private JFXComboBox<String> timeRangeSelector;

    @FXML
    private TabPane tabPane;

    @FXML
    private JFXButton closePlotsButton;

    @FXML
    private Tab customTab;

    @FXML
    private JFXButton viewLogBtn;

    @FXML
    private JFXButton convertLogBtn;

    /**
     * Formats the slider's tick labels; the slider holds log10 of the frequency, so this converter
     * is what turns that back into readable values.
     */
    public static final StringConverter<Double> frequencylabelFormatter = new FrequencySliderConverter();

    /**
     * Each starts as NaN and only gets values once initialize binds it to the module's feedback.
     */
    private final DoubleProperty posFbk = new SimpleDoubleProperty(Double.NaN);

    private final DoubleProperty velFbk = new SimpleDoubleProperty(Double.NaN);

    /**
     * Bound in initialize to the module's effort feedback, except that it reads NaN while the
     * control strategy is DIRECT_PWM.
     */
    private final DoubleProperty effortFbk = new SimpleDoubleProperty(Double.NaN);

    boolean commandsEnabled = false;

    @FXML
    void initialize() {

        // Set Time Range Preference
        timeRangeSelector.getSelectionModel().select(appSettings.plotTimeRange.get());
        // The stored preference is selected first, and only then is the setting bound, so the
        // saved value shows before the binding takes over. From here on the setting follows the
        // combo box, and JavaFX rejects a direct set on a bound property.
        appSettings.plotTimeRange.bind(timeRangeSelector.getSelectionModel().selectedItemProperty());

        // Apply the selected time range to the plots
        ChangeListener<String> timeRangeListener = (value, oldValue, newValue) -> {
            // A null selection falls to the else branch and clears the period, so the plots run
            // without a time window.
            if(newValue != null) {
                // Matching is on the item's leading digits: an item starting with "30" gives a
                // 30-second period. Text that matches none of the prefixes clears the period.
                if(newValue.startsWith("60")) {
                    plottingService.setUpdatePeriod(TimeUnit.SECONDS, 60);
                } else if(newValue.startsWith("30")) {
                    plottingService.setUpdatePeriod(TimeUnit.SECONDS, 30);
                } else if(newValue.startsWith("10")) {
                    plottingService.setUpdatePeriod(TimeUnit.SECONDS, 10);
                } else if(newValue.startsWith("5")) {
                    plottingService.setUpdatePeriod(TimeUnit.SECONDS, 5);
                } else {
                    plottingService.clearUpdatePeriod();
                }
            } else {
                plottingService.clearUpdatePeriod();
            }
        };
        // Runs the listener once by hand with the current item, because adding a listener does not
        // fire it for the value that is already selected.
        timeRangeListener.changed(null, null, timeRangeSelector.getSelectionModel().getSelectedItem());
        timeRangeSelector.getSelectionModel().selectedItemProperty().addListener(timeRangeListener);

        /*
         * Feedback frequency control
         */
        {

            // Frequency in Hz from the checkbox and the slider
            final DoubleBinding fbkFrequencyInHz = Bindings.createDoubleBinding(
                    () -> sliderToHz(fbkFrequencyEnabledCheckbox.isSelected(), fbkFrequencySlider.getValue()),
                    fbkFrequencyEnabledCheckbox.selectedProperty(), fbkFrequencySlider.valueProperty());

            // Disable the slider when the checkbox is unchecked
            fbkFrequencySlider.disableProperty().bind(fbkFrequencyEnabledCheckbox.selectedProperty().not());

            // Display the current frequency in the label
            fbkFrequencyLabel.textProperty().bind(fbkFrequencyInHz.asString("%.1f Hz"));
            // The slider works in log10 units: 2 means 100 Hz and 3 means 1000 Hz. The formatter
            // and the two conversions below translate between these units and Hz.
            fbkFrequencySlider.setLabelFormatter(frequencylabelFormatter);
            // Uses the gated sliderToHz. With the toggle off, the label therefore reads 0.0 Hz
            // whatever the slider position.
            SliderBindings.bindValueFormat(fbkFrequencySlider, MonitoringController::sliderToHz);
            // The ungated sliderToHz0 is passed here, so converting a typed entry does not depend
            // on the toggle's state.
            SliderBindings.bindManualEntry(fbkFrequencySlider, fbkFrequencyEnabledCheckbox.selectedProperty(), fbkFrequencyTarget,
                    MonitoringController::hzToSlider, MonitoringController::sliderToHz0);

            // Set default
            fbkFrequencySlider.setValue(hzToSlider(100)); // Hz

            // Use the current frequency for aggregated plotting service
            plottingService.frequency.bind(fbkFrequencyInHz);

        }

        /*
         * Data Logging Controls
         */
        {

            // Disable unless there is an open connection
            final BooleanBinding hasConnection = module.getEmptyProperty().not();
            // Start stays disabled while no module is connected, and also while a session is
            // already logging, so only one session can run at a time.
            startLogButton.disableProperty().bind(hasConnection.not().or(loggingService.isLogging));
            // Focus moves to the parent because this button is hidden as soon as isLogging turns
            // true.
            startLogButton.setOnAction(event -> {
                loggingService.startLogging(event);
                startLogButton.getParent().requestFocus();
            });

            stopLogButton.disableProperty().bind(loggingService.isLogging.not());
            stopLogButton.setOnAction(event -> {
                // Stopping only makes sense while logging; the visibility bindings below hide this
                // button in every other state.
                Check.checkState(loggingService.isLogging.get(), "Not logging");
                try {
                    // The finally block clears the task and the logging flag even if showing the
                    // finished file throws, so the start button always comes back.
                    Alerts.showFinishedFile(Check.checkNotNull(loggingService.loggingTask, "no task define").get(),
                            FxUtils.getEventWindow(event));
                } finally {
                    loggingService.loggingTask = null;
                    loggingService.isLogging.set(false);
                }
                // Focus moves to the parent because the stop button hides once isLogging is false.
                stopLogButton.getParent().requestFocus();
            });

            // Show one or the other, rather than have two options
            startLogButton.visibleProperty().bind(loggingService.isLogging.not());
            // Binding managed to visible means the hidden button takes no layout space, so the two
            // buttons swap in place.
            startLogButton.managedProperty().bind(startLogButton.visibleProperty());
            // Stop is visible exactly when start is hidden, so only one of the two shows at any
            // moment.
            stopLogButton.visibleProperty().bind(startLogButton.visibleProperty().not());
            stopLogButton.managedProperty().bind(stopLogButton.visibleProperty());

        }

        /*
         * Feedback data for plotting
         */
        {

            // Position and velocity follow the module feedback directly, with no extra conditions.
            posFbk.bind(module.getFeedback().position);
            velFbk.bind(module.getFeedback().velocity);
            effortFbk.bind(
                    Bindings.createDoubleBinding(() -> {
                        // Control strategy is one of the binding's dependencies, so switching to
                        // or from DIRECT_PWM recomputes the value. Under DIRECT_PWM the effort
                        // plot gets NaN instead of a reading.
                        if (module.getGains().getControlStrategy() == ControlStrategy2.DIRECT_PWM) {
                            return Double.NaN;
                        }
                        return module.getFeedback().effort.get();
                    }, module.getGains().controlStrategy, module.getFeedback().effort)
            );

        }

        /*
         * Plotting Controls
         */
        {

            // Disable if there are no plots
            closePlotsButton.disableProperty().bind(plottingService.hasWindows.not());
            // Disabled whenever the plotting service has no open windows.
            closePlotsButton.setOnAction((event) -> plottingService.closeAll());

            // Move focus to the tab pane when the button gets enabled again
            closePlotsButton.disabledProperty().addListener((value, oldValue, newValue) -> {
                // Only the change from disabled to enabled moves focus to the tab pane. Disabling
                // the button does not.
                if(oldValue && !newValue)
                    tabPane.requestFocus();
            });

            // Remove the custom tab and the log viewer button if custom charts are not enabled
            if(!MonitoringCustomController.isEnabled()) {
                // Without a custom chart directory, both the custom tab and the log viewer button
                // are removed. The cast expects the button's parent to be a Pane.
                tabPane.getTabs().remove(customTab);
                ((Pane)viewLogBtn.getParent()).getChildren().remove(viewLogBtn);
            }

        }

    }

    /**
     * Lets the user pick a log file, then loads a log viewer for it asynchronously. The callback
     * builds a Stage titled with the file name and centers it over the window that raised the
     * event.
     */
    @FXML
    public void viewLogfile(ActionEvent e) {

        // Get user selected file
        final File file = fileChooser.openLogFile(FxUtils.getEventWindow(e));
        // A cancelled file dialog returns null, and nothing else happens in that case.
        if (file == null)
            return;

        final LogviewerView view = LogviewerView.create(file.getAbsolutePath());
        view.getViewAsync(parent -> {
            Stage stage = new Stage();
            stage.setTitle(file.getName());
            stage.setScene(new Scene(parent));
            FxUtils.centerStageOn(stage, FxUtils.getEventWindow(e));
        });

    }

    /**
     * Lets the user pick a log file, then shows the conversion view for it in a dialog. The
     * presenter's close button is passed so the dialog can be closed from that view.
     */
    @FXML
    void convertLogfile(ActionEvent e) {

        // Get user selected file
        final File file = fileChooser.openLogFile(FxUtils.getEventWindow(e));
        if (file == null)
            return;

        final ConvertLogView view = ConvertLogView.create(file.getAbsolutePath());
        view.getViewAsync(parent -> {
            // Runs when the view finishes loading asynchronously.
            dialogHelper.showDialog(parent, view.getPresenter().getCloseButton());
        });

    }

    /**
     * Converts Hz to slider units with log10, so 100 Hz becomes 2. An input of 0 Hz gives negative
     * infinity.
     */
    public static double hzToSlider(double in) {
        return Math.log10(in);
    }

    /**
     * Same as the two-argument form with the toggle treated as on.
     */
    public static double sliderToHz(double in) {
        return sliderToHz(true, in);
    }

    /**
     * When the feedback toggle is off, the result is 0 Hz whatever the slider position;
     * plottingService.frequency follows this value.
     */
    public static double sliderToHz(boolean enabled, double in) {
        return enabled ? sliderToHz0(in) : 0;
    }

    /**
     * Computes 10 raised to the slider value, the inverse of hzToSlider: 2 gives 100 Hz and 2.5
     * gives about 316.2 Hz.
     */
    private static double sliderToHz0(double in) {
        return Math.pow(10, in);
    }

    /**
     * The injected services are read inside initialize, so they must be set before FXML calls it.
     */
    @Inject
    ChartWindowManager plottingService;

    @Inject
    ModuleState module;

    @Inject
    DataLogger loggingService;

    @Inject
    AppSettings appSettings;

    @Inject
    CommandSender commandService;
    final CommandBuilder command = new CommandBuilder();

    @Inject
    FileDialogs fileChooser;

    @Inject
    DialogHelper dialogHelper;

}
