/*
 * Binds the dashboard's widgets to the observable state of the current module and wires its
 * buttons to device commands and application relaunches. FXML fills the widget fields and the
 * @Inject fields supply module state, command service, selection, settings and file dialogs;
 * initialize then sets up every binding and handler. After that, the display updates only through
 * property changes, with no further calls into this class. Device commands are built in one reused
 * CommandBuilder and sent to the addresses in the current module selection.
 */
package us.galbevio.gui.views.scope.components;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXToggleButton;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.Imitation;
import us.galbevio.gui.StreamViewer;
import us.galbevio.gui.ImageCache;
import us.galbevio.gui.lib.LockState;
import us.galbevio.gui.lib.MstopState;
import us.galbevio.gui.lib.TemperatureState;
import us.galbevio.gui.lib.CommandBuilder;
import us.galbevio.gui.lib.NodeType;
import us.galbevio.gui.lib.NodeStateBindings;
import us.galbevio.gui.lib.SimpleActuatorFeedbackProperty;
import us.galbevio.gui.lib.ActuatorStateFeedbackProperty;
import us.galbevio.gui.lib.FirmwareInfoProperty;
import us.galbevio.gui.lib.HardwareInfoProperty;
import us.galbevio.gui.lib.SimpleDeviceState;
import us.galbevio.gui.lib.SimpleLedFeedbackProperty;
import us.galbevio.gui.lib.SimpleNetworkInfoProperty;
import us.galbevio.gui.lib.AppSettings;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.CommandService;
import us.galbevio.gui.lib.ModuleSelection;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.FileDialogs;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.Ipv4Addresses;
import us.galbevio.gui.lib.MacAddresses;
import us.galbevio.gui.lib.DeviceIds;

public class DashboardController {

    @FXML
    private Parent statusContainer;

    @FXML
    private Circle modeStateLed;

    @FXML
    private TextField modeState;

    @FXML
    private Circle lockedStateLed;

    @FXML
    private TextField lockedState;

    @FXML
    private Circle tempStateLed;

    @FXML
    private TextField tempState;

    @FXML
    private Circle mstopStateLed;

    @FXML
    private TextField mstopState;

    @FXML
    private Circle rgbStateLed;

    @FXML
    private TextField rgbState;

    @FXML
    private JFXButton deviceDialogBtn;

    @FXML
    private TextField ambientTemp;

    @FXML
    private TextField windingTemp;

    @FXML
    private ImageView hardwareImage;

    @FXML
    private TextField hwType;

    @FXML
    private Text hwRevText;

    @FXML
    private TextField hwRevision;

    @FXML
    private TextField hwSerial;

    @FXML
    private TextField fwType;

    @FXML
    private Text fwRevText;

    @FXML
    private TextField fwRevision;

    @FXML
    private TextField eceType;

    @FXML
    private Text eceRevText;

    @FXML
    private TextField eceRevision;

    @FXML
    private TextField hwIdentifier;

    @FXML
    private TextField ethMacAddress;

    @FXML
    private FontAwesomeIconView setIpDialogBtn;

    @FXML
    private TextField ethIpAddress;

    @FXML
    private TextField ethNetmask;

    @FXML
    private TextField subAddress;

    @FXML
    private TextField deviceAddress;

    @FXML
    private JFXButton setLedBtn;

    @FXML
    private JFXButton clearLedBtn;

    @FXML
    private JFXButton resetBtn;

    @FXML
    private JFXToggleButton showParamsToggle;

    @FXML
    private Parent deviceParams;

    @FXML
    private DeviceParams deviceParamsController;

    @FXML
    private JFXButton imitateDevicesBtn;

    @FXML
    private JFXButton viewStreamBtn;

    /**
     * A single builder is shared by all button handlers, so each handler must get it through cmd()
     * and send it before another handler asks for it.
     */
    private final CommandBuilder cmd = new CommandBuilder();
    /**
     * Clears the shared builder before handing it out, so a reset or LED command never carries
     * parts of an earlier click's command.
     */
    private CommandBuilder cmd() {
        cmd.clear();
        return cmd;
    }

    @Inject
    ModuleState module;

    @Inject
    CommandService cmdSrvc;

    @Inject
    ModuleSelection moduleSelector;

    @Inject
    AppSettings properties;

    @Inject
    FileDialogs fileChooser;

    @FXML
    void initialize() {

        // Devices
        final SimpleDeviceState info = module.getInfo();
        final FirmwareInfoProperty firmware = module.getFirmware();
        final HardwareInfoProperty hardware = module.getHardware();
        final SimpleNetworkInfoProperty ethernet = module.getEthernet();
        final SimpleActuatorFeedbackProperty actuatorFeedback = info.actuator;
        final ActuatorStateFeedbackProperty actuatorState = info.actuatorState;
        final SimpleLedFeedbackProperty ledFeedback = info.led;

        // Module State
        modeState.textProperty().bind(module.getState().asString());
        // The mode text and LED are shown only while the module state is non-empty; the LED
        // follows the text field's visibility rather than binding the property again.
        modeState.visibleProperty().bind(module.getEmptyProperty().not());
        modeStateLed.visibleProperty().bind(modeState.visibleProperty());
        NodeStateBindings.bindNodeType(modeStateLed, module.getState());

        // Lock State
        lockedState.textProperty().bind(actuatorState.commandLockState.asString());
        // Each actuator status pair (lock, temperature, motion stop) hides its text and LED while
        // the reported state is Unknown, and the LED's look comes from the matching
        // NodeStateBindings method.
        lockedState.visibleProperty().bind(actuatorState.commandLockState.isNotEqualTo(LockState.Unknown));
        lockedStateLed.visibleProperty().bind(lockedState.visibleProperty());
        NodeStateBindings.bindLockState(lockedStateLed, actuatorState.commandLockState);

        // Temperature Status
        tempState.textProperty().bind(actuatorState.temperatureState.asString());
        tempState.visibleProperty().bind(actuatorState.temperatureState.isNotEqualTo(TemperatureState.Unknown));
        tempStateLed.visibleProperty().bind(tempState.visibleProperty());
        NodeStateBindings.bindDriveState(tempStateLed, actuatorState.temperatureState);

        // Trigger State
        mstopState.textProperty().bind(actuatorState.motionStopState.asString());
        mstopState.visibleProperty().bind(actuatorState.motionStopState.isNotEqualTo(MstopState.Unknown));
        mstopStateLed.visibleProperty().bind(mstopState.visibleProperty());
        NodeStateBindings.bindTriggerState(mstopStateLed, actuatorState.motionStopState);

        // Led State
        rgbState.visibleProperty().bind(ledFeedback.enabled);
        rgbStateLed.visibleProperty().bind(ledFeedback.enabled);
        // Recomputes on any change to the four listed properties. When the LED is disabled it is
        // transparent; otherwise Color.rgb takes 0–255 per channel, so red 255, green 0, blue 0
        // gives pure red, and values outside that range throw.
        final ObjectBinding<Color> ledColorBinding = Bindings.createObjectBinding(() -> {
            if (!ledFeedback.enabled.get()) return Color.TRANSPARENT;
            return Color.rgb(
                    ledFeedback.red.get(),
                    ledFeedback.green.get(),
                    ledFeedback.blue.get());
        }, ledFeedback.enabled, ledFeedback.red, ledFeedback.blue, ledFeedback.green);
        rgbStateLed.fillProperty().bind(ledColorBinding);

        // Temperature Values
        ambientTemp.textProperty().bind(actuatorFeedback.ambientTemperature.asString("%.0f°C"));
        ambientTemp.visibleProperty().bind(actuatorFeedback.ambientTemperatureNotNaN);
        windingTemp.textProperty().bind(actuatorFeedback.windingTemperature.asString("%.0f°C"));
        windingTemp.visibleProperty().bind(actuatorFeedback.windingTemperatureNotNaN);

        // Disable module-dependent components when module connection is lost
        statusContainer.disableProperty().bind(module.getState().isEqualTo(NodeType.Stale));
        NodeStateBindings.bindNodeType(lockedStateLed, module.getState());
        NodeStateBindings.bindNodeType(tempStateLed, module.getState());
        NodeStateBindings.bindNodeType(mstopStateLed, module.getState());

        // Determine module image
        hardwareImage.imageProperty().bind(ImageCache.imageBinding(module.getHardware().mechanicalType));

        // Hardware Description
        hwType.textProperty().bind(hardware.mechanicalType);
        // Each hardware field is hidden while its string is empty, and each "rev" label follows
        // its revision field so a label never appears without a value.
        hwType.visibleProperty().bind(hardware.mechanicalType.isNotEmpty());
        hwRevision.textProperty().bind(hardware.mechanicalRevision);
        hwRevision.visibleProperty().bind(hardware.mechanicalRevision.isNotEmpty());
        hwRevText.visibleProperty().bind(hwRevision.visibleProperty());
        eceType.textProperty().bind(hardware.electricalType);
        eceType.visibleProperty().bind(hardware.electricalType.isNotEmpty());
        eceRevision.textProperty().bind(hardware.electricalRevision);
        eceRevision.visibleProperty().bind(hardware.electricalRevision.isNotEmpty());
        eceRevText.visibleProperty().bind(eceRevision.visibleProperty());
        hwSerial.textProperty().bind(hardware.serialNumber);
        hwSerial.visibleProperty().bind(hardware.serialNumber.isNotEmpty());

        // Firmware Description
        fwType.textProperty().bind(firmware.type);
        fwRevision.textProperty().bind(firmware.revision);
        fwRevision.visibleProperty().bind(firmware.revision.isNotEmpty());
        fwRevText.visibleProperty().bind(fwRevision.visibleProperty());

        // Ethernet Configuration Info
        ethMacAddress.visibleProperty().bind(ethernet.macAddress.isNotEqualTo(MacAddresses.BROADCAST));
        ethMacAddress.textProperty().bind(ethernet.macAddress.asString());
        ethIpAddress.visibleProperty().bind(ethernet.address.isNotEqualTo(Ipv4Addresses.anyAddress));
        ethNetmask.visibleProperty().bind(ethernet.subnetMask.isNotEqualTo(Ipv4Addresses.anyAddress));
        final ObjectBinding<String> ipBinding = Bindings.createObjectBinding(() -> {
            final String ip = ParseUtils.asString(ethernet.getAddress());
            switch (ethernet.getAddressMode()) {
                case DHCP:
                    return ip + " (DHCP)";
                case Static:
                    return ip + " (Static)";
                default:
                    return ip;
            }
        }, ethernet.address, ethernet.addressMode);
        ethIpAddress.textProperty().bind(ipBinding);
        ethNetmask.textProperty().bind(ParseUtils.asInet4Address(ethernet.subnetMask));

        // SubAddress / DeviceAddress
        subAddress.getParent().visibleProperty().bind(module.getSubAddress().isNotEqualTo(0));
        subAddress.textProperty().bind(module.getSubAddress().asString());
        // Returns an empty string when the device's socket address equals the module's own
        // Ethernet address, so the device address is shown only when it differs. The device
        // address value is dereferenced directly, so it must be non-null whenever this recomputes.
        final ObjectBinding<String> deviceAddressBinding = Bindings.createObjectBinding(() -> {
            final InetAddress myIp = ethernet.getAddress();
            final InetAddress deviceAddress = module.getDeviceAddress().get().socketAddress.getAddress();
            if (!deviceAddress.equals(myIp)) return ParseUtils.asString(deviceAddress);
            else return "";
        }, module.getDeviceAddress(), ethernet.address);
        // An empty binding result hides the container, and binding managed to visible makes the
        // hidden container take no layout space.
        deviceAddress.getParent().visibleProperty().bind(deviceAddressBinding.isNotEqualTo(""));
        deviceAddress.textProperty().bind(deviceAddressBinding);
        deviceAddress.getParent().managedProperty().bind(deviceAddress.getParent().visibleProperty());


        // Device identification
        hwIdentifier.textProperty().bind(info.senderId.asString());
        // An identifier equal to DeviceIds.ZERO counts as not yet reported and is hidden.
        hwIdentifier.visibleProperty().bind(info.senderId.isNotEqualTo(DeviceIds.ZERO));

        // Disable Controls if nothing is selected
        resetBtn.disableProperty().bind(moduleSelector.selectionEmpty());
        setLedBtn.disableProperty().bind(moduleSelector.selectionEmpty());
        clearLedBtn.disableProperty().bind(moduleSelector.selectionEmpty());

        // Utility buttons
        resetBtn.setOnAction(ev -> cmdSrvc.send(moduleSelector.getSelectedAddresses(), cmd().reset()));
        setLedBtn.setOnAction(ev -> {
            CommandBuilder command = cmd();
            command.commandView.setLedRed();
            cmdSrvc.send(moduleSelector.getSelectedAddresses(), command);
        });
        clearLedBtn.setOnAction(ev -> {
            CommandBuilder command = cmd();
            command.commandView.clearLed();
            cmdSrvc.send(moduleSelector.getSelectedAddresses(), command);
        });
        // Relaunches in imitation mode; if that throws IOException, the error is shown over this
        // button's window instead of being propagated out of the event handler.
        imitateDevicesBtn.setOnAction(ev -> {
            try {
                Imitation.relaunch();
            } catch (IOException e) {
                RingCounter.showError(e, imitateDevicesBtn.getScene().getWindow());
            }
        });

        viewStreamBtn.setOnAction(ev -> {
            // Retrieve file
            Window ownerWindow = FxUtils.getEventWindow(ev);
            // The "lastStreamChoiceDirectory" key makes the chooser open in the last used
            // directory and records the directory of a newly chosen file.
            FileChooser chooser = fileChooser.streamChooser;
            fileChooser.applyLastDirectory(chooser, "lastStreamChoiceDirectory");
            File file = fileChooser.rememberFile(chooser.showOpenDialog(ownerWindow), "lastStreamChoiceDirectory");
            // A null result means the dialog was cancelled, so nothing is relaunched.
            if (file == null) return;

            // Relaunch application
            try {
                // Relaunches with the chosen file's absolute path; on failure the error is shown
                // using the imitate button's window as the owner.
                StreamViewer.relaunchForFile(file.getAbsolutePath());
            } catch (IOException e) {
                RingCounter.showError(e, imitateDevicesBtn.getScene().getWindow());
            }
        });

        // Set initial state
        showParamsToggle.selectedProperty().set(properties.showDeviceParams.get());

        // Hidden side panels that can be toggled
        properties.showDeviceParams.bind(showParamsToggle.selectedProperty());
        deviceParams.visibleProperty().bind(showParamsToggle.selectedProperty());
        deviceParams.managedProperty().bind(deviceParams.visibleProperty());

    }

}
