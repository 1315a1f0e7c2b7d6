/*
 * Builds a status panel for one focused module by binding JavaFX controls to that module's
 * observable state, all wired once in initialize. FXML fills the control fields and the injector
 * supplies the module, selection, command service, properties and file-chooser helper. Status
 * texts and their LEDs hide while their state is Unknown or empty, and hardware, firmware and
 * network fields hide while their source is empty or equals an UNSET sentinel. Buttons queue
 * commands through the command service or open dialogs. The uptime text is recomputed each time
 * info.updated is invalidated.
 */
package us.galbevio.gui.views.scope.components;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconView;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.fxml.FXML;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.text.Text;
import javafx.stage.Window;

import javax.inject.Inject;

import us.galbevio.gui.Imitation;
import us.galbevio.gui.StreamViewer;
import us.galbevio.gui.Theme;
import us.galbevio.gui.controls.HBlock;
import us.galbevio.gui.controls.Observables;
import us.galbevio.gui.lib.CommandLockState;
import us.galbevio.gui.lib.DrivetrainState;
import us.galbevio.gui.lib.MstopState;
import us.galbevio.gui.lib.TempState;
import us.galbevio.gui.lib.CommandQueue;
import us.galbevio.gui.lib.ModuleState;
import us.galbevio.gui.lib.NodeStateBinder;
import us.galbevio.gui.lib.Feedback2;
import us.galbevio.gui.lib.HealthStatus;
import us.galbevio.gui.lib.SimpleFirmwareInfoProperty;
import us.galbevio.gui.lib.HardwareInfoProperty;
import us.galbevio.gui.lib.ModuleInfo;
import us.galbevio.gui.lib.LedFeedbackProperty;
import us.galbevio.gui.lib.NetworkInfoProperty;
import us.galbevio.gui.lib.AppProperties;
import us.galbevio.gui.lib.AlertUtil;
import us.galbevio.gui.lib.CommandService2;
import us.galbevio.gui.lib.DeviceSelection;
import us.galbevio.gui.lib.FocusedModule;
import us.galbevio.gui.lib.FileChooserHelper;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.AddressBindings;
import us.galbevio.gui.lib.UptimeTracker;
import us.galbevio.gui.lib.UnsetIpAddress;
import us.galbevio.gui.lib.UnsetMacAddress;
import us.galbevio.gui.lib.Addresses;

/**
 * Holds no state of its own beyond the injected references and the bindings made in initialize;
 * everything shown is derived from the focused module's properties.
 */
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
    private Circle drivetrainStateLed;
    @FXML
    private TextField drivetrainState;
    @FXML
    private Circle rgbStateLed;
    @FXML
    private TextField rgbState;

    @FXML
    private Button deviceDialogBtn;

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
    private TextField uptimeText;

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
    private Button setLedBtn;
    @FXML
    private Button clearLedBtn;
    @FXML
    private Button resetBtn;

    @FXML
    private ToggleButton showParamsToggle;
    @FXML
    private Parent deviceParams;
    @FXML
    private DeviceParams deviceParamsController;

    @FXML
    private Button imitateDevicesBtn;
    @FXML
    private Button viewStreamBtn;

    @FXML
    private HBlock deviceFaultContainer;
    @FXML
    private Text deviceFaultText;

    @FXML
    private HBlock deviceErrorContainer;
    @FXML
    private Text deviceNumErrors;
    @FXML
    private Button showErrorLogBtn;
    @FXML
    private Button clearErrorLogBtn;

    @FXML
    void initialize() {
        // Safe copies of input references
        final ModuleInfo info = module.getInfo();
        final SimpleFirmwareInfoProperty firmware = module.getFirmware();
        final HardwareInfoProperty hardware = module.getHardware();
        final NetworkInfoProperty ethernet = module.getEthernet();
        final Feedback2 feedback = info.feedback;
        final HealthStatus health = info.health;
        final LedFeedbackProperty led = info.led;

        // ---------------- main status ---------------- //

        modeState.textProperty().bind(module.getState().asString());
        // Each status LED copies its text field's visibility, so the text and its LED always
        // appear and disappear together.
        modeState.visibleProperty().bind(module.getEmptyProperty().not());
        modeStateLed.visibleProperty().bind(modeState.visibleProperty());
        NodeStateBinder.bindFirmwareState(modeStateLed, module.getState());

        lockedState.textProperty().bind(health.lockState.asString());
        // The lock, temperature, mstop and drivetrain rows all follow the same pattern: text shows
        // the enum name and is hidden while the value is the Unknown constant.
        lockedState.visibleProperty().bind(health.lockState.isNotEqualTo(CommandLockState.Unknown));
        lockedStateLed.visibleProperty().bind(lockedState.visibleProperty());
        NodeStateBinder.bindLockState(lockedStateLed, health.lockState);

        tempState.textProperty().bind(health.tempState.asString());
        tempState.visibleProperty().bind(health.tempState.isNotEqualTo(TempState.Unknown));
        tempStateLed.visibleProperty().bind(tempState.visibleProperty());
        NodeStateBinder.bindMotorState(tempStateLed, health.tempState);

        mstopState.textProperty().bind(health.mstopState.asString());
        mstopState.visibleProperty().bind(health.mstopState.isNotEqualTo(MstopState.Unknown));
        mstopStateLed.visibleProperty().bind(mstopState.visibleProperty());
        NodeStateBinder.bindTriggerState(mstopStateLed, health.mstopState);

        drivetrainState.textProperty().bind(health.drivetrainState.asString());
        drivetrainState.visibleProperty().bind(health.drivetrainState.isNotEqualTo(DrivetrainState.Unknown));
        drivetrainStateLed.visibleProperty().bind(drivetrainState.visibleProperty());
        NodeStateBinder.bindBoardState(drivetrainStateLed, health.drivetrainState);

        rgbState.visibleProperty().bind(led.enabled);
        rgbStateLed.visibleProperty().bind(led.enabled);
        // Listing enabled, red, blue and green as dependencies makes any single channel change
        // recompute the colour; for example, red 255, green 128 and blue 0 gives Color.rgb(255,
        // 128, 0), while a disabled LED gives a transparent fill whatever the channels hold.
        rgbStateLed.fillProperty().bind(Bindings.createObjectBinding(() -> {
            if (!led.enabled.get()) return Color.TRANSPARENT;
            return Color.rgb(led.red.get(), led.green.get(), led.blue.get());
        }, led.enabled, led.red, led.blue, led.green));

        // ---------------- sys ---------------- //

        deviceFaultText.textProperty().bind(module.getVerboseFaultDescription());
        // The fault block is shown only while the verbose fault description is non-empty.
        FxUtil.bindVisibility(deviceFaultContainer, deviceFaultText.textProperty().isNotEmpty());

        // The error block appears once errorCount exceeds zero; a count of 3 shows the text "3".
        FxUtil.bindVisibility(deviceErrorContainer, module.getInfo().errorCount.greaterThan(0));
        deviceNumErrors.textProperty().bind(module.getInfo().errorCount.asString());
        // createAction wraps the lambda so a button press queues a command whose root message sets
        // the error log's enabled flag to true.
        clearErrorLogBtn.setOnAction(cmdService.createAction(q -> q.getRootMessage().getErrorLog().setEnabled(true)));
        showErrorLogBtn.setOnAction(e -> {
            // The serial number is read at click time rather than bound, so the command string
            // always carries the serial current when the button is pressed.
            ModuleInfo info_ = module.getInfo();
            AlertUtil.showOutput("hebi-config internal errorlog -f 10 --serial-number " + info_.hardware.serialNumber.get(), FxUtil.windowOf(showErrorLogBtn));
        });

        // The "%.0f" format rounds to whole degrees, so 36.6 is shown as "37°C"; each temperature
        // is hidden while its availability flag is false.
        ambientTemp.textProperty().bind(feedback.ambientTemp.asString("%.0f°C"));
        ambientTemp.visibleProperty().bind(feedback.ambientAvailable);
        windingTemp.textProperty().bind(feedback.windingTemp.asString("%.0f°C"));
        windingTemp.visibleProperty().bind(feedback.windingAvailable);

        // While the module is Stale the whole status area is disabled, greying out its controls
        // without hiding their last values.
        statusContainer.disableProperty().bind(
                module.getState().isEqualTo(ModuleState.Stale));

        NodeStateBinder.bindFirmwareState(lockedStateLed, module.getState());
        NodeStateBinder.bindFirmwareState(tempStateLed, module.getState());
        NodeStateBinder.bindFirmwareState(mstopStateLed, module.getState());

        // ---------------- hardware stats ---------------- //

        hardwareImage.imageProperty().bind(
                Theme.imageBinding(module.getHardware().mechanicalType));

        hwType.textProperty().bind(hardware.mechanicalType);
        // Each hardware field hides while its string is empty, and the revision caption follows
        // its revision field.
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

        // uptime
        final UptimeTracker uptimeTracker = new UptimeTracker();
        // The lambda runs each time info.updated is invalidated, so the uptime text refreshes only
        // when new module info arrives.
        Observables.runOnInvalidate(
                () -> {
                    long micros = info.getUptimeMicros();
                    boolean changed;
                    // An unchanged raw value skips both the split and the text update.
                    if (uptimeTracker.lastMicros == micros) {
                        changed = false;
                    } else {
                        uptimeTracker.lastMicros = micros;

                        // split the uptime into days, hours, minutes and seconds
                        long days = TimeUnit.MICROSECONDS.toDays(micros);
                        long rest = micros - TimeUnit.DAYS.toMicros(days);
                        long hours = TimeUnit.MICROSECONDS.toHours(rest);
                        rest -= TimeUnit.HOURS.toMicros(hours);
                        long minutes = TimeUnit.MICROSECONDS.toMinutes(rest);
                        rest -= TimeUnit.MINUTES.toMicros(minutes);
                        long seconds = TimeUnit.MICROSECONDS.toSeconds(rest);

                        // A raw change inside the same second, such as 1,000,000 µs to 1,500,000
                        // µs, leaves every part at 1 s, so changed stays false and the field is
                        // not rewritten.
                        changed = uptimeTracker.days != days
                                || uptimeTracker.hours != hours
                                || uptimeTracker.minutes != minutes
                                || uptimeTracker.seconds != seconds;
                        uptimeTracker.days = days;
                        uptimeTracker.hours = hours;
                        uptimeTracker.minutes = minutes;
                        uptimeTracker.seconds = seconds;
                    }

                    if (changed) {
                        String text;
                        // A zero or negative uptime gives empty text, which hides the field
                        // through the visibility binding below.
                        if (uptimeTracker.lastMicros <= 0) {
                            text = "";
                        } else {
                            uptimeTracker.builder.setLength(0);
                            // Zero days, hours or minutes are skipped but seconds always print: 61
                            // s gives "1m 1s", and 3,600 s gives "1h 0s".
                            if (uptimeTracker.days > 0) uptimeTracker.builder.append(uptimeTracker.days).append("d ");
                            if (uptimeTracker.hours > 0) uptimeTracker.builder.append(uptimeTracker.hours).append("h ");
                            if (uptimeTracker.minutes > 0) uptimeTracker.builder.append(uptimeTracker.minutes).append("m ");
                            uptimeTracker.builder.append(uptimeTracker.seconds).append("s");
                            text = uptimeTracker.builder.toString();
                        }
                        uptimeText.setText(text);
                    }
                },
                info.updated);
        uptimeText.visibleProperty().bind(uptimeText.textProperty().isNotEmpty());

        // ---------------- firmware stats ---------------- //

        fwType.textProperty().bind(firmware.type);
        fwRevision.textProperty().bind(firmware.revision);
        fwRevision.visibleProperty().bind(firmware.revision.isNotEmpty());
        fwRevText.visibleProperty().bind(fwRevision.visibleProperty());

        // ---------------- network stats ---------------- //

        ethMacAddress.visibleProperty().bind(ethernet.macAddress.isNotEqualTo(UnsetMacAddress.UNSET));
        ethMacAddress.textProperty().bind(ethernet.macAddress.asString());

        ethIpAddress.visibleProperty().bind(ethernet.address.isNotEqualTo(UnsetIpAddress.UNSET));
        ethNetmask.visibleProperty().bind(ethernet.subnetMask.isNotEqualTo(UnsetIpAddress.UNSET));
        ethIpAddress.textProperty().bind(AddressBindings.ipText(ethernet));
        // The netmask text is "" while the mask is unset; otherwise ParseUtils.asInet4Address
        // converts the mask for display.
        ethNetmask.textProperty().bind(Bindings.when(ethernet.subnetMask.isNotEqualTo(UnsetIpAddress.UNSET))
                .then(ParseUtils.asInet4Address(ethernet.subnetMask))
                .otherwise(""));

        // Visibility is bound on the parent, so the whole sub-address row, not just the field,
        // hides when the sub-address is 0.
        subAddress.getParent().visibleProperty().bind(module.getSubAddress().isNotEqualTo(0));
        subAddress.textProperty().bind(module.getSubAddress().asString());

        // Returns the device's host address only when it differs from the Ethernet address; when
        // they are equal it returns "", which hides the row. The local deviceAddress shadows the
        // field of the same name inside the lambda.
        ObjectBinding<String> deviceAddressBinding = Bindings.createObjectBinding(
                () -> {
                    InetAddress ethAddress = ethernet.getAddress();
                    InetAddress deviceAddress = module.getDeviceAddress().get().hostAddress.getAddress();
                    if (!deviceAddress.equals(ethAddress)) return ParseUtils.asString(deviceAddress);
                    else return "";
                }, module.getDeviceAddress(), ethernet.address);

        deviceAddress.getParent().visibleProperty().bind(deviceAddressBinding.isNotEqualTo(""));
        deviceAddress.textProperty().bind(deviceAddressBinding);
        // Binding managed to visible makes the hidden row take no layout space instead of leaving
        // a gap.
        deviceAddress.getParent().managedProperty().bind(deviceAddress.getParent().visibleProperty());

        hwIdentifier.textProperty().bind(info.identifier.asString());
        // The identifier hides while it equals Addresses.UNSET.
        hwIdentifier.visibleProperty().bind(info.identifier.isNotEqualTo(Addresses.UNSET));

        // ---------------- device actions / controls ---------------- //

        resetBtn.disableProperty().bind(moduleSelector.selectionEmpty());
        setLedBtn.disableProperty().bind(moduleSelector.selectionEmpty());
        clearLedBtn.disableProperty().bind(moduleSelector.selectionEmpty());
        resetBtn.setOnAction(cmdService.createAction(CommandQueue::setResetFlag));
        // NodeStateBinder marks the reset button from the module's needsReset property.
        NodeStateBinder.bindWarningIfAny(resetBtn, module.needsResetProperty());
        setLedBtn.setOnAction(cmdService.createAction(q -> q.getLed().turnOn()));
        clearLedBtn.setOnAction(cmdService.createAction(q -> q.getLed().turnOff()));

        // ---------------- filler ---------------- //

        imitateDevicesBtn.setOnAction(__ -> {
            try {
                Imitation.createImitationSupplier();
            } catch (IOException e) {
                AlertUtil.showError(e, imitateDevicesBtn.getScene().getWindow());
            }
        });

        viewStreamBtn.setOnAction((e) -> {
            Window window = FxUtil.windowOf(e);
            // The chooser reopens in the directory stored under "lastStreamChoiceDirectory", and
            // rememberSelection stores the new choice's directory under the same key.
            fileChooser.restoreLastDirectory(fileChooser.chooser, "lastStreamChoiceDirectory");
            File choice = fileChooser.rememberSelection(
                    fileChooser.chooser.showOpenDialog(window),
                    "lastStreamChoiceDirectory");
            // A cancelled dialog yields null, so the handler returns without opening a stream.
            if (choice == null) return;
            try {
                StreamViewer.intSupplierFor(choice.getAbsolutePath());
            } catch (IOException e2) {
                AlertUtil.showError(e2, imitateDevicesBtn.getScene().getWindow());
                return;
            }
        });

        // ---------------- params ---------------- //

        showParamsToggle.setSelected(properties.showParams.get());
        properties.showParams.bind(showParamsToggle.selectedProperty());
        deviceParams.visibleProperty().bind(showParamsToggle.selectedProperty());
        // Managed follows visible so hidden parameters take no layout space and the panel shrinks
        // to fit.
        deviceParams.managedProperty().bind(deviceParams.visibleProperty());
    }

    /**
     * These are read only inside initialize, so the injector must fill them before FXML loading
     * finishes.
     */
    @Inject FocusedModule module;
    @Inject DeviceSelection moduleSelector;
    @Inject CommandService2 cmdService;
    @Inject AppProperties properties;

    @Inject FileChooserHelper fileChooser;

}
