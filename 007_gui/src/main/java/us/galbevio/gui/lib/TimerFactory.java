package us.galbevio.gui.lib;

/**
 * Creates timers with different thread priorities, using the timing strategy that suits the
 * current platform.
 */
public final class TimerFactory {

    static {
        // On Windows, a daemon thread that keeps sleeping for 1ms sets the OS interrupt timer
        // to a finer resolution.
        if (OsUtils.isWindows()) {
            Thread thread = new Thread(new InterruptTimerThread());
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.setDaemon(true);
            thread.setName(SleepTimer.class.getSimpleName() + " (sets windows interrupt timer)");
            thread.start();
        }
    }

    /**
     * Chosen once at class load and shared by every timer created here.
     */
    private static TimerStrategy strategy;

    static {
        if (OsUtils.isWindows()) {
            // Windows on Java 13 or older uses SLEEP, newer Windows uses WAIT, and every other
            // system uses PARK.
            strategy = OsUtils.javaMajorVersion() <= 13 ? TimerStrategy.SLEEP : TimerStrategy.WAIT;
        } else {
            strategy = TimerStrategy.PARK;
        }
    }

    public static FrequencyTimer highestPriorityTimer(Runnable callback) {
        return strategy.create(callback, Thread.MAX_PRIORITY);
    }

    public static FrequencyTimer highPriorityTimer(Runnable callback) {
        // (10 + 5) / 2 = 7, between normal and maximum priority.
        return strategy.create(callback, (Thread.MAX_PRIORITY + Thread.NORM_PRIORITY) / 2);
    }

    public static FrequencyTimer mediumPriorityTimer(Runnable callback) {
        return strategy.create(callback, Thread.NORM_PRIORITY);
    }

    public static FrequencyTimer lowPriorityTimer(Runnable callback) {
        // (1 + 5) / 2 = 3, between minimum and normal priority.
        return strategy.create(callback, (Thread.MIN_PRIORITY + Thread.NORM_PRIORITY) / 2);
    }

    public static FrequencyTimer lowestPriorityTimer(Runnable callback) {
        return strategy.create(callback, Thread.MIN_PRIORITY);
    }

}
