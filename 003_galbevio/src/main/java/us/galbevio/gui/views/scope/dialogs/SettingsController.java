/*
 * Wires the settings dialog once FXML has injected its controls. initialize() ties each control to
 * a value held in properties or in a service, and installs the button actions. Most settings
 * follow one order: copy the stored value into the control, then bind the stored property to the
 * control, so later edits flow from control to store. Sliders go through derived bindings, one
 * mapping position to Hz and one mapping position to an integer ratio. Platform checks decide
 * whether the updater and shell buttons are wired or hidden, and getCloseButton hands applyBtn to
 * the hosting dialog.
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
import us.galbevio.gui.lib.asu;
import us.galbevio.gui.lib.asv;
import us.galbevio.gui.lib.atg;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.ModuleContextMenus;
import us.galbevio.gui.lib.Module;
import us.galbevio.gui.lib.ayh;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.azz;
import us.galbevio.gui.lib.EthernetSelector;
import us.galbevio.gui.lib.LookupService;
import us.galbevio.gui.lib.ChartFactory;
import us.galbevio.gui.lib.ChartDirectoryManager;
import us.galbevio.gui.lib.bgl;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.bhe;
import us.galbevio.gui.lib.AssetDownloadCache;
import us.galbevio.gui.lib.bhp;
import us.galbevio.gui.views.scope.assets.AssetCache;
import us.galbevio.gui.views.scope.components.MonitoringController;

public class SettingsController {

    @FXML
    private Parent root;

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
    private ComboBox<bhe> themeChoiceBox;
    @FXML
    private Button refreshInterfacesBtn, addInterfaceBtn, removeInterfaceBtn, applyBtn;
    @FXML
    private ToggleButton disableHwAccelerationToggle, combineChartsToggle, plotErrorAbsToggle, showPlotGridToggle, showInfoToggle;
    @FXML
    private Button setCustomChartDirBtn, resetCustomChartDirBtn, bootloaderBtn, inspectorBtn, checkUpdatesBtn, clearAssetCacheBtn, macAddToShellBtn;
    @FXML
    private Pane macOptionPane;

    @Inject
    ayh properties;

    @Inject
    EthernetSelector interfaceChoiceService;

    @Inject
    ChartDirectoryManager customChartDirectory;

    @Inject
    azz notificationService;

    @Inject
    AssetDownloadCache downloadCache;

    @Inject
    LookupService lookupService;

    @FXML
    void initialize() {
        bhp.e(root);

        /*
         * Themes
         */
        themeChoiceBox.getItems().setAll(bhe.values());
        // The stored theme is selected before d_2 is bound to the selection. Binding first would
        // overwrite the stored theme with whatever the empty selection holds.
        themeChoiceBox.getSelectionModel().select(properties.a());
        properties.d_2.bind(themeChoiceBox.getSelectionModel().selectedItemProperty());

        /*
         * Interface choice settings
         */
        refreshInterfacesBtn.setOnAction(event -> interfaceChoiceService.refreshInterfaces());
        interfaceChoiceService.initComboBox(interfaceChoiceBox);

        /*
         * Feature toggles
         */
        infoFrequencySlider.setValue(MonitoringController.hzToSlider(properties.a_2.get()));
        properties.a_2.unbind();
        // Each toggle follows the same rule: take the stored value first, then bind the store to
        // the toggle. While bound, the store can only change through the toggle.
        disableHwAccelerationToggle.setSelected(((BooleanProperty) properties.d).get());
        ((BooleanProperty) properties.d).bind(disableHwAccelerationToggle.selectedProperty());
        showInfoToggle.setSelected(((BooleanProperty) properties.b).get());
        ((BooleanProperty) properties.b).bind(showInfoToggle.selectedProperty());
        combineChartsToggle.setSelected(((BooleanProperty) properties.a).get());
        ((BooleanProperty) properties.a).bind(combineChartsToggle.selectedProperty());
        plotErrorAbsToggle.setSelected(((BooleanProperty) properties.f).get());
        ((BooleanProperty) properties.f).bind(plotErrorAbsToggle.selectedProperty());
        showPlotGridToggle.setSelected(((BooleanProperty) properties.e).get());
        ((BooleanProperty) properties.e).bind(showPlotGridToggle.selectedProperty());

        /*
         * Info frequency slider
         */
        final DoubleBinding infoFrequencyBinding = Bindings.createDoubleBinding(() -> {
            return MonitoringController.sliderToHz(infoFrequencySlider.getValue());
        }, infoFrequencySlider.valueProperty());
        properties.a_2.bind(infoFrequencyBinding);
        infoFrequencyLabel.textProperty().bind(infoFrequencyBinding.asString("%.1f Hz"));
        infoFrequencySlider.setLabelFormatter(MonitoringController.frequencylabelFormatter);
        SliderUtil.setValueLabelFactory(infoFrequencySlider, MonitoringController::sliderToHz);
        // The target button gets both directions of the same slider-to-Hz mapping used above.
        SliderUtil.setupTargetButton(infoFrequencySlider, new SimpleBooleanProperty(true), infoFrequencyTarget, MonitoringController::hzToSlider, MonitoringController::sliderToHz);

        /*
         * Broadcast ratio slider
         */
        broadcastRatioSlider.setValue(properties.c.get());
        // The value is clamped to at least 1, then truncated: a slider value of 0.4 gives 1, and
        // 3.7 gives 3, which the label shows as "1 / 3".
        final IntegerBinding ratioBinding = Bindings.createIntegerBinding(() -> (int) Math.max(1, broadcastRatioSlider.getValue()), broadcastRatioSlider.valueProperty());
        properties.c.bind(ratioBinding);
        broadcastRatioLabel.textProperty().bind(ratioBinding.asString("1 / %d"));
        broadcastRatioSlider.setValueFactory(valueFactory -> ratioBinding.asString("%d"));
        // Identity conversions are used because slider units already equal the ratio.
        SliderUtil.setupTargetButton(broadcastRatioSlider, new SimpleBooleanProperty(true), broadcastRatioTarget, d -> d, d -> d);

        /*
         * Remove interface button
         */
        removeInterfaceBtn.setOnAction(none -> interfaceChoiceService.removeSelectedInterface());

        /*
         * Add interface button
         */
        addInterfaceBtn.setOnAction(event -> {
            final Optional<String> interfaceInput = ModuleContextMenus.a(
                    "Interface Address (IPv4)", "10.11.12.13", addInterfaceBtn.getScene().getWindow());
            // When the prompt returns no text, nothing is added.
            if (interfaceInput.isPresent()) {
                try {
                    // The port default of 16665 is used by AddressParser.a; a bad or blank entry throws and
                    // is reported rather than added.
                    final InetSocketAddress ipAddress = AddressParser.a(interfaceInput.get().trim(), 16665);
                    interfaceChoiceService.addInterface(ipAddress);
                } catch (Exception e) {
                    Alerts.e(e);
                }
            }
        });

        /*
         * Custom Charts Directory
         */
        setCustomChartDirBtn.textProperty().bind(customChartDirectory.selectedDirectoryProperty().asString());
        // The chooser opens at the current directory. showDialog returns null on cancel, which
        // Optional.ofNullable drops, so only a chosen folder is stored, made absolute.
        setCustomChartDirBtn.setOnAction(event -> {
            final DirectoryChooser directoryChooser = new DirectoryChooser();
            directoryChooser.setTitle("Select directory");
            directoryChooser.setInitialDirectory(customChartDirectory.getSelectedDirectory().toFile());
            Optional.ofNullable(directoryChooser.showDialog(FxUtils.a(event)))
                    .map(File::toPath)
                    .map(Path::toAbsolutePath)
                    .ifPresent(customChartDirectory::setSelectedDirectory);
        });

        // Passing null resets the selection; the button text follows through its binding.
        resetCustomChartDirBtn.setOnAction(event -> customChartDirectory.setSelectedDirectory(null));

        /*
         * Asset Cache
         */
        clearAssetCacheBtn.setOnAction(FxUtils.a(clearAssetCacheBtn.disableProperty(), event -> {
            try {
                // Clear cache
                AssetCache.clear();
                final Path cacheFolder = downloadCache.h;
                if (Files.exists(cacheFolder)) {
                    Files.walkFileTree(cacheFolder, new asu());
                    // If the folder survives the walk, this is raised as an IOException so
                    // notificationService reports a failure instead of the confirmation showing.
                    if (Files.exists(cacheFolder))
                        throw new IOException("Target path was not deleted");
                }

                // Show confirmation
                Alerts.b("Cleared cached assets.", FxUtils.a(event));
            } catch (IOException io) {
                notificationService.f(io);
            }
        }));

        /*
         * Inspector button
         */
        inspectorBtn.setOnAction(event -> {
            // When the user declines, the method returns before anything is launched.
            if (!Alerts.a_2("Do you want to launch the Inspector app?", FxUtils.a(event)))
                return;
            try {
                Inspector.b();
            } catch (IOException e) {
                Alerts.a(e, FxUtils.a(event));
            }
        });

        /*
         * Bootloader
         */
        bootloaderBtn.setOnAction(event -> {
            // The same confirm-then-launch pattern as the Inspector button, with a stronger
            // warning. An IOException goes to an error alert instead of propagating.
            if (!Alerts.a_2(
                    "This hidden button opens an internal Bootloader utility. Incorrect usage may lead to " +
                            "bricking your devices in a way that will not be covered by warranty. Do you want to proceed?",
                    FxUtils.a(event)))
                return;
            try {
                Bootloader.a();
            } catch (IOException e) {
                Alerts.a(e, FxUtils.a(event));
            }
        });


        /*
         * Check for updates button (hidden if updater is unavailable)
         */
        if (bgl.isAvailable()) {
            final bgl softwareUpdater = new bgl();
            // The disabled state and the label both follow softwareUpdater.M, so while it is true
            // the button is disabled and reads "Working ...".
            checkUpdatesBtn.disableProperty().bind(softwareUpdater.M);
            checkUpdatesBtn.setOnAction((event) -> {
                // move focus away from the button
                checkUpdatesBtn.getParent().requestFocus();
                softwareUpdater.w(event);
            });
            checkUpdatesBtn.textProperty().bind(
                    Bindings.when(softwareUpdater.M)
                            .then("Working ...")
                            .otherwise("Check for updates"));
        } else if (!FxUtils.aU()) {
            FxUtils.b(checkUpdatesBtn);
        }

        /*
         * Mac add-to-shell button
         */
        if ((atg.aw() && asv.au() || FxUtils.aU())) {
            final BooleanProperty disable = macAddToShellBtn.disableProperty();
            macAddToShellBtn.setOnAction((event) -> {
                // The button is disabled before the asynchronous call and re-enabled in its
                // callback, which blocks a second run while one is pending.
                disable.set(true);
                FxUtils.a(asv::a_2,
                        result -> {
                            disable.set(false);
                            final Window window = FxUtils.a(event);
                            // result.aL chooses Alerts.b or Alerts.a; both get result.S and the
                            // event's window.
                            if (result.aL)
                                Alerts.b(result.S, window);
                            else
                                Alerts.a(result.S, window);
                        });
            });
            // Matching checkUpdatesBtn's height keeps the two buttons the same height.
            macAddToShellBtn.prefHeightProperty().bind(checkUpdatesBtn.heightProperty());
        } else {
            FxUtils.b(macOptionPane);
        }


        /*
         * Button to show RTT chart
         */
        plotInfoRttBtn.setOnAction(none -> {
            // Each click builds a new chart in a new window. It holds the a_6 dataset of each
            // device registered at that moment, so devices added later do not appear in an already
            // open chart.
            final XYChart chart = ChartFactory.a(0, 5, "ms");
            for (final Module d : lookupService.getRegistry().getDeviceList())
                chart.getDatasets().add(d.a_6);
            FxUtils.a(chart);
            final Stage stage = new Stage();
            stage.setScene(new Scene(chart));
            FxUtils.b(stage);
        });

    }

    /**
     * The hosting dialog gets applyBtn under this name, so the apply button also serves as the
     * close button.
     */
    public Button getCloseButton() {
        return applyBtn;
    }

}
