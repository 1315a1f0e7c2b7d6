/*
 * Builds module tasks with the port each one expects. Full updates and keyed parameter writes
 * target port 16671, while the key-less parameter task targets port 16663, which
 * FirmwareTask.setup would skip polling on.
 */
package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;

/**
 * Creates module tasks and holds a shared log and flags.
 */
public final class ModuleTasks {

    /**
     * Public mutable state; this class itself neither reads nor writes it.
     */
    public final StringBuilder log = new StringBuilder();
    public final HashMap<String, Boolean> flags = new HashMap<>();

    static ModuleTask createFullUpdateTask(InetAddress address) {
        return new FullUpdateTask(moduleAddress(address));
    }

    static ModuleTask createSetParameterTask(InetAddress address, MacAddress macAddress) {
        return new SetParameterTask(moduleAddress(address), Check.checkNotNull(macAddress), true);
    }

    static ModuleTask createSetParameterTaskWithoutKey(InetAddress address, MacAddress macAddress) {
        return new SetParameterTask(new InetSocketAddress(Check.checkNotNull(address), 16663), Check.checkNotNull(macAddress), false);
    }

    static InetSocketAddress moduleAddress(InetAddress address) {
        return new InetSocketAddress(Check.checkNotNull(address), 16671);
    }
}
