package us.galbevio.gui.lib;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Keeps track of all modules that have been detected on the network.
 */
public final class ModuleRegistry implements EventConsumer {

    /***
     * Case insensitive lookup for (name, family) if available.
     * Will wait some time in order to give some more time for new modules becoming available.
     *
     * @param family of the group
     * @param name of the module
     * @return module if found
     * @throws IllegalArgumentException if no module was found
     */
    public ModuleEntry find(String family, String name){
        Checks.checkArgument(!StringUtil.isNullOrEmpty(family), "Family can't be empty");
        Checks.checkArgument(!StringUtil.isNullOrEmpty(name), "Name can't be empty");
        Pattern familyChecker = Wildcards.toPattern(family);
        ModuleEntry result = findMatching(new NameFamilyMatcher(name, familyChecker));
        if (result == null) {
            throw new IllegalArgumentException(Checks.format("Module '%s | %s' was not found", new Object[]{family, name}));
        }
        return result;
    }

    /***
     * Search for the first module matching predicate.
     * Will wait some time to give the modules a chance to be discovered.
     *
     * @param predicate for match
     * @return first match, null otherwise
     */
    public ModuleEntry findMatching(ModulePredicate predicate) {
        // Due to connection delays some modules may not immediately be discovered,
        // give it a short time to discover new modules
        ElapsedTimer stopwatch = ElapsedTimer.start();
        while (stopwatch.elapsed(TimeUnit.MILLISECONDS) < TIMEOUT_MILLIS) {

            // Try to find module
            SpinLocks.lock(lock);
            // The predicate runs under the spin lock, so it must be quick and must not take this
            // lock again.
            try {
                for (ModuleEntry module : modules.values()) {
                    if (predicate.matches(module)){
                        return module;
                    }
                }
            } finally {
                SpinLocks.unlock(lock);
            }

            // More modules required, wait for discovery
            Monitors.waitOn(monitor, 100L);
        }

        return null;
    }

    /**
     * Adds or updates one module. Waiters are woken only on first discovery, and only after the
     * lock is released.
     */
    @Override
    public void onEvent(Object event, long sequence, boolean endOfBatch) throws Exception {
        final InfoEvent message = (InfoEvent) event;
        boolean discovered = false;

        // Critical Section
        final ModuleKey key = message.key();
        SpinLocks.lock(lock);
        try {

            // Update
            ModuleEntry module = modules.get(key);
            if (module == null) {
                discovered = true;
                module = new ModuleEntry();
                modules.put(key, module);
            }
            // Timestamp and info are set under the entry's own lock, so readers of that entry see
            // them change together.
            SpinLocks.lock(module.lock);
            module.timestamp = message.timestamp;
            try {
                module.info.copyFrom(message.info);
            } finally {
                SpinLocks.unlock(module.lock);
            }
            module.source = message.source;

        } finally {
            SpinLocks.unlock(lock);
        }

        if(discovered){
            Monitors.wakeAll(monitor);
        }
    }

    // Map of all modules, guarded by the lock
    private HashMap<ModuleKey, ModuleEntry> modules = MapUtil.newHashMap(50);
    private final AtomicBoolean lock = SpinLocks.create();
    private final Object monitor = new Object();
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(2);

}
