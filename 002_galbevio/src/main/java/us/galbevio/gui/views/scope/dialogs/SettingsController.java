/*
 * Wires the settings dialog's controls to shared AppSettings properties and services in a single
 * initialize pass. Each toggle is first set from its stored value, and then the setting is bound
 * to the toggle. The info frequency slider works on its own scale, which MonitoringController
 * helpers convert to and from hertz. The derived hertz value feeds both the setting and the label.
 * Buttons manage Ethernet interfaces and the chart directory, and they relaunch into the Inspector
 * or Bootloader tools after a confirmation.
 */
package us.galbevio.gui.views.scope.dialogs;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXSlider;
import com.jfoenix.controls.JFXToggleButton;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleGroup;
import javafx.scene.text.Text;
import javafx.stage.DirectoryChooser;

import javax.inject.Inject;

import us.galbevio.gui.Bootloader;
import us.galbevio.gui.Inspector;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.ModuleContextMenus;
import us.galbevio.gui.lib.SliderHelper;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.EthernetSelector;
import us.galbevio.gui.lib.ChartDirectoryManager;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.views.scope.components.MonitoringController;

/**
 * Settings dialog; most toggles are bound one-way into AppSettings, so changes apply immediately
 * rather than on apply.
 */
public class SettingsController {

    @FXML
    private Parent root;
    @FXML
    private ToggleGroup language;

    // Communication
    @FXML
    private JFXButton infoFrequencyTarget;
    @FXML
    private Text infoFrequencyLabel;
    @FXML
    private JFXSlider infoFrequencySlider;

    @FXML
    private JFXComboBox<String> interfaceChoiceBox;
    @FXML
    private JFXButton refreshInterfacesBtn;
    @FXML
    private JFXButton addInterfaceBtn;
    @FXML
    private JFXButton removeInterfaceBtn;
    @FXML
    private JFXButton applyBtn;

    // Performance
    @FXML
    private JFXToggleButton disableHwAccelerationToggle;
    @FXML
    private JFXToggleButton combineChartsToggle;

    @FXML
    private JFXToggleButton plotErrorAbsToggle;

    // Plot Utils
    @FXML
    private JFXToggleButton showPlotGridToggle;

    @FXML
    private JFXToggleButton showInfoToggle;

    // Directories
    @FXML
    private JFXButton setCustomChartDirBtn;
    @FXML
    private JFXButton resetCustomChartDirBtn;

    // Internal
    @FXML
    private JFXButton bootloaderBtn;
    @FXML
    private JFXButton inspectorBtn;

    @Inject
    AppSettings properties;
    @Inject
    EthernetSelector interfaceChoiceService;
    @Inject
    ChartDirectoryManager customChartDirectory;

    @FXML
    void initialize() {

        // Theme
        FxUtils.styleTooltips(root);

        // Interface choice
        refreshInterfacesBtn.setOnAction((e) -> interfaceChoiceService.refreshInterfaces());
        // The selector fills and manages the combo box itself; the refresh button above only asks
        // it to refresh.
        interfaceChoiceService.initComboBox(interfaceChoiceBox);

        // Info frequency
        infoFrequencySlider.setValue(MonitoringController.hzToSlider(properties.settingsLookupFrequency.get()));
        // Any existing binding is dropped only after the current value has been read into the
        // slider. The setting is bound again further down, this time to this dialog's slider.
        properties.settingsLookupFrequency.unbind();

        // Performance
        disableHwAccelerationToggle.setSelected(properties.disableHwAcceleration.get());
        // The order matters. Setting the toggle before binding keeps the stored value. Binding
        // first would overwrite the setting at once with the toggle's default state. The same
        // pattern repeats for each toggle below.
        properties.disableHwAcceleration.bind(disableHwAccelerationToggle.selectedProperty());
        showInfoToggle.setSelected(properties.showType.get());
        properties.showType.bind(showInfoToggle.selectedProperty());
        combineChartsToggle.setSelected(properties.combineCharts.get());
        properties.combineCharts.bind(combineChartsToggle.selectedProperty());
        plotErrorAbsToggle.setSelected(properties.plotErrorAbs.get());
        properties.plotErrorAbs.bind(plotErrorAbsToggle.selectedProperty());
        showPlotGridToggle.setSelected(properties.showPlotGrid.get());
        properties.showPlotGrid.bind(showPlotGridToggle.selectedProperty());

        // Recomputed on every slider move. The slider value goes through sliderToHz into both the
        // setting and the label, and the label shows one decimal, so 12.34 Hz reads as 12.3 Hz.
        DoubleBinding infoFrequencyHz = Bindings.createDoubleBinding(
                () -> MonitoringController.sliderToHz(infoFrequencySlider.getValue()), infoFrequencySlider.valueProperty());
        properties.settingsLookupFrequency.bind(infoFrequencyHz);
        infoFrequencyLabel.textProperty().bind(infoFrequencyHz.asString("%.1f Hz"));

        infoFrequencySlider.setLabelFormatter(MonitoringController.frequencylabelFormatter);
        // The value factory and the edit dialog get the same hzToSlider/sliderToHz pair, so a
        // typed hertz value maps back to a slider position consistently.
        SliderHelper.bindValueFactory(infoFrequencySlider, MonitoringController::sliderToHz);
        SliderHelper.bindEditDialog(infoFrequencySlider, new SimpleBooleanProperty(true), infoFrequencyTarget,
                MonitoringController::hzToSlider, MonitoringController::sliderToHz);

        // Bind button handling
        removeInterfaceBtn.setOnAction((e) -> interfaceChoiceService.removeSelectedInterface());
        // Prompts with a sample address as the default text. A cancelled prompt does nothing, and
        // any parse or add failure is shown in an error dialog instead of propagating out of the
        // handler.
        addInterfaceBtn.setOnAction((e) -> {
            Optional<String> address = ModuleContextMenus.promptText("Interface Address (IPv4)",
                    "10.11.12.13", addInterfaceBtn.getScene().getWindow());
            if (address.isPresent()) {
                try {
                    // Input is trimmed first; the lookup sends to the module port of each interface.
                    InetAddress newInetAddress = AddressParser.parse(address.get().trim());
                    interfaceChoiceService.addInterface(newInetAddress);
                } catch (Exception ex) {
                    RingCounter.showError(ex);
                }
            }
        });

        // Custom chart directory
        setCustomChartDirBtn.textProperty().bind(customChartDirectory.selectedDirectoryProperty().asString());
        // The button label follows the selected directory through the binding above, and the
        // chooser opens at that same directory. A cancelled chooser returns null, which the
        // Optional turns into no change. A chosen directory is stored as an absolute path.
        setCustomChartDirBtn.setOnAction(e -> {
            DirectoryChooser dirChooser = new DirectoryChooser();
            dirChooser.setTitle("Select directory");
            dirChooser.setInitialDirectory(customChartDirectory.getSelectedDirectory().toFile());
            Optional.ofNullable(dirChooser.showDialog(FxUtils.getEventWindow(e)))
                    .map(File::toPath)
                    .map(Path::toAbsolutePath)
                    .ifPresent(customChartDirectory::setSelectedDirectory);
        });
        // Passes null to the manager to clear the custom directory; the label updates through the
        // binding.
        resetCustomChartDirBtn.setOnAction(e -> customChartDirectory.setSelectedDirectory(null));

        // Inspector button
        inspectorBtn.setOnAction(e -> {
            // Declining returns before any relaunch is attempted. An IOException from the relaunch
            // is shown against the same window.
            if (!RingCounter.confirm("Do you want to launch the Inspector app?", FxUtils.getEventWindow(e)))
                return;
            try {
                Inspector.relaunchWithInputArgs();
            } catch (IOException ioException) {
                RingCounter.showError(ioException, FxUtils.getEventWindow(e));
            }
        });

        // Hidden bootloader button
        bootloaderBtn.setOnAction((e) -> {
            // Same confirm-then-relaunch pattern as the Inspector button, with a stronger warning
            // because this tool can write to devices.
            boolean launchBootloader = RingCounter.confirm(
                    "This hidden button opens an internal Bootloader utility. " +
                            "Incorrect usage may lead to bricking your devices in a way" +
                            " that will not be covered by warranty. Do you want to proceed?",
                    FxUtils.getEventWindow(e));
            if (!launchBootloader)
                return;
            try {
                Bootloader.relaunchWithOptions();
            } catch (IOException ioException) {
                RingCounter.showError(ioException, FxUtils.getEventWindow(e));
            }
        });
    }

    /**
     * The caller uses this button to close the dialog. The toggles and the frequency are already
     * bound live, so closing has nothing left to commit for them.
     */
    public Button getCloseButton() {
        return applyBtn;
    }

}
