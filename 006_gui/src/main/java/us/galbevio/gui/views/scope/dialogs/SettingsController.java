/*
 * Controller for the settings dialog. Its initialize method wires each control to a value in
 * AppProperties, mostly by reading the stored value into the control and then binding the property
 * to the control, so later edits flow back. It also sets up actions for managing network
 * interfaces, choosing or resetting the chart directory, clearing cached assets, launching the
 * inspector and bootloader tools, checking for updates, installing a shell command on Mac, and
 * plotting data of registered devices. Some controls are hidden depending on platform, update
 * availability or test mode, and getCloseButton hands the apply button to the surrounding dialog.
 */
package us.galbevio.gui.views.scope.dialogs;

import com.jfoenix.controls.JFXSlider;

import io.fair_acc.chartfx.XYChart;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.binding.IntegerBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Pane;
import javafx.scene.text.Text;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.Bootloader;
import us.galbevio.gui.Inspector;
import us.galbevio.gui.controls.SliderUtil;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.AssetDownloadCache;
import us.galbevio.gui.lib.ChartDirectoryManager;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.DeleteFileVisitor;
import us.galbevio.gui.lib.DeviceHandle;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.HomeDir;
import us.galbevio.gui.lib.InputDialogs;
import us.galbevio.gui.lib.InterfaceChoiceService;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.OsUtil;
import us.galbevio.gui.lib.PaneFocus;
import us.galbevio.gui.lib.Theme;
import us.galbevio.gui.lib.UpdateChecker;
import us.galbevio.gui.views.scope.assets.AssetCache;
import us.galbevio.gui.views.scope.components.MonitoringController;

public class SettingsController {

    @FXML
    private Parent root;

    /* General options */

    @FXML
    private Button plotInfoRttBtn;

    @FXML
    private ToggleGroup language;

    @FXML
    private Button infoFrequencyTarget;

    @FXML
    private Text infoFrequencyLabel;

    @FXML
    private JFXSlider infoFrequencySlider;

    @FXML
    private Button broadcastRatioTarget;

    @FXML
    private Text broadcastRatioLabel;

    @FXML
    private JFXSlider broadcastRatioSlider;

    @FXML
    private ComboBox<String> interfaceChoiceBox;

    @FXML
    private ComboBox<Theme> themeChoiceBox;

    @FXML
    private Button refreshInterfacesBtn;

    @FXML
    private Button addInterfaceBtn;

    @FXML
    private Button removeInterfaceBtn;

    @FXML
    private Button applyBtn;

    /* Toggles */

    @FXML
    private ToggleButton disableHwAccelerationToggle;

    @FXML
    private ToggleButton combineChartsToggle;

    @FXML
    private ToggleButton plotErrorAbsToggle;

    @FXML
    private ToggleButton showPlotGridToggle;

    @FXML
    private ToggleButton showInfoToggle;

    /* Files */

    @FXML
    private Button setCustomChartDirBtn;

    @FXML
    private Button resetCustomChartDirBtn;

    @FXML
    private Button bootloaderBtn;

    @FXML
    private Button inspectorBtn;

    /* Actions */

    @FXML
    private Button checkUpdatesBtn;

    @FXML
    private Button clearAssetCacheBtn;

    @FXML
    private Button macAddToShellBtn;

    @FXML
    private Pane macOptionPane;

    @FXML
    void initialize() {

        PaneFocus.install(root);

        // Theme Choicebox
        themeChoiceBox.getItems().setAll(Theme.values());
        // The stored theme is selected before the binding, so the property keeps its value instead
        // of taking the box's empty initial selection.
        themeChoiceBox.getSelectionModel().select(properties.getTheme());
        properties.theme.bind(themeChoiceBox.getSelectionModel().selectedItemProperty());

        // Interface ComboBox
        refreshInterfacesBtn.setOnAction(event -> interfaceChoiceService.refreshInterfaces());
        interfaceChoiceService.initComboBox(interfaceChoiceBox);

        // Toggle buttons
        infoFrequencySlider.setValue(MonitoringController.hzToSlider(properties.infoFrequency.get()));
        // The slider was just given the stored frequency converted from Hz into slider units by
        // hzToSlider; the property is bound again further down through freqBinding.
        properties.infoFrequency.unbind();

        // Each toggle follows the same pattern: take the stored value first, then bind the
        // property to the toggle's selected state.
        disableHwAccelerationToggle.setSelected(properties.disableHwAcceleration.get());
        properties.disableHwAcceleration.bind(disableHwAccelerationToggle.selectedProperty());

        showInfoToggle.setSelected(properties.showInfo.get());
        properties.showInfo.bind(showInfoToggle.selectedProperty());

        combineChartsToggle.setSelected(properties.combineCharts.get());
        properties.combineCharts.bind(combineChartsToggle.selectedProperty());

        plotErrorAbsToggle.setSelected(properties.plotErrorAbs.get());
        properties.plotErrorAbs.bind(plotErrorAbsToggle.selectedProperty());

        showPlotGridToggle.setSelected(properties.showPlotGrid.get());
        properties.showPlotGrid.bind(showPlotGridToggle.selectedProperty());

        // Feedback info frequency
        DoubleBinding freqBinding = Bindings.createDoubleBinding(
                () -> MonitoringController.sliderToHz(infoFrequencySlider.getValue()),
                infoFrequencySlider.valueProperty());
        // The property stores Hz, not slider units: sliderToHz converts every slider move before
        // it reaches the property.
        properties.infoFrequency.bind(freqBinding);
        // Formats with one decimal, so a frequency of 12.34 reads "12.3 Hz".
        infoFrequencyLabel.textProperty().bind(freqBinding.asString("%.1f Hz"));
        infoFrequencySlider.setLabelFormatter(MonitoringController.frequencylabelFormatter);
        SliderUtil.setValueLabelFactory(infoFrequencySlider, MonitoringController::sliderToHz);
        SliderUtil.setupTargetButton(infoFrequencySlider, new SimpleBooleanProperty(true),
                infoFrequencyTarget,
                MonitoringController::hzToSlider,
                MonitoringController::sliderToHz);

        // Broadcast ratio
        broadcastRatioSlider.setValue(properties.broadcastRatio.get());
        // The slider value is truncated to an integer and kept at least 1, so 0.4 becomes 1 and
        // 3.7 becomes 3, shown as "1 / 3".
        IntegerBinding broadcastRatioBinding = Bindings.createIntegerBinding(
                () -> (int) Math.max(1, broadcastRatioSlider.getValue()),
                broadcastRatioSlider.valueProperty());
        properties.broadcastRatio.bind(broadcastRatioBinding);
        broadcastRatioLabel.textProperty().bind(broadcastRatioBinding.asString("1 / %d"));
        // The value shown on the slider uses the same clamped integer, so it always matches the
        // label.
        broadcastRatioSlider.setValueFactory(slider -> broadcastRatioBinding.asString("%d"));
        // Identity conversions, because the slider value is the ratio itself rather than a scaled
        // form of it.
        SliderUtil.setupTargetButton(broadcastRatioSlider,
                new SimpleBooleanProperty(true), broadcastRatioTarget,
                d -> d, d -> d);

        // Interface manager
        removeInterfaceBtn.setOnAction(event -> interfaceChoiceService.removeSelectedInterface());
        addInterfaceBtn.setOnAction(event -> {
            Optional<String> result = InputDialogs.showTextInput(
                    "Interface Address (IPv4)",
                    "10.11.12.13",
                    addInterfaceBtn.getScene().getWindow());
            result.ifPresent(userInput -> {
                try {
                    String host = userInput.trim();
                    int port = 16665;
                    // Any exception while parsing or adding the address, such as malformed input,
                    // is caught below and shown in an error dialog instead of escaping the
                    // handler.
                    InetSocketAddress address = AddressParser.parse(host, port);
                    interfaceChoiceService.addInterface(address);
                } catch (Exception e) {
                    AlertUtil.showError(e);
                }
            });
        });

        // Combined chart assets
        setCustomChartDirBtn.textProperty().bind(customChartDirectory.selectedDirectoryProperty().asString());
        setCustomChartDirBtn.setOnAction(event -> {
            DirectoryChooser directoryChooser = new DirectoryChooser();
            directoryChooser.setTitle("Select directory");
            directoryChooser.setInitialDirectory(customChartDirectory.getSelectedDirectory().toFile());
            // showDialog returns null when the user cancels, so the Optional turns a cancel into a
            // no-op; a chosen directory is stored as an absolute path.
            Optional.ofNullable(directoryChooser.showDialog(FxUtil.getWindow(event)))
                    .map(File::toPath)
                    .map(Path::toAbsolutePath)
                    .ifPresent(customChartDirectory::setSelectedDirectory);
        });
        resetCustomChartDirBtn.setOnAction(event -> {
            customChartDirectory.setSelectedDirectory(null);
        });

        // Clear cached assets
        clearAssetCacheBtn.setOnAction(FxUtil.guardHandler(clearAssetCacheBtn.disableProperty(), event -> {
            try {
                // The AssetCache is cleared before the disk cache, so it is emptied even if
                // deleting the directory fails afterwards.
                AssetCache.clear();
                Path cacheDirectory = downloadCache.cacheDirectory;
                if (Files.exists(cacheDirectory)) {
                    // The directory is checked again after the walk, and if it still exists an
                    // IOException is raised and goes to the notification service; the success
                    // message appears only when the directory is gone or never existed.
                    Files.walkFileTree(cacheDirectory, new DeleteFileVisitor());
                    if (Files.exists(cacheDirectory))
                        throw new IOException("Target path was not deleted");
                }
                AlertUtil.showInfo("Cleared cached assets.", FxUtil.getWindow(event));
            } catch (IOException e) {
                notificationService.notifyError(e);
            }
        }));

        inspectorBtn.setOnAction(event -> {
            // Need to make sure user is not accidentally starting another app
            if (!AlertUtil.confirm("Do you want to launch the Inspector app?", FxUtil.getWindow(event)))
                return;
            try {
                // A failure to start the inspector is shown in an error dialog owned by the
                // button's window.
                Inspector.createInspectorSupplier();
            } catch (IOException e) {
                AlertUtil.showError(e, FxUtil.getWindow(event));
            }
        });

        bootloaderBtn.setOnAction(event -> {
            // Need to make sure user is not accidentally starting another app
            if (!AlertUtil.confirm("This hidden button opens an internal Bootloader utility. " +
                            "Incorrect usage may lead to bricking your devices in a way that will not be " +
                            "covered by warranty. Do you want to proceed?",
                    FxUtil.getWindow(event)))
                return;
            try {
                // As with the inspector, an IOException while starting the bootloader tool is
                // reported in an error dialog instead of propagating.
                Bootloader.createBootloaderSupplier();
            } catch (IOException e) {
                AlertUtil.showError(e, FxUtil.getWindow(event));
            }
        });

        // Hide update button if not available
        if (UpdateChecker.isAvailable()) {
            // One checker serves this dialog; while it works, the button is disabled and its label
            // switches to "Working ...".
            UpdateChecker updateChecker = new UpdateChecker();
            checkUpdatesBtn.disableProperty().bind(updateChecker.workingProperty);
            checkUpdatesBtn.setOnAction(event -> {
                // Focus moves to the parent before the check starts, since the button becomes
                // disabled while the checker runs.
                checkUpdatesBtn.getParent().requestFocus();
                updateChecker.checkForUpdates(event);
            });
            checkUpdatesBtn.textProperty().bind(Bindings
                    .when(updateChecker.workingProperty)
                    .then("Working ...")
                    .otherwise("Check for updates"));
        } else {
            // In test mode the button stays visible even when update checks are unavailable.
            if (!FxUtil.isTestMode()) FxUtil.hide(checkUpdatesBtn);
        }

        // Add to shell profile
        if ((OsUtil.isMac() && HomeDir.canInstallShellCommand()) || FxUtil.isTestMode()) {
            // The button is disabled while addToShell runs in the background and re-enabled in the
            // result callback, which shows the returned message as info or as an error depending
            // on isSuccess.
            BooleanProperty disableProperty = macAddToShellBtn.disableProperty();
            macAddToShellBtn.setOnAction(event -> {
                disableProperty.set(true);
                FxUtil.runInBackground(
                        HomeDir::addToShell,
                        result -> {
                            disableProperty.set(false);
                            Window window = FxUtil.getWindow(event);
                            if (result.isSuccess)
                                AlertUtil.showInfo(result.message, window);
                            else
                                AlertUtil.showError(result.message, window);
                        });
            });
            // Matches the height of the update button.
            macAddToShellBtn.prefHeightProperty().bind(checkUpdatesBtn.heightProperty());
        } else {
            // On other platforms, or when the shell command cannot be installed, the whole Mac
            // option pane is hidden.
            FxUtil.hide(macOptionPane);
        }

        plotInfoRttBtn.setOnAction(event -> {
            // Create
            XYChart chart = ChartFactory.createChart(0, 5, "ms");
            // The device list is read when the button is clicked, and each registered device's
            // dataset goes into one chart shown in a new window.
            for (DeviceHandle device : lookupService.getRegistry().getDeviceList()) {
                chart.getDatasets().add(device.dataset);
            }
            FxUtil.styleChart(chart);

            Stage stage = new Stage();
            stage.setScene(new Scene(chart));
            FxUtil.show(stage);
        });

    }

    /**
     * The apply button serves as the close button of the surrounding dialog.
     */
    public Button getCloseButton() {
        return applyBtn;
    }

    @Inject
    AppProperties properties;

    @Inject
    InterfaceChoiceService interfaceChoiceService;

    @Inject
    ChartDirectoryManager customChartDirectory;

    @Inject
    NotificationService notificationService;

    /**
     * Its cacheDirectory is deleted recursively by the clear-cache action.
     */
    @Inject
    AssetDownloadCache downloadCache;

    @Inject
    LookupService lookupService;
}
