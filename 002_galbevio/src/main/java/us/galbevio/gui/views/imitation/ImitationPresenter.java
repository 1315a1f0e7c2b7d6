/*
 * Drives a JavaFX screen that picks which simulated devices a ControlServer exposes and where it
 * listens. init() builds one disabled SignalMapper per joint name of every RobotLayout. update()
 * then enables only the mappers of the selected arm and base, and updateCustomNames() adds mappers
 * from the free-text list. initServer() creates the server again from the interface and port
 * toggles, runs it on a daemon thread and hands it the kit mappers plus the custom ones.
 * Selections, custom names and family are saved through the nested Properties store.
 */
package us.galbevio.gui.views.imitation;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TextArea;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;
import javafx.scene.text.Text;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import org.controlsfx.control.textfield.CustomTextField;

import us.galbevio.gui.lib.Argument;
import us.galbevio.gui.lib.ConnectionState;
import us.galbevio.gui.lib.ControlServer;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.NodeStateBindings;
import us.galbevio.gui.lib.PreferenceStore;
import us.galbevio.gui.lib.RingCounter;
import us.galbevio.gui.lib.RobotLayout;
import us.galbevio.gui.lib.SignalMapper;
import us.galbevio.gui.lib.ValidationBindings;

public class ImitationPresenter {

    @FXML private ResourceBundle resources;
    @FXML private URL location;
    @FXML private AnchorPane rootPane;

    @FXML private ToggleButton arm6Regular;
    @FXML private ToggleGroup selectedArm;
    @FXML private ToggleButton arm6DoubleShoulder;
    @FXML private ToggleButton arm7Regular;
    @FXML private ToggleGroup selectedArm1;
    @FXML private ToggleButton arm7DoubleShoulder;

    @FXML private ToggleButton baseOmni;
    @FXML private ToggleGroup selectedBase;
    @FXML private ToggleButton baseHexapod;
    @FXML private ToggleButton baseMecanum;
    @FXML private ToggleButton baseTready;
    @FXML private ToggleButton baseDiffDrive;
    @FXML private ToggleButton baseIgor;

    @FXML private ToggleGroup selectedPort;
    @FXML private ToggleGroup selectedInterface;
    @FXML private TextArea customNames;
    @FXML private CustomTextField familyName;
    @FXML private VBox interfaceToggleBox;
    @FXML private ToggleButton interfaceLocalhost;
    @FXML private ToggleButton interfaceAny;
    @FXML private ToggleButton portDefault;
    @FXML private ToggleButton portRandom;
    @FXML private Text localAddressPort;
    @FXML private Text localAddressIp;
    @FXML private Circle connectionLed;

    int uniqueId;
    /**
     * Holds the kit mappers of all layouts in RobotLayout order. init() fills it, and afterwards
     * entries are only enabled or disabled; its size also caps the custom list.
     */
    private final List<SignalMapper> kitDeviceList = new ArrayList<>();
    /**
     * Grows but never shrinks: surplus entries are disabled rather than removed, so mapper
     * instances already handed to the server stay the same.
     */
    private final List<SignalMapper> customDeviceList = new ArrayList<>();
    /**
     * Shares its mapper instances with kitDeviceList, so enabling an entry looked up here enables
     * it in the list the server holds.
     */
    private Map<RobotLayout, List<SignalMapper>> kitMap;
    private ControlServer server;
    /**
     * Runs the current server, kept so that initServer() can join it before binding again.
     */
    private Thread simThread;

    /**
     * True after the last bind attempt failed; it drives the error icon on portDefault.
     */
    BooleanProperty hasErrors = new SimpleBooleanProperty(false);

    @Inject Properties properties;

    @FXML
    void initialize() throws IOException {
        // The real setup runs through FxUtils.runOnFxThread so that toggle, binding and text work
        // happens on the JavaFX thread.
        FxUtils.runOnFxThread(this::initializeOnFxThread);
    }

    private void initializeOnFxThread() {

        // Update on robot changes
        selectedArm.selectedToggleProperty().addListener(observable -> update());
        // Both groups are watched, so any arm or base change enables the right kit mappers again.
        selectedBase.selectedToggleProperty().addListener(observable -> update());

        // Let user know when a port could not be allocated
        ValidationBindings.showErrorIcon(portDefault, hasErrors);

        // Start with previously selected configuration
        int selectedArmIndex = properties.selectedArmIndex.get();
        // A stored index outside the toggle range, such as the base default of -1, leaves nothing
        // selected. Selecting here fires the update() listener but not the saving listener, which
        // is added afterwards.
        if (selectedArmIndex >= 0 && selectedArmIndex < selectedArm.getToggles().size())
            selectedArm.selectToggle(selectedArm.getToggles().get(selectedArmIndex));
        selectedArm.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            // Deselecting every toggle stores -1, which the range check on restore treats as no
            // selection.
            final int index = newValue == null ? -1 : selectedArm.getToggles().indexOf(newValue);
            properties.selectedArmIndex.set(index);
        });
        int selectedBaseIndex = properties.selectedBaseIndex.get();
        if (selectedBaseIndex >= 0 && selectedBaseIndex < selectedBase.getToggles().size())
            selectedBase.selectToggle(selectedBase.getToggles().get(selectedBaseIndex));
        selectedBase.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            final int index = newValue == null ? -1 : selectedBase.getToggles().indexOf(newValue);
            properties.selectedBaseIndex.set(index);
        });

        // Custom configuration
        customNames.textProperty().addListener((observable, oldValue, newValue) -> updateCustomNames());
        // The text listener is added before binding, so a non-empty stored text fires it during
        // binding and builds the custom mappers at startup.
        customNames.textProperty().bindBidirectional(properties.customNames);
        customNames.setTooltip(FxUtils.createTooltip("" +
                "delimiters\n" +
                "*  newline\n" +
                "*  comma\n" +
                "*  semicolon\n\n" +
                "ignored\n" +
                "*  quotes\n" +
                "*  brackets\n" +
                "*  parentheses\n" +
                "*  whitespace"));
        familyName.textProperty().addListener((observable, oldValue, newValue) -> applyFamily());
        // Same order as above: a stored family that differs from the field's text reaches every
        // mapper through applyFamily().
        familyName.textProperty().bindBidirectional(properties.familyName);

        // Show the local address
        localAddressPort.visibleProperty().bind(portRandom.selectedProperty());
        // Binding managed to visible takes the hidden text out of layout instead of leaving a gap.
        localAddressPort.managedProperty().bind(localAddressPort.visibleProperty());
        localAddressIp.visibleProperty().bind(interfaceLocalhost.selectedProperty());
        localAddressIp.managedProperty().bind(localAddressIp.visibleProperty());

        // Update local address if settings change
        selectedPort.selectedToggleProperty().addListener((observable, oldValue, newValue) -> initServer());
        // An empty interface selection is refused by selecting interfaceAny again, which fires
        // this listener a second time and then restarts the server. A port deselection, by
        // contrast, restarts with the server left null.
        selectedInterface.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue == null) selectedInterface.selectToggle(interfaceAny);
            else initServer();
        });
        // Starts the first server once all bindings exist.
        initServer();

        // Fill the screen
        FxUtils.anchorFill(rootPane);
    }

    /**
     * Closes any previous server first and waits (up to a second) for its thread to leave
     * receive, which only then releases the port, so only one socket is bound at a time. With no
     * port toggle selected, the server stays null, and callers must allow for that.
     */
    void initServer() {
        Argument.closeQuietly(server);
        try {
            // The wait is capped at 1000 ms; if it is interrupted, the thread's interrupt flag is
            // restored and setup continues.
            if (simThread != null) simThread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The LED shows Disabled until this attempt either succeeds or fails.
        NodeStateBindings.applyConnectionState(connectionLed, ConnectionState.Disabled);
        final Toggle selectedItem = selectedPort.getSelectedToggle();
        if (selectedItem == null) {
            server = null;
            return;
        }
        try {
            // A null address stands for the interfaceAny choice; otherwise only the loopback
            // address is used.
            InetAddress bindAddress = interfaceLocalhost.isSelected() ? InetAddress.getLoopbackAddress() : null;
            // Port 0 is the random choice, and the port actually bound is read back from
            // localAddress below.
            int port = portDefault.isSelected() ? 16665 : 0;
            server = new ControlServer(bindAddress, port);
            NodeStateBindings.applyConnectionState(connectionLed, ConnectionState.Connected);
            hasErrors.set(false);
            server.setSenderId(properties.uniqueSenderId.get());
            server.setDevices(getFullDeviceList());
            localAddressPort.setText(String.valueOf(server.localAddress.getPort()));
            localAddressIp.setText(server.localAddress.getAddress().toString().substring(1)); // Remove prefix
            simThread = new Thread(server);
            // As a daemon, this thread does not keep the JVM running at exit.
            simThread.setDaemon(true);
            simThread.start();
        } catch (IOException e) {
            NodeStateBindings.applyConnectionState(connectionLed, ConnectionState.Error);
            hasErrors.set(true);
            // The dialog is deferred with Platform.runLater, so rootPane's scene and window are
            // looked up after the current event handling ends.
            Platform.runLater(() -> RingCounter.showError(
                    new RuntimeException("You may already be running another imitation process", e),
                    rootPane.getScene().getWindow()));
        }
    }

    /**
     * Runs on every family text change and after each update(). Disabled mappers are included, so
     * mappers enabled later already carry the family.
     */
    void applyFamily() {
        String family = familyName.getText();
        for (SignalMapper device : kitDeviceList)
            device.setFamily(family);
        for (SignalMapper device : customDeviceList)
            device.setFamily(family);
    }

    void updateCustomNames() {
        // Example: 'x, "y";; (z)' splits into 'x', ' "y"', '', ' (z)' and ends as x, y, z once
        // quotes and brackets are removed, whitespace is stripped and empties are dropped. The
        // limit keeps kit plus custom mappers at no more than 0x3FFE.
        final List<String> names = Arrays.stream(customNames.getText().split("[,;\n]"))
                .map(s -> s.replaceAll("['\"{}\\[\\]()]", ""))
                .map(String::strip)      // Remove whitespace
                .filter(s -> !s.isEmpty()) // Must not be empty
                .limit(0x3FFE - kitDeviceList.size())
                .collect(Collectors.toUnmodifiableList());

        // Make the list the correct size
        boolean sizeChanged = false;
        // The server only gets a new list when mappers are added; renames and enable or disable
        // changes edit instances it already holds.
        while (customDeviceList.size() < names.size()) {
            customDeviceList.add(new SignalMapper().setFamily(familyName.getText()));
            sizeChanged = true;
        }
        int i = 0;
        for (SignalMapper device : customDeviceList) {
            if (i < names.size()) {
                device.setName(names.get(i));
                device.disabled = false;
            } else {
                // Mappers left over from a longer list stay in place but disabled.
                device.disabled = true;
            }
            i++;
        }
        if (sizeChanged && server != null)
            server.setDevices(getFullDeviceList());
    }

    @PostConstruct
    public void init() {
        // Each mapper starts disabled until update() enables the ones for the current selection.
        kitMap = new HashMap<>();
        for (RobotLayout robot : RobotLayout.values()) {
            List<SignalMapper> mappings = robot.jointNames.stream().map(name -> {
                SignalMapper modulator = new SignalMapper();
                modulator.disabled = true;
                return modulator.setName(name);
            }).collect(Collectors.toUnmodifiableList());
            kitMap.put(robot, mappings);
            kitDeviceList.addAll(mappings);
        }
    }

    private List<SignalMapper> getFullDeviceList() {
        // With no custom mappers, the kit list itself is returned rather than a copy.
        if (customDeviceList.size() == 0)
            return kitDeviceList;
        final List<SignalMapper> fullList = new ArrayList<>(kitDeviceList.size() + customDeviceList.size());
        fullList.addAll(kitDeviceList);
        fullList.addAll(customDeviceList);
        return fullList;
    }

    @PreDestroy
    public void stop() {
        // Only the server is closed here; simThread is a daemon and is not joined.
        Argument.closeQuietly(server);
    }

    /**
     * A missing or unmatched toggle adds nothing, so with no base selected only the arm joints end
     * up enabled.
     */
    void update() {
        List<SignalMapper> value = new ArrayList<>();
        Toggle selectedArm = this.selectedArm.getSelectedToggle();
        if (selectedArm == arm6Regular) {
            value.addAll(kitMap.get(RobotLayout.Arm6));
        } else if (selectedArm == arm6DoubleShoulder) {
            value.addAll(kitMap.get(RobotLayout.Arm6DoubleShoulder));
        } else if (selectedArm == arm7Regular) {
            value.addAll(kitMap.get(RobotLayout.Arm7));
        } else if (selectedArm == arm7DoubleShoulder) {
            value.addAll(kitMap.get(RobotLayout.Arm7DoubleShoulder));
        }
        Toggle selectedBase = this.selectedBase.getSelectedToggle();
        if (selectedBase == baseOmni) {
            value.addAll(kitMap.get(RobotLayout.Omnibase));
        } else if (selectedBase == baseDiffDrive) {
            value.addAll(kitMap.get(RobotLayout.Diffdrivebase));
        } else if (selectedBase == baseMecanum) {
            value.addAll(kitMap.get(RobotLayout.Mecanumbase));
        } else if (selectedBase == baseHexapod) {
            value.addAll(kitMap.get(RobotLayout.Hexapod));
        } else if (selectedBase == baseTready) {
            value.addAll(kitMap.get(RobotLayout.Tready));
        } else if (selectedBase == baseIgor) {
            value.addAll(kitMap.get(RobotLayout.Igor));
        }
        // Disabling every kit mapper first means that switching arm or base turns off the previous
        // layout's joints.
        for (SignalMapper mapper : kitDeviceList) {
            mapper.disabled = true;
        }
        for (SignalMapper mapper : value) {
            mapper.disabled = false;
        }
        applyFamily();
    }

    /**
     * Each entry is read by key with a default. The arm default of 0 selects the first arm toggle,
     * while the base default of -1 leaves no base selected.
     */
    public static class Properties extends PreferenceStore {

        /**
         * The random default is only used when no stored id exists, so the sender id stays the
         * same across restarts.
         */
        final IntegerProperty uniqueSenderId = getInt("SENDER_ID", new Random().nextInt());
        final StringProperty familyName = getString("FAMILY_NAME", "HEBI");
        final StringProperty customNames = getString("CUSTOM_NAMES", "");
        final IntegerProperty selectedArmIndex = getInt("SELECTED_ARM", 0);
        final IntegerProperty selectedBaseIndex = getInt("SELECTED_BASE", -1);

    }

}
