package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkNotNull;
import static us.galbevio.gui.lib.Checks.checkState;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Abstraction around a connected module that tracks its address, its info
 * and which firmware mode it is running in. The information is
 * always sourced from the most recent update.
 */
public final class ConnectedModule implements EventHandler {

    /**
     * Identity of the module; updates whose module name differs are ignored by handleUpdate.
     */
    public final MacAddress moduleId;

    private ObjectProperty<InetAddress> address = new SimpleObjectProperty<>();
    public final SimpleDeviceState info = new SimpleDeviceState();

    public final StringBinding label;
    public final BooleanBinding isNotBootloader;
    public final BooleanBinding isNotApplication;
    public final BooleanProperty timedOut = new SimpleBooleanProperty(false);

    private long lastUpdateTime = 0;
    /**
     * A module counts as timed out once more than two seconds pass between its last update and a
     * timeout check.
     */
    private long timeoutMicros = TimeUnit.SECONDS.toMicros(2);

    /**
     * Requires a feedback message to initialize a module. The message is needed
     * as it's a requirement for some property bindings that no values are null.
     *
     * @param feedback initial feedback of the module
     */
    public ConnectedModule(final DeviceState feedback) {

        // Initial properties
        moduleId = checkNotNull(feedback).getNetworkInfo().getMacAddress();
        // The address must be set before the label binding is built, since the label falls back to
        // it when the name is empty.
        address.set(feedback.getNetworkInfo().getAddress());
        checkNotNull(getAddress());
        info.copyFrom(feedback);
        // Initial update time comes from the feedback's receive time, while later updates use event
        // timestamps in microseconds.
        lastUpdateTime = feedback.getReceiveTime();

        // Bindings
        ObjectProperty<FirmwareType3> mode = info.firmwareInfo.mode;
        // Each binding is true when the mode is not the named one; isNotBootloader is true outside
        // bootloader mode.
        isNotBootloader = Bindings.createBooleanBinding(() -> mode.get() != FirmwareType3.Bootloader, mode);
        isNotApplication = Bindings.createBooleanBinding(() -> mode.get() != FirmwareType3.Application, mode);
        label = Bindings.createStringBinding(() -> {
            final String f = info.family.get();
            final String n = info.name.get();
            String s = "";
            if (!(f.isEmpty() && n.isEmpty()))
                s = s + f + " | ";
            if (!n.isEmpty())
                s = s + n;
            else
                s = s + "(" + getAddress().toString().substring(1) + ")";
            return s;
        }, info.family, info.name, address);

    }

    /**
     * event handler for feedback events
     */
    @Override
    public void onEvent(final Object event, final long sequence, final boolean endOfBatch) throws Exception {
        handleUpdate((InfoEvent) event);
    }

    public final void handleUpdate(InfoEvent event) {
        // Properties bound to the UI may only change on the FX thread.
        checkState(Platform.isFxApplicationThread(), "Must be called from FX Thread");
        final DeviceState feedback = event.info;
        final MacAddress moduleId = feedback.getNetworkInfo().getMacAddress();
        if (!this.moduleId.equals(moduleId)) return;

        // Update the info
        InetAddress address = event.source.getAddress();
        // Setting only on change avoids invalidating the label binding for identical addresses.
        if (!address.equals(getAddress())) this.address.set(address);
        info.copyFrom(feedback);

        // Every event passed here must also be a TimestampedEvent, or the cast fails.
        lastUpdateTime = ((TimestampedEvent) event).timestamp;

        // Work on timeouts
        checkTimeout();
    }

    public final InetAddress getAddress() {
        return address.get();
    }

    public final String getFamily() {
        return info.family.get();
    }

    public final String getName() {
        return info.name.get();
    }

    public final void checkTimeout() {
        checkState(Platform.isFxApplicationThread(), "Must be called from FX Thread");
        final long lastUpdate = lastUpdateTime;
        final long now = Clock.monotonicMicros();
        // Timeout only updates when this is called; without periodic calls timedOut stays stale.
        timedOut.set(now - lastUpdate > timeoutMicros);
    }

    @Override
    public final String toString() {
        return label.get();
    }

}
