package us.galbevio.gui.lib;

import static java.lang.Thread.MIN_PRIORITY;
import static java.lang.Thread.NORM_PRIORITY;

/**
 * Utility class to quickly setup a Timer with a certain priority. The current implementation uses
 * java.util.concurrent.ExecutorService as the underlying scheduling system.
 *
 */
public final class Timers {

    /**
     * This class provides multiple implementations of the Timer class. Technically, they should all have
     * the same result, but there may be performance differences between the implementations.
     */
    private static final TimerStrategy strategy = TimerStrategy.WAIT;

    public static FrequencyTimer createHighPriority(Runnable runnable) {
        // Priority 7 sits between NORM_PRIORITY and MAX_PRIORITY.
        return strategy.create(runnable, 7);
    }

    public static FrequencyTimer createNormalPriority(Runnable runnable) {
        return strategy.create(runnable, NORM_PRIORITY);
    }

    public static FrequencyTimer createLowPriority(Runnable runnable) {
        return strategy.create(runnable, MIN_PRIORITY);
    }

    static {

        // Improve timer resolution on Windows
        if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            // Runs once per JVM, when Timers is first loaded, and only on Windows.
            Thread t = new Thread(new TimerResolutionKeeper());
            t.setPriority(MIN_PRIORITY);
            // Daemon so that this endless thread never keeps the JVM alive.
            t.setDaemon(true);
            t.setName(SleepTimer.class.getSimpleName() + " (sets windows interrupt timer)");
            t.start();
        }
    }

}
