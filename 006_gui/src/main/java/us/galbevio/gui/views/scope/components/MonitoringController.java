/*
 * Runs the scope monitoring toolbar. It maps the time-range selection to the plotting service and
 * turns a logarithmic frequency slider into the plotting service's sampling frequency. It also
 * swaps the start and stop logging buttons and offers clear-commands and close-plots actions, plus
 * file actions for HRDF files and log files. initialize must run after injection, because it reads
 * the stored time range, the focused module and the plotting, logging and command services. The
 * static hzToSlider and sliderToHz methods convert between slider positions and hertz, and they
 * also feed the slider's labels and its target button.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXSlider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToggleButton;
import javafx.scene.text.Text;
import javafx.stage.Window;
import javafx.util.StringConverter;

import javax.inject.Inject;

import us.galbevio.gui.controls.SliderUtil;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.CommandQueue;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ControlStrategy;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.DialogHelper;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.FileLoader;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.HzSliderConverter;
import us.galbevio.gui.lib.LoggingService;
import us.galbevio.gui.lib.PlottingService;
import us.galbevio.gui.views.scope.assets.Asset;
import us.galbevio.gui.views.scope.dialogs.convertlog.ConvertLogView;

public class MonitoringController {

    @FXML private Text fbkFrequencyLabel;

    @FXML private Button fbkFrequencyTarget;

    @FXML private JFXSlider fbkFrequencySlider;

    @FXML private ToggleButton fbkFrequencyEnabledCheckbox;

    @FXML private Button startLogButton;

    @FXML private Button stopLogButton;

    @FXML private ComboBox<String> timeRangeSelector;

    @FXML private TabPane tabPane;

    @FXML private Button clearCommandsButton;

    @FXML private Button closePlotsButton;

    @FXML private Tab customTab;

    @FXML private Button viewHrdfBtn;

    @FXML private Button viewLogBtn;

    @FXML private Button convertLogBtn;

    /**
     * A single static formatter shared by every instance, used for the frequency slider's tick
     * labels.
     */
    public static final StringConverter<Double> frequencylabelFormatter = new HzSliderConverter();

    /**
     * These start as NaN so that readers see no value until initialize binds them to the module's
     * feedback.
     */
    private final DoubleProperty posFbk = new SimpleDoubleProperty(Double.NaN);
    private final DoubleProperty velFbk = new SimpleDoubleProperty(Double.NaN);
    private final DoubleProperty effortFbk = new SimpleDoubleProperty(Double.NaN);

    boolean commandsEnabled = false;

    // Injects
    @Inject
    PlottingService plottingService;
    @Inject
    FocusedModule module;
    @Inject
    DeviceSelection moduleSelector;
    @Inject
    LoggingService loggingService;
    @Inject
    AppProperties properties;
    @Inject
    CommandService commandService;
    @Inject
    FileChooserHelper fileChooser;

    @Inject
    DialogHelper dialogHelper;

    @Inject
    FileLoader hebiFileLoader;

    final CommandQueue command = new CommandQueue();

    @FXML
    void initialize() {
        // Time range
        timeRangeSelector.getSelectionModel().select(properties.timeRange.get());
        properties.timeRange.bind(timeRangeSelector.getSelectionModel().selectedItemProperty());
        // Matches by prefix, so item text beginning with 60, 30, 10 or 5 sets that many seconds;
        // any other text, or no selection, resets the plotting range.
        ChangeListener<String> changeListener = (observable, oldValue, newValue) -> {
            if (newValue != null) {
                if (newValue.startsWith("60")) {
                    plottingService.setTimeRange(TimeUnit.SECONDS, 60);
                } else if (newValue.startsWith("30")) {
                    plottingService.setTimeRange(TimeUnit.SECONDS, 30);
                } else if (newValue.startsWith("10")) {
                    plottingService.setTimeRange(TimeUnit.SECONDS, 10);
                } else if (newValue.startsWith("5")) {
                    plottingService.setTimeRange(TimeUnit.SECONDS, 5);
                } else {
                    plottingService.resetTimeRange();
                }
            } else {
                // No selection
                plottingService.resetTimeRange();
            }
        };
        // A listener fires only on later changes, so it is called once by hand to apply the
        // initial selection; it ignores the null observable and old value.
        changeListener.changed(null, null, timeRangeSelector.getSelectionModel().getSelectedItem());
        timeRangeSelector.getSelectionModel().selectedItemProperty().addListener(changeListener);

        //Feedback frequency slider
        DoubleBinding frequencyBinding = Bindings.createDoubleBinding(
                () -> sliderToHz(
                        fbkFrequencyEnabledCheckbox.isSelected(),
                        fbkFrequencySlider.getValue()),
                fbkFrequencyEnabledCheckbox.selectedProperty(),
                fbkFrequencySlider.valueProperty()
        );
        fbkFrequencySlider.disableProperty().bind(fbkFrequencyEnabledCheckbox.selectedProperty().not());
        fbkFrequencyLabel.textProperty().bind(frequencyBinding.asString("%.1f Hz"));
        fbkFrequencySlider.setLabelFormatter(frequencylabelFormatter);
        // Value labels use the one-argument sliderToHz, which treats the slider as enabled, so the
        // label shows the slider's Hz even while the toggle is off.
        SliderUtil.setValueLabelFactory(fbkFrequencySlider, MonitoringController::sliderToHz);

        // The two converters passed here are inverses: hzToSlider(100) is 2 and sliderToHz0(2) is
        // 100.
        SliderUtil.setupTargetButton(
                fbkFrequencySlider,
                fbkFrequencyEnabledCheckbox.selectedProperty(),
                fbkFrequencyTarget,
                MonitoringController::hzToSlider,
                MonitoringController::sliderToHz0);
        // The default rate is 100 Hz, which is slider position 2. It is set before the plotting
        // service is bound, so the bound value already reflects it.
        fbkFrequencySlider.setValue(hzToSlider(100));
        plottingService.samplingFrequency.bind(frequencyBinding);

        //Logging
        BooleanBinding connectedBinding = module.getInfo().packetCount.greaterThan(0);
        startLogButton.disableProperty().bind(connectedBinding.not().or(loggingService.loggingActive));
        // Focus is moved to the parent because the clicked button is hidden and disabled once
        // loggingActive flips.
        startLogButton.setOnAction(event -> {
            loggingService.startLogging(event);
            startLogButton.getParent().requestFocus();
        });
        stopLogButton.disableProperty().bind(loggingService.loggingActive.not());
        stopLogButton.setOnAction(event -> {
            loggingService.stopLogging(event);
            stopLogButton.getParent().requestFocus();
        });
        // Exactly one of the two logging buttons is visible at a time. Because managed follows
        // visible, the hidden one takes no layout space and the visible one occupies the same
        // slot.
        startLogButton.visibleProperty().bind(loggingService.loggingActive.not());
        startLogButton.managedProperty().bind(startLogButton.visibleProperty());
        stopLogButton.visibleProperty().bind(startLogButton.visibleProperty().not());
        stopLogButton.managedProperty().bind(stopLogButton.visibleProperty());

        // Double NaN bindings
        posFbk.bind(module.getFeedback().positionFeedback);
        velFbk.bind(module.getFeedback().velocityFeedback);
        ReadOnlyObjectProperty<ControlStrategy> controlStrategy = module.getGains().controlStrategy;
        // Effort feedback reads as NaN while the control strategy is DIRECT_PWM. The binding
        // depends on both the strategy and the effort feedback, so it updates when either changes.
        effortFbk.bind(Bindings.createDoubleBinding(
                () -> module.getGains().getControlStrategy() == ControlStrategy.DIRECT_PWM
                        ? Double.NaN : module.getFeedback().effortFeedback.get(),
                controlStrategy, module.getFeedback().effortFeedback));

        //Close plots and clear commands on group panel
        clearCommandsButton.disableProperty().bind(module.getEmptyProperty());
        // Commands are cleared for every address in the device selection, while the button's
        // disabled state follows the focused module's empty property.
        clearCommandsButton.setOnAction(event -> commandService.clearCommands(moduleSelector.getSelectedAddresses()));
        closePlotsButton.disableProperty().bind(plottingService.plotsOpen.not());
        closePlotsButton.setOnAction(event -> plottingService.closeAllPlots());
        closePlotsButton.disabledProperty().addListener((observable, oldValue, newValue) -> {
            if (oldValue && !newValue) tabPane.requestFocus();
        }); // move the focus to the tab pane when the button becomes enabled

        // This is checked once at startup; the HRDF button is set disabled rather than bound, so
        // it keeps this state.
        if (!FxUtil.isHrdfSupported()) {
            viewHrdfBtn.setDisable(true);
        }

    }

    @FXML
    public void viewHrdf(ActionEvent event) {
        // Common assets are loaded before the chooser opens. Cancelling the chooser yields null
        // and ends the action without loading anything.
        Asset.loadCommonAssets();
        Window window = FxUtil.getWindow(event);
        File file = fileChooser.chooseHrdfFile(window);
        if (file == null)
            return;
        hebiFileLoader.loadHrdfFile(window, file);
    }

    @FXML
    public void viewLogfile(ActionEvent event) {
        Window window = FxUtil.getWindow(event);
        File file = fileChooser.chooseLogFile(window);
        if (file == null)
            return;
        // Uses the static FileLoader method, whereas viewHrdf goes through the injected loader
        // instance.
        FileLoader.loadLogFile(window, file);
    }

    @FXML
    void convertLogfile(ActionEvent event) {
        File logFile = fileChooser.chooseLogFile(FxUtil.getWindow(event));
        if (logFile == null) {
            return;
        }

        // Open the dialog to convert the file
        var view = new ConvertLogView(logFile);
        // The dialog view is built asynchronously; once its root is ready, it is shown with the
        // presenter's close button passed to the dialog helper.
        view.getViewAsync(root -> {
            dialogHelper.showDialog(root, view.getPresenter().getCloseButton());
        });

    }

    /**
     * Inverse of sliderToHz0: 100 Hz maps to 2 and 1000 Hz to 3. Per Math.log10, 0 Hz gives
     * negative infinity and a negative input gives NaN.
     */
    public static double hzToSlider(double value) {
        return Math.log10(value);
    }

    public static double sliderToHz(double value) {
        return sliderToHz(true, value);
    }

    /**
     * A disabled slider reads as 0 Hz whatever its position, which is what the frequency label and
     * the sampling binding show when the toggle is off.
     */
    public static double sliderToHz(boolean enabled, double value) {
        if (enabled)
            return sliderToHz0(value);
        else
            return 0;
    }

    private static double sliderToHz0(double value) {
        return Math.pow(10, value);
    }

}
