/*
 * Represents one remote module to the UI as observable state: its connection, details, a stale
 * flag, and bindings for its display name, info text and display state. Messages arrive through
 * onEvent, which passes them to handleUpdate; updates carrying another source id are ignored,
 * while matching ones replace the connection, refresh the details and timestamp, then recompute
 * staleness. Updates and staleness checks must run on the JavaFX application thread. The two
 * comparators order modules by their display name or info text.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.util.Comparator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableStringValue;
import javafx.beans.value.ObservableValue;

public class ModuleProperty implements ModuleState, MessageListener {

    /**
     * The thread check comes first so no property is written off the FX thread; the source id
     * match uses Objects.equals, so null ids are compared without throwing.
     */
    public final void handleUpdate(ModuleMessage message) {
        Checks.checkState(Platform.isFxApplicationThread(), "Must be called from FX Thread");
        // A message for another module leaves every field unchanged.
        if (!Objects.equals(this.sourceId, message.getSourceId())) {
            return;
        }
        this.module.set(message.connection);
        getInfo().update(message.config);
        // Stored before updateStale so the check sees the new timestamp and can clear the stale
        // flag.
        this.lastUpdate = message.timestamp;
        updateStale();
    }

    public final MacAddress getMacAddress() {
        return this.info.networkInfo.getMacAddress();
    }

    public ModuleConnection getModule() {
        return this.module.get();
    }

    @Deprecated
    public InetAddress getIpAddress() {
        return this.module.get().socketAddress.getAddress();
    }

    public ModuleDetails getInfo() {
        return this.info;
    }

    public final String getDeviceName() {
        return getInfo().labels.deviceName.get();
    }

    public void updateStale() {
        Checks.checkState(Platform.isFxApplicationThread(), "Must be called from FX Thread");
        long lastUpdate = this.lastUpdate;
        long now = Clock.nowMicros();
        // Stale means strictly more than the timeout has passed: with a timeout of 2,000,000
        // micros, lastUpdate 1,000,000 and now 3,500,000 give a gap of 2,500,000 and set stale,
        // while a gap of exactly 2,000,000 does not.
        this.stale.set(now - lastUpdate > this.staleTimeoutMicros);
    }

    @Override
    public String toString() {
        return this.displayName.get();
    }

    public ModuleProperty(ModuleId sourceId, ModuleConnection module, ModuleConfig config) {
        this.position = new Position3D();
        this.module = new SimpleObjectProperty();
        this.info = new ModuleDetails();
        this.stale = new SimpleBooleanProperty(false);
        this.lastUpdate = 0L;
        // Two seconds expressed in microseconds, 2,000,000, compared against the gap measured with
        // Clock.nowMicros.
        this.staleTimeoutMicros = TimeUnit.SECONDS.toMicros(2L);
        this.sourceId = Checks.checkNotNull(sourceId);
        this.module.set(Checks.checkNotNull(module));
        getInfo().update(config);
        // The stale flag starts false and changes only when updateStale runs.
        this.lastUpdate = config.getTimestamp();
        SimpleObjectProperty<ModuleType> type = (getInfo()).status.type;
        // These bindings are true when the type is not the one named.
        this.isNotBootloader = Bindings.createBooleanBinding(() -> Boolean.valueOf((type.get() != ModuleType.Bootloader)), new Observable[]{type});
        this.isNotApplication = Bindings.createBooleanBinding(() -> Boolean.valueOf((type.get() != ModuleType.Application)), new Observable[]{type});
        // Builds "family | name"; without a name it falls back to the device name in parentheses,
        // then to the IP address. Family "X", empty name and device "arm" give "X | (arm)"; with
        // family and name both empty the prefix is skipped, e.g. "(arm)".
        this.displayName = Bindings.createStringBinding(() -> {
            String family = (getInfo()).family.get();
            String name = getInfo().getName();
            String name2 = "";
            if (!family.isEmpty() || !name.isEmpty()) {
                name2 = name2 + family + " | ";
            }
            if (!name.isEmpty()) {
                name2 = name2 + name;
            } else if (!getDeviceName().isEmpty()) {
                name2 = name2 + "(" + getDeviceName() + ")";
            } else {
                // InetAddress.toString yields "host/literal"; when no host name is set the text
                // begins with "/", which substring(1) removes.
                name2 = name2 + "(" + getIpAddress().toString().substring(1) + ")";
            }
            return name2;
        }, new Observable[]{(getInfo()).family, (getInfo()).infoText, this.module});
        this.infoText = Bindings.createStringBinding(() -> ((getInfo()).labels.family.get() + " | " + (getInfo()).labels.deviceName.get()), new Observable[]{(getInfo()).labels.family, (getInfo()).labels.deviceName, this.module});
        // Stale takes priority over the module type; a Bootloader type maps to Bootloader and
        // every other type to Application.
        this.state = Bindings.createObjectBinding(() -> {
            if (this.stale.get()) {
                return DisplayState.Stale;
            }
            switch ((getInfo()).status.getType()) {
                case Bootloader:
                    return DisplayState.Bootloader;
            }
            return DisplayState.Application;
        }, new Observable[]{this.stale, (getInfo()).status.type});
    }

    @Override
    public final ObservableValue<DisplayState> getState() {
        return this.state;
    }

    @Override
    public final ObservableStringValue getInfoText() {
        return (getInfo()).infoText;
    }

    @Override
    public final ObservableStringValue getInfoTextBinding() {
        return this.infoText;
    }

    public final ModuleId sourceId;
    public final Position3D position;
    private ObjectProperty<ModuleConnection> module;
    private ModuleDetails info;
    public final BooleanProperty stale;
    public final BooleanBinding isNotBootloader;
    public final BooleanBinding isNotApplication;
    private long lastUpdate;
    private long staleTimeoutMicros;
    public final StringBinding displayName;
    public final StringBinding infoText;
    /**
     * Uses String.compareTo, so the order is case-sensitive and follows UTF-16 code units.
     */
    public static final Comparator<ModuleProperty> NAME_COMPARATOR = ((s1, s2) -> ((String) (s1.displayName.get())).compareTo(s2.displayName.get()));

    public static final Comparator<ModuleProperty> INFO_COMPARATOR = ((s1, s2) -> ((String) (s1.infoText.get())).compareTo(s2.infoText.get()));

    public final ObservableValue state;

    @Override
    public void onEvent(Object event, long sequence, boolean endOfManyBatch) throws Exception {
        handleUpdate((ModuleMessage) event);
    }
}
