/*
 * Holds a copy of the focused module's info plus bindable views of its address, connection state
 * and stale flag. updateSelection moves the focus to a module and copies its info, while
 * updateInfo refreshes that copy from info messages whose id matches the focused module's source
 * id. Both methods run the optional onUpdate callback after copying, so the callback reads the new
 * values. The sub-info fields are taken from info once in the constructor, and their getters
 * return those references.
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

public class FocusedModule {

    /**
     * Optional callback; null means nothing runs after an update.
     */
    private ObjectProperty<Runnable> onUpdate = new SimpleObjectProperty<>();

    /**
     * Null until the first updateSelection call.
     */
    private DeviceId sourceId;

    private final ObjectProperty<Device> deviceAddress = new SimpleObjectProperty<>(AddressConstants.ADDRESS);

    private final IntegerProperty subAddress = new SimpleIntegerProperty(0);

    private final ModuleInfo2 info = new ModuleInfo2();

    private final FeedbackInfo feedback;

    private final SafetyLimits safetyLimits;

    private final FirmwareInfo firmware;

    private final HardwareInfo hardware;

    private final EthernetInfo ethernet;

    private final GainsInfo gains;

    private final ObjectProperty<ConnectionState> state;

    private final BooleanProperty emptyProperty;

    private final BooleanProperty staleProperty;

    private final SimpleObjectProperty<DeviceModule> moduleProperty;

    /**
     * Starts out showing the empty module: state Empty, empty true, stale false, and info copied
     * from EMPTY_MODULE.
     */
    public FocusedModule() {
        feedback = info.feedback;
        safetyLimits = info.safetyLimits;
        firmware = info.firmware;
        hardware = info.hardware;
        ethernet = info.ethernet;
        gains = info.gains;
        state = new SimpleObjectProperty<>(ConnectionState.Empty);
        emptyProperty = new SimpleBooleanProperty(true);
        staleProperty = new SimpleBooleanProperty(false);
        moduleProperty = new SimpleObjectProperty<>(ModuleSelectionModel.EMPTY_MODULE);
        info.copyFrom(ModuleSelectionModel.EMPTY_MODULE.getInfo());
    }

    public boolean isEmpty() {
        return emptyProperty.get();
    }

    /**
     * The copy is filtered by source id, but onUpdate runs on every call, matched or not. Before
     * any updateSelection, sourceId is null, so only an event with a null id would be copied.
     */
    public void updateInfo(InfoMessage event) {
        // Only consider updates from currently selected module
        if (Objects.equals(sourceId, event.getId()))
            info.copyFrom(event.info);

        if (getOnUpdate() != null)
            getOnUpdate().run();
    }

    /**
     * A null module throws NullPointerException at the sourceId read, after moduleProperty has
     * already been set to null.
     */
    public void updateSelection(DeviceModule module) {
        moduleProperty.set(module);

        sourceId = module.sourceId;
        info.copyFrom(module.getInfo());
        // bind replaces the binding left from the previous module, so state and stale follow only
        // the current one; while bound they cannot be set directly.
        state.bind(module.connectionState);
        staleProperty.bind(module.stale);
        // Identity comparison: only the shared EMPTY_MODULE instance counts as empty.
        emptyProperty.set(module == ModuleSelectionModel.EMPTY_MODULE);
        deviceAddress.set(module.getDeviceAddress());
        subAddress.set(module.getDeviceAddress().subAddress);

        if (getOnUpdate() != null)
            getOnUpdate().run();
    }

    public Runnable getOnUpdate() {
        return onUpdate.get();
    }

    public ObjectProperty<Runnable> onUpdateProperty() {
        return onUpdate;
    }

    public void setOnUpdate(Runnable onUpdate) {
        this.onUpdate.set(onUpdate);
    }

    @Deprecated
    public DeviceModule getModule() {
        return moduleProperty.get();
    }

    public ReadOnlyBooleanProperty needsResetProperty() {
        return getInfo().resetInfo.needsReset;
    }

    public ObjectProperty<Device> getDeviceAddress() {
        return deviceAddress;
    }

    public IntegerProperty getSubAddress() {
        return subAddress;
    }

    public ModuleInfo2 getInfo() {
        return info;
    }

    public FeedbackInfo getFeedback() {
        return feedback;
    }

    public SafetyLimits getSafetyLimits() {
        return safetyLimits;
    }

    public FirmwareInfo getFirmware() {
        return firmware;
    }

    public HardwareInfo getHardware() {
        return hardware;
    }

    public EthernetInfo getEthernet() {
        return ethernet;
    }

    public GainsInfo getGains() {
        return gains;
    }

    public ObjectProperty<ConnectionState> getState() {
        return state;
    }

    public BooleanProperty getEmptyProperty() {
        return emptyProperty;
    }

    public BooleanProperty getStaleProperty() {
        return staleProperty;
    }

    public SimpleObjectProperty<DeviceModule> getModuleProperty() {
        return moduleProperty;
    }
}
