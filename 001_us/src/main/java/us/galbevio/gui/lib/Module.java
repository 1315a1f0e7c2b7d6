package us.galbevio.gui.lib;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableStringValue;
import javafx.beans.value.ObservableValue;

/**
 * One module the lookup found: the tree entry of the module list, holding the latest info the
 * module sent mirrored into properties, the address it answers on, and whether it went stale (no
 * info for more than two seconds).
 */
public final class Module implements TreeEntry {

    public static final Comparator<Module> byTitle = Comparator.comparing(module -> module.title.get());
    public static final Comparator<Module> byLabel = Comparator.comparing(module -> module.label.get());

    final LongHexId sourceId;
    private final SocketEndpoint deviceAddress;
    private final SimpleDeviceState info = new SimpleDeviceState();
    private long lastUpdateMillis;

    public final BooleanProperty stale = new SimpleBooleanProperty(false);

    /**
     * The last actuator commands the screens sent to this module.
     */
    public final CommandState commandState = new CommandState();
    final ObjectBinding<NodeType> stateBinding;
    public final BooleanBinding isNotBootloader;
    public final BooleanBinding isNotApplication;
    final StringBinding title;
    final StringBinding label;

    public Module(LongHexId sourceId, SocketEndpoint deviceAddress, DeviceState state) {
        this.sourceId = sourceId;
        this.deviceAddress = deviceAddress;
        update(state);
        ObservableValue<FirmwareType3> mode = info.firmwareInfo.mode;
        stateBinding = Bindings.createObjectBinding(() -> {
            if (stale.get()) {
                return NodeType.Stale;
            }
            return mode.getValue() == FirmwareType3.Bootloader ? NodeType.Bootloader : NodeType.Application;
        }, stale, mode);
        isNotBootloader = Bindings.createBooleanBinding(() -> mode.getValue() != FirmwareType3.Bootloader, mode);
        isNotApplication = Bindings.createBooleanBinding(() -> mode.getValue() != FirmwareType3.Application, mode);
        title = Bindings.createStringBinding(() -> {
            String family = valueOf(info.family.get());
            String name = valueOf(info.name.get());
            String text = family.isEmpty() && name.isEmpty() ? "" : family + " | ";
            return text + (name.isEmpty() ? "(" + deviceAddress + ")" : name);
        }, info.family, info.name);
        label = Bindings.createStringBinding(
                () -> valueOf(info.family.get()) + " | " + valueOf(info.hardwareInfo.serialNumber.get()),
                info.family, info.hardwareInfo.serialNumber);
    }

    public SimpleDeviceState getInfo() {
        return info;
    }

    /**
     * The device address under the name the 002 screens use.
     */
    public SocketEndpoint getAddress() {
        return getDeviceAddress();
    }

    public SocketEndpoint getDeviceAddress() {
        return deviceAddress;
    }

    final void update(InfoEvent event) {
        update(event.info);
    }

    private void update(DeviceState state) {
        info.copyFrom(state);
        lastUpdateMillis = System.currentTimeMillis();
        stale.set(false);
    }

    final void refreshStale() {
        stale.set(System.currentTimeMillis() - lastUpdateMillis > STALE_TIMEOUT_MILLIS);
    }

    @Override
    public ObservableValue<NodeType> kindProperty() {
        return stateBinding;
    }

    @Override
    public ObservableStringValue familyProperty() {
        return info.family;
    }

    @Override
    public ObservableStringValue nameProperty() {
        return info.name;
    }

    @Override
    public String toString() {
        return title.get();
    }

    private static String valueOf(String text) {
        return text == null ? "" : text;
    }

    private static final long STALE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(2);

}
