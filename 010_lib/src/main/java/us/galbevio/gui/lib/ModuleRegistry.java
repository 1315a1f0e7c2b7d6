/*
 * Keeps the latest info for each device, fed by info events, and lets other threads look modules
 * up by matcher. onEvent adds or updates entries under the registry lock and signals the monitor
 * when a new device appears. findModule rescans under the same lock until it finds a match or
 * reaches the two-second limit.
 */
package us.galbevio.gui.lib;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class ModuleRegistry implements ChannelHandler {

    public final ModuleEntry getModule(String family, String name) {
        Helpers.checkArgument(!Strings.isNullOrEmpty(family), "Family can't be empty");
        Helpers.checkArgument(!Strings.isNullOrEmpty(name), "Name can't be empty");

        // The family is turned into a pattern, and ModuleNameMatcher then requires a full match
        // against it.
        final Pattern familyFilter = FamilyNames.toPattern(family);
        final ModuleEntry module = findModule(new ModuleNameMatcher(name, familyFilter));
        if (module == null) {
            throw new IllegalArgumentException(Helpers.format(
                    "Module '%s | %s' was not found", new Object[]{family, name}));
        }
        return module;
    }

    public final ModuleEntry findModule(ModuleMatcher matcher) {
        final Stopwatch retry = Stopwatch.createStarted();
        // Rescans for up to two seconds, so a caller may block that long before getting null.
        while (retry.elapsed(TimeUnit.MILLISECONDS) < TIMEOUT_MILLIS) {

            Locks.lock(lock);
            try {

                // HashMap order is unspecified, so when several modules match, which one is
                // returned is not fixed.
                for (ModuleEntry module : modules.values()) {
                    if (matcher.matches2(module)) {
                        return module;
                    }
                }

            } finally {
                Locks.unlock(lock);
            }

            // wait for module info to arrive
            Monitors.waitOn(monitor, 100);

        }
        return null;
    }

    @Override
    public final void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        final InfoMessage info = (InfoMessage) event;
        final ModuleRegistry registry = this;

        boolean wasCreated = false;
        final DeviceId id = info.deviceId();

        // Locks are taken registry first, then entry; any other code that takes both must keep
        // this order.
        Locks.lock(registry.lock);
        try {

            ModuleEntry entry = registry.modules.get(id);
            if (entry == null) {
                entry = new ModuleEntry();
                registry.modules.put(id, entry);
                wasCreated = true;
            }

            Locks.lock(entry.lock);
            entry.timestamp = info.timestamp;
            try {
                entry.info.update(info.message);
            } finally {
                Locks.unlock(entry.lock);
            }
            entry.source = info.source;

        } finally {
            Locks.unlock(registry.lock);
        }

        // Only a new device wakes waiters, and it does so after the lock is released; an update to
        // a known device is found on the next timed rescan.
        if (wasCreated) {
            Monitors.signalAll(registry.monitor);
        }

    }

    private HashMap<DeviceId, ModuleEntry> modules = Maps.newHashMap(50);
    private final AtomicBoolean lock = Locks.newLock();
    private final Object monitor = new Object();
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(2);

}
