package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.util.List;

/**
 * Modifies a hebi message.
 */
public class SignalMapper implements Updater {

    private NameHandler config = new NameHandler();

    /**
     * Handlers run in this order, so the control state runs before CommandMapper and attitude.
     */
    private List<Updater> handlers = Lists.asList(new Updater[]{
            new NetworkAddressHandler(),
            new SystemInfoHandler(),
            config,
            new SettingsHandler(),

            new ControlStateUpdater(),
            new CalibrationHandler(),

            new AttitudeUpdater()
    });

    /**
     * Handler has no affect as long as it is disabled
     */
    public boolean disabled = false;

    public final SignalMapper setFamily(String family) {
        config.family = family;
        return this;
    }

    public final SignalMapper setName(String name) {
        config.name = name;
        return this;
    }

    @Override
    public final boolean update(InetSocketAddress source, HebiMessage msg, HebiMessage rxStorage) {
        // Nothing to do, so skip updates
        if (disabled) return false;

        // Attempt updates
        boolean markUpdated = false;
        if (msg.hasContents()) {
            // Start with contents.
            markUpdated = true;
            rxStorage.setContents(msg.contents);
        }

        // Process other handlers
        for (Updater updater : handlers) {
            // The |= operator runs every handler even after one has reported a change.
            markUpdated |= updater.update(source, msg, rxStorage);
        }

        // Overwrite id with the sender address and use monotonic micros instead of remote time:
        if (markUpdated) {
            // The IPv4 address is made unsigned so high addresses stay positive.
            long id = Ipv4Addresses.toInt(source.getAddress()) & 0xFFFFFFFFl;
            rxStorage.setNetworkId(id);
            rxStorage.setTimestamp(Timestamps.monotonicMicros());
        }
        return markUpdated;
    }

}
