/*
 * Holds the properties of the module currently selected for display. updateSelection points it at
 * a module by copying that module's info into its own SimpleDeviceState, binding state and stale
 * to the module's bindings, and recording its id and address. Afterwards updateInfo copies in each
 * info event that carries that same id. The feedback, limits, firmware, hardware, network and
 * gains properties are read from the info object once, at construction.
 */
package us.galbevio.gui.lib;

import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;

public class ModuleState {

    /**
     * Starts out mirroring the empty module's info, matching the initial values of moduleProperty
     * and emptyProperty.
     */
    public ModuleState() {
        info.copyFrom(ModuleSelection.EMPTY_MODULE.getInfo());
    }

    private LongHexId sourceId;

    /**
     * Defaults until the first selection are the wildcard address and sub-address 0.
     */
    private final ObjectProperty<SocketEndpoint> deviceAddress = new SimpleObjectProperty<>(WireAddresses.WILDCARD);
    private final IntegerProperty subAddress = new SimpleIntegerProperty(0);

    private final SimpleDeviceState info = new SimpleDeviceState();
    private final SimpleActuatorFeedbackProperty feedback = info.actuator;
    private final SimpleSafetyLimitsProperty safetyLimits = info.safetyLimits;
    private final FirmwareInfoProperty firmware = info.firmwareInfo;
    private final HardwareInfoProperty hardware = info.hardwareInfo;
    private final SimpleNetworkInfoProperty ethernet = info.networkInfo;
    private final SimpleGainFeedbackProperty gains = info.gains;

    /**
     * Starts in the empty, not-stale state.
     */
    private final ObjectProperty<NodeType> state = new SimpleObjectProperty<>(NodeType.Empty);
    private final BooleanProperty emptyProperty = new SimpleBooleanProperty(true);
    private final BooleanProperty staleProperty = new SimpleBooleanProperty(false);
    private final SimpleObjectProperty<Module> moduleProperty = new SimpleObjectProperty<>(ModuleSelection.EMPTY_MODULE);

    public boolean isEmpty() {
        return emptyProperty.get();
    }

    public void updateInfo(InfoEvent info) {
        // Events for any other module are ignored.
        if (Objects.equals(sourceId, info.getInfo())) {
            this.info.copyFrom(info.info);
        }
    }

    /**
     * Records the id so later info events match. Binding state and stale replaces any earlier
     * binding, so they follow only the newest module. Empty is judged by identity with
     * EMPTY_MODULE, and the sub-address is the device address's port.
     */
    public void updateSelection(Module node) {
        moduleProperty.set(node);
        sourceId = node.sourceId;
        info.copyFrom(node.getInfo());
        state.bind(node.stateBinding);
        staleProperty.bind((ObservableValue) node.stale);
        emptyProperty.set(node == ModuleSelection.EMPTY_MODULE);
        deviceAddress.set(node.getDeviceAddress());
        subAddress.set(node.getDeviceAddress().port);
    }

    /**
     * Whether the module asks for a reset; no info the modules send carries this, so it stays false.
     */
    public ReadOnlyBooleanProperty needsResetProperty() {
        return needsReset;
    }

    private final BooleanProperty needsReset = new SimpleBooleanProperty(false);

    @Deprecated
    public Module getModule() {
        return moduleProperty.get();
    }

    public ObjectProperty<SocketEndpoint> getDeviceAddress() {
        return deviceAddress;
    }

    public IntegerProperty getSubAddress() {
        return subAddress;
    }

    public SimpleDeviceState getInfo() {
        return info;
    }

    public SimpleActuatorFeedbackProperty getFeedback() {
        return feedback;
    }

    public SimpleSafetyLimitsProperty getSafetyLimits() {
        return safetyLimits;
    }

    public FirmwareInfoProperty getFirmware() {
        return firmware;
    }

    public HardwareInfoProperty getHardware() {
        return hardware;
    }

    public SimpleNetworkInfoProperty getEthernet() {
        return ethernet;
    }

    public SimpleGainFeedbackProperty getGains() {
        return gains;
    }

    public ObjectProperty<NodeType> getState() {
        return state;
    }

    public BooleanProperty getEmptyProperty() {
        return emptyProperty;
    }

    public BooleanProperty getStaleProperty() {
        return staleProperty;
    }

    public SimpleObjectProperty<Module> getModuleProperty() {
        return moduleProperty;
    }
}
