/*
 * Presents a screen where the user picks an arm and a base layout, types a family name and custom
 * names, and chooses the network interface and port for a ControlServer. init builds one
 * SignalMapper per name of every RobotLayout up front; update() then sets the Y flag on those kit
 * entries from the toggles, while updateCustomNames grows a second list from the parsed text. Both
 * lists are handed to the shared deviceWrapper, which initServer passes to each newly built
 * server. Every selection and text is mirrored into Properties, so the screen comes back as it was
 * left.
 */
package us.galbevio.gui.views.imitation;

import atlantafx.base.controls.CustomTextField;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.TextArea;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;
import javafx.scene.text.Text;
import javafx.stage.Window;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.StringProperty;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;
import java.util.Random;

import us.galbevio.gui.lib.SignalMapper;
import us.galbevio.gui.lib.acn;
import us.galbevio.gui.lib.ada;
import us.galbevio.gui.lib.ajg;
import us.galbevio.gui.lib.alm;
import us.galbevio.gui.lib.atp;
import us.galbevio.gui.lib.ConnectionState;
import us.galbevio.gui.lib.ModuleContextMenus;
import us.galbevio.gui.lib.avv;
import us.galbevio.gui.lib.ayh;
import us.galbevio.gui.lib.Alerts;
import us.galbevio.gui.lib.bgh;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.bhp;
import us.galbevio.gui.lib.ControlServer;
import us.galbevio.gui.lib.RobotLayout;
import us.galbevio.gui.views.scope.components.ParseUtils;
import us.galbevio.gui.lib.ayl;
import us.galbevio.gui.lib.PreferenceStore;

/**
 * Imitation interface screen logic
 */
public class ImitationPresenter {

    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private AnchorPane rootPane;

    @FXML
    private ToggleButton arm6Regular;

    @FXML
    private ToggleGroup selectedArm;

    @FXML
    private ToggleButton arm6DoubleShoulder;

    @FXML
    private ToggleButton arm7Regular;

    @FXML
    private ToggleGroup selectedArm1;

    @FXML
    private ToggleButton arm7DoubleShoulder;

    @FXML
    private ToggleButton baseOmni;

    @FXML
    private ToggleGroup selectedBase;

    @FXML
    private ToggleButton baseHexapod;

    @FXML
    private ToggleButton baseMecanum;

    @FXML
    private ToggleButton baseTready;

    @FXML
    private ToggleButton baseDiffDrive;

    @FXML
    private ToggleButton baseIgor;

    @FXML
    private ToggleGroup selectedPort;

    @FXML
    private ToggleGroup selectedInterface;

    @FXML
    private TextArea customNames;

    @FXML
    private CustomTextField familyName;

    @FXML
    private VBox interfaceToggleBox;

    @FXML
    private ToggleButton interfaceLocalhost;

    @FXML
    private ToggleButton interfaceAny;

    @FXML
    private ToggleButton portDefault;

    @FXML
    private ToggleButton portCustom;

    @FXML
    public Text localAddressPort;

    @FXML
    public Text localAddressIp;

    @FXML
    private Circle connectionLed;

    // --------------------------------------------------------------------------------------------------------------------
    // Logic
    // --------------------------------------------------------------------------------------------------------------------

    int uniqueId;
    /**
     * Built once in init from every RobotLayout and never resized; the lists in kitMap hold these
     * same objects, so setting Y through either reaches the same entries.
     */
    private final List<SignalMapper> kitDeviceList = new ArrayList<>();
    /**
     * Only grows: when fewer names are typed, surplus entries stay in the list with Y set to true.
     */
    private final List<SignalMapper> customDeviceList = new ArrayList<>();
    private Map<RobotLayout, List<SignalMapper>> kitMap;
    private acn deviceWrapper = new acn();
    /**
     * Null whenever no port toggle is selected; otherwise the server built by the latest
     * initServer run.
     */
    private ada server;

    BooleanProperty hasErrors = new SimpleBooleanProperty(false);

    @Inject
    Properties properties;

    @Inject
    ayh scopeProperties;

    @FXML
    void initialize() throws IOException {
        // Setup is handed to FxUtils so the listeners and bindings are created on the FX thread rather
        // than inside FXML loading.
        FxUtils.b((Runnable) this::initializeOnFxThread);
    }

    /**
     * Clearing both selections fires the listeners added in initializeOnFxThread: update() runs
     * and both stored indexes become -1. Setting the two texts then runs applyFamily and
     * updateCustomNames through their listeners.
     */
    public void setNamesFromRobotConfig(final ajg config) {
        selectedArm.selectToggle(null);
        selectedBase.selectToggle(null);
        familyName.setText(String.valueOf(config.getFamilies()));
        customNames.setText(String.valueOf(config.getNames()));
    }

    private void initializeOnFxThread() {

        // Update active devices on selection changes
        selectedArm.selectedToggleProperty().addListener((observable) -> update());
        // These listeners are attached before the saved indexes are restored below, so restoring a
        // selection already runs update().
        selectedBase.selectedToggleProperty().addListener((observable) -> update());

        // Link the error state to the port button
        bgh.a(portDefault, hasErrors);


        // Restore and store arm selection
        int selectedArm;
        // An index outside the toggle range, including the -1 stored for no selection, leaves the
        // group unselected; for example, 2 with four arm toggles selects the third.
        if ((selectedArm = properties.selectedArmIndex.get()) >= 0 && selectedArm < this.selectedArm.getToggles().size()) {
            this.selectedArm.selectToggle(this.selectedArm.getToggles().get(selectedArm));
        }
        // Attached only after the restore, so the saved value is read before any write back; no
        // selection is stored as -1.
        this.selectedArm.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            int index = newValue == null ? -1 : this.selectedArm.getToggles().indexOf(newValue);
            properties.selectedArmIndex.set(index);
        });

        // Restore and store base selection
        int selectedBase;
        if ((selectedBase = properties.selectedBaseIndex.get()) >= 0 && selectedBase < this.selectedBase.getToggles().size()) {
            this.selectedBase.selectToggle(this.selectedBase.getToggles().get(selectedBase));
        }
        this.selectedBase.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            int index = newValue == null ? -1 : this.selectedBase.getToggles().indexOf(newValue);
            properties.selectedBaseIndex.set(index);
        });

        // Listen to custom names
        customNames.textProperty().addListener((observable, oldValue, newValue) -> updateCustomNames());
        // bindBidirectional first copies the stored text into the area, and the listener added
        // just above turns that into an updateCustomNames call at startup; the family field below
        // works the same way.
        customNames.textProperty().bindBidirectional(properties.customNames);
        customNames.setTooltip(bhp.a("" +
                "delimiters\n" +
                "*  newline\n" +
                "*  comma\n" +
                "*  semicolon\n" +
                "\n" +
                "ignored\n" +
                "*  quotes\n" +
                "*  brackets\n" +
                "*  parentheses\n" +
                "*  whitespace"
        ));

        // Listen to family
        familyName.textProperty().addListener((observable, oldValue, newValue) -> applyFamily());
        familyName.textProperty().bindBidirectional(properties.familyName);

        // Server port and IP
        localAddressPort.visibleProperty().bind(portCustom.selectedProperty());
        localAddressPort.managedProperty().bind(localAddressPort.visibleProperty());
        localAddressIp.visibleProperty().bind(interfaceLocalhost.selectedProperty());
        localAddressIp.managedProperty().bind(localAddressIp.visibleProperty());

        //  Restore settings
        properties.useLocalhost.a(interfaceLocalhost.selectedProperty());
        properties.useCustomPort.a(portCustom.selectedProperty());
        Alerts.a("Note that Scope and the APIs may not check localhost by default. " +
                "You may need to manually add 127.0.0.1 to the lookup addresses.", interfaceLocalhost);

        // Set as a custom port when hitting the custom port button
        selectedPort.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            // Only choosing the custom port prompts. Cancelling or bad input reselects
            // portDefault, which fires this listener again and restarts the server on the default
            // port before the return.
            if (newValue == portCustom) {
                Window window = FxUtils.a((Node) portCustom);
                Optional<String> input;
                if ((input = ModuleContextMenus.a("Custom port",
                        "" +
                                "        Pick a custom port that the server should be run on. '0' opens a random" +
                                "\n        available port. Note that non-standard ports need to be manually added" +
                                "\n        to the lookup addresses in Scope and the APIs.\n",
                        String.valueOf(properties.customPort.get()), window)).isEmpty()
                ) {
                    portDefault.setSelected(true);
                    return;
                }

                Integer value;
                // Accepts 0 through 65535, so 0 passes; "70000", "-1" or non-numeric text is
                // rejected with an alert.
                if ((value = ParseUtils.tryParseInteger(input.get())) == null ||
                        value < 0 || value > 65535) {
                    Alerts.a("Input is not a valid port: '" + input.get() + "'", window);
                    portDefault.setSelected(true);
                    return;
                }
                properties.customPort.set(value);
            }
            // Also reached when the selection becomes null, and initServer then returns early with
            // no server.
            initServer();
        });

        // Same for selecting the network interface
        selectedInterface.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            // Keeps one interface toggle selected: reselecting interfaceAny fires this listener
            // again, and that second call starts the server.
            if (newValue == null) {
                selectedInterface.selectToggle(interfaceAny);
                return; // The listener will go off again...
            }
            initServer();
        });

        // Init server and apply options
        initServer();

        bhp.e(this.rootPane);
    }

    /**
     * Rebuilds the server from the current toggles, so it runs on startup and after each port or
     * interface change; the old server is passed to atp.a before anything else.
     */
    void initServer() {

        // Stop existing server
        ada previousServer = server;
        atp.a(previousServer);
        avv.a(connectionLed, ConnectionState.Disabled);
        if (selectedPort.getSelectedToggle() == null) {
            server = null;
            return;
        }

        // Start new server
        InetAddress address;
        int port;

        try {
            // The loopback address is used only with localhost selected; otherwise ControlServer
            // receives null.
            address = interfaceLocalhost.isSelected() ? InetAddress.getLoopbackAddress() : null;
            // For example, custom selected with a stored port of 8080 gives 8080; the default
            // toggle always gives 16665.
            port = portDefault.isSelected() ? 16665 : properties.customPort.get();

            // The wrapper receives the sender id and the full device list before the server is
            // built, because the same wrapper object goes to every new server.
            deviceWrapper.l(properties.uniqueSenderId.get());
            deviceWrapper.a(getFullDeviceList());
            server = new ControlServer(this, address, port, deviceWrapper);
            avv.a(connectionLed, ConnectionState.Connected);
            hasErrors.set(false);

            // The displayed port and address are read back from the created server, not from the
            // requested values.
            localAddressPort.setText(String.valueOf(((alm) server).b.getPort()));
            localAddressIp.setText(((alm) server).b.getAddress().getHostAddress());
            Thread start;
            (start = new Thread(server)).setDaemon(true);
            start.start();

        } catch (IOException e) {
            // hasErrors is linked to portDefault in initializeOnFxThread, so a failed start shows
            // there as well as on the LED.
            avv.a(connectionLed, ConnectionState.Error);
            hasErrors.set(true);

            // Report the error on the FX thread
            Platform.runLater(() -> Alerts.a(new RuntimeException(
                            "You may already be running another imitation process", e),
                    rootPane.getScene().getWindow()));
        }

    }

    /**
     * The first family name goes to a on every kit and custom device, or "" when the field is
     * empty. Later names go only to custom devices at the same index: "A, B, C" with five custom
     * devices passes A to all, then B to the second and C to the third.
     */
    void applyFamily() {
        List<String> names = parseNames(familyName.getText());
        String defaultName = names.isEmpty() ? "" : names.get(0);
        for (SignalMapper device : kitDeviceList) device.a(defaultName);
        for (SignalMapper device : customDeviceList) device.a(defaultName);
        if (names.size() > 1) {
            for (int i = 1; i < Math.min(customDeviceList.size(), names.size()); i++) {
                customDeviceList.get(i).a(names.get(i));
            }
        }
    }

    /**
     * Splits on comma, semicolon and newline, strips quotes, braces, brackets and parentheses,
     * trims and drops blanks: "a, 'b';\n(c)" gives [a, b, c]. The limit caps the count at 16382
     * minus the number of kit devices.
     */
    private List<String> parseNames(String txt) {
        return Arrays.stream(txt.split("[,;\n]"))
                .map((s) -> s.replaceAll("['\"{}\\[\\]()]", ""))
                .map(String::strip)
                .filter((name) -> {
                    if (name.isEmpty()) return false; // filter out empty
                    return true;
                })
                .limit(16382 - kitDeviceList.size())
                .toList();
    }

    /**
     * Each typed name goes to b on the custom entry at the same index, with Y set to false;
     * entries past the last name get Y set to true.
     */
    void updateCustomNames() {

        // Make sure we have enough device entries
        boolean gotNewDevices = false;
        List<String> names = parseNames(customNames.getText());
        while (customDeviceList.size() < names.size()) {
            customDeviceList.add(SignalMapper.a());
            gotNewDevices = true;
        }

        // Assign names
        applyFamily();
        int current = 0;
        for (SignalMapper node : customDeviceList) {
            if (current < names.size()) {
                node.b(names.get(current));
                node.Y = false;
            } else {
                node.Y = true;
            }
            current++;
        }

        // Update devices when a new entry appears
        if (gotNewDevices && server != null) {
            deviceWrapper.a(getFullDeviceList());
        }

    }

    /**
     * Fills kitMap and kitDeviceList, which update() and applyFamily read; every kit entry starts
     * with Y set to true.
     */
    @PostConstruct
    public void init() {

        // Map group of devices to buttons
        kitMap = new HashMap<>();
        for (RobotLayout kit : RobotLayout.values()) {
            List<SignalMapper> devices = kit.aj
                    .stream()
                    .map((n) -> {
                        SignalMapper device = SignalMapper.a();
                        device.Y = true;
                        return device.b(n);
                    })
                    .toList();
            kitMap.put(kit, devices);
            kitDeviceList.addAll(devices);
        }

    }

    /**
     * With no custom entries the kit list itself is returned, not a copy. Otherwise kit entries
     * come first: 20 kit and 3 custom give 23 items, custom ones at indexes 20 to 22.
     */
    private List<SignalMapper> getFullDeviceList() {
        if (customDeviceList.size() == 0) {
            return kitDeviceList;
        }
        List<SignalMapper> result = new ArrayList<>(kitDeviceList.size() + customDeviceList.size());
        result.addAll(kitDeviceList);
        result.addAll(customDeviceList);
        return result;
    }


    @PreDestroy
    public void stop() {
        // The same call initServer makes on the previous server before building a new one.
        atp.a(server);
    }


    // ------------------------------------------------------------------------
    // Selection
    // ------------------------------------------------------------------------

    void update() {

        // Fill arm selection
        List<SignalMapper> selectedDevices = new ArrayList<>();
        Toggle toggle;
        if ((toggle = selectedArm.getSelectedToggle()) == arm6Regular) {
            selectedDevices.addAll(kitMap.get(RobotLayout.Arm6));
        } else if (toggle == arm6DoubleShoulder)
            selectedDevices.addAll(kitMap.get(RobotLayout.Arm6DoubleShoulder));
        else if (toggle == arm7Regular)
            selectedDevices.addAll(kitMap.get(RobotLayout.Arm7));
        else if (toggle == arm7DoubleShoulder)
            selectedDevices.addAll(kitMap.get(RobotLayout.Arm7DoubleShoulder));


        // Add base selection
        if ((toggle = selectedBase.getSelectedToggle()) == baseOmni) {
            selectedDevices.addAll(kitMap.get(RobotLayout.Omnibase));
        } else if (toggle == baseDiffDrive) {
            selectedDevices.addAll(kitMap.get(RobotLayout.Diffdrivebase));
        } else if (toggle == baseMecanum) {
            selectedDevices.addAll(kitMap.get(RobotLayout.Mecanumbase));
        } else if (toggle == baseHexapod) {
            selectedDevices.addAll(kitMap.get(RobotLayout.Hexapod));
        } else if (toggle == baseTready) {
            selectedDevices.addAll(kitMap.get(RobotLayout.Tready));
        } else if (toggle == baseIgor) {
            selectedDevices.addAll(kitMap.get(RobotLayout.Igor));
        }

        // Deactivate all kit devices
        for (SignalMapper node : kitDeviceList) node.Y = true;

        // Activate the selected ones
        for (SignalMapper node : selectedDevices) node.Y = false;

        applyFamily();

    }

    /**
     * Handles persistence of properties across restarts
     */
    public static class Properties extends PreferenceStore {

        /**
         * The default argument is evaluated on every construction, so a new random number is drawn
         * each time.
         */
        final IntegerProperty uniqueSenderId = getInt("SENDER_ID", new Random().nextInt());
        final IntegerProperty customPort = getInt("CUSTOM_PORT", 0);
        final StringProperty familyName = getString("FAMILY_NAME", "HEBI");
        final StringProperty customNames = getString("CUSTOM_NAMES", "");

        final IntegerProperty selectedArmIndex = getInt("SELECTED_ARM", 0);
        /**
         * The base default of -1 matches the value the selection listeners store for no selection,
         * so a fresh install starts with the first arm and no base.
         */
        final IntegerProperty selectedBaseIndex = getInt("SELECTED_BASE", -1);

        final ayl useLocalhost;
        final ayl useCustomPort;

        public Properties() {
            ayl localhost = getBoolean("USE_LOCALHOST", false);
            localhost.bc = true;
            useLocalhost = localhost;
            useCustomPort = getBoolean("USE_CUSTOM_PORT", false);
        }

    }

}
