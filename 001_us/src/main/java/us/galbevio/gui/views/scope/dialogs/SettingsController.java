/*
 * Backs the settings dialog by tying its controls to the shared AppSettings properties and to the
 * EthernetSelector that manages the network interface list. All wiring happens in initialize,
 * after FXML has injected the controls and the two services are present. The lookup frequency and
 * hardware acceleration settings are first copied into their controls and then bound to them, so
 * later edits in the dialog flow straight into the settings. Interface buttons forward to the
 * selector, and a manual address goes through a prompt and AddressParser first.
 */
package us.galbevio.gui.views.scope.dialogs;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXComboBox;
import com.jfoenix.controls.JFXSlider;
import com.jfoenix.controls.JFXToggleButton;

import java.net.InetAddress;
import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ToggleGroup;
import javafx.scene.text.Text;

import javax.inject.Inject;

import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.EthernetSelector;
import us.galbevio.gui.lib.ModuleContextMenus;
import us.galbevio.gui.lib.SliderBindings;
import us.galbevio.gui.views.scope.components.MonitoringController;

public class SettingsController {

    @FXML
    private ToggleGroup language;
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
    @FXML
    private JFXToggleButton disableHwAccelerationToggle;


    /**
     * The apply button is handed out as the button that closes the dialog.
     */
    public Button getCloseButton() {
        return applyBtn;
    }


    @Inject
    AppSettings properties;

    @Inject
    EthernetSelector interfaceChoiceService;


    @FXML
    void initialize() {
        refreshInterfacesBtn.setOnAction(event -> interfaceChoiceService.refreshInterfaces());
        // The selector fills and owns the combo box items, so refreshing, adding and removing all
        // go through it.
        interfaceChoiceService.initComboBox(interfaceChoiceBox);

        // Lookup Frequency
        infoFrequencySlider.setValue(MonitoringController.hzToSlider(properties.settingsLookupFrequency.get()));
        // Any earlier binding is dropped once the stored value has been read into the slider,
        // before the slider's own binding takes over below.
        properties.settingsLookupFrequency.unbind();

        // Hw Acceleration
        disableHwAccelerationToggle.setSelected(properties.disableHwAcceleration.get());
        properties.disableHwAcceleration.bind(disableHwAccelerationToggle.selectedProperty());

        // Handler
        final DoubleBinding binding = Bindings.createDoubleBinding(() -> MonitoringController.sliderToHz(infoFrequencySlider.getValue()), infoFrequencySlider.valueProperty());
        properties.settingsLookupFrequency.bind(binding);
        infoFrequencyLabel.textProperty().bind(binding.asString("%.1f Hz"));
        infoFrequencySlider.setLabelFormatter(MonitoringController.frequencylabelFormatter);
        SliderBindings.bindValueFormat(infoFrequencySlider, MonitoringController::sliderToHz);
        // Manual entry is always allowed here, and converts both ways so a typed frequency lands
        // on the matching slider position.
        SliderBindings.bindManualEntry(infoFrequencySlider, new SimpleBooleanProperty(true), infoFrequencyTarget, MonitoringController::hzToSlider, MonitoringController::sliderToHz);


        removeInterfaceBtn.setOnAction(event -> interfaceChoiceService.removeSelectedInterface());
        // A cancelled prompt does nothing; the text is trimmed first, and a parse or add failure
        // is shown as an error alert instead of changing the list.
        addInterfaceBtn.setOnAction(event -> {
            final Optional<String> address = ModuleContextMenus.promptText("Interface Address (IPv4)", "10.11.12.13", addInterfaceBtn.getScene().getWindow());
            if (address.isPresent()) {
                try {
                    final InetAddress parsed = AddressParser.parse(address.get().trim());
                    interfaceChoiceService.addInterface(parsed);
                } catch (Exception e) {
                    Alerts.showError(e);
                }
            }
        });

    }

}
