/*
 * Static entry point that creates FrequencyTimer instances at five thread priorities from one
 * TimerStrategy, chosen once when the class loads. On Windows it also starts a minimum-priority
 * daemon thread running TimerResolutionKeeper, which sleeps in 1 ms steps for the life of the
 * process. Windows gets WAIT on Java versions above 13 and SLEEP otherwise, and every other
 * platform gets PARK. Every timer from here shares that strategy.
 */
package us.galbevio.gui.lib;

/**
 * Factory methods that create frequency timers running at different
 * thread priorities. The timing strategy is chosen per platform.
 */
public final class FrequencyTimers {

    public static FrequencyTimer createHighPriority(Runnable task) {
        return implementation.create(task, Thread.MAX_PRIORITY);
    }

    public static FrequencyTimer createAboveNormal(Runnable task) {
        // NORM_PRIORITY + 2 is 7 and NORM_PRIORITY - 2 is 3, both within the range from
        // MIN_PRIORITY 1 to MAX_PRIORITY 10.
        return implementation.create(task, Thread.NORM_PRIORITY + 2);
    }

    public static FrequencyTimer createNormal(Runnable task) {
        return implementation.create(task, Thread.NORM_PRIORITY);
    }


    public static FrequencyTimer createBelowNormal(Runnable task) {
        return implementation.create(task, Thread.NORM_PRIORITY - 2);
    }

    public static FrequencyTimer createLowest(Runnable task) {
        return implementation.create(task, Thread.MIN_PRIORITY);
    }

    private static TimerStrategy implementation;

    static {
        if (OsUtils.isWindows()) {
            Thread sleepResPacemaker = new Thread(new TimerResolutionKeeper());
            sleepResPacemaker.setPriority(Thread.MIN_PRIORITY);
            sleepResPacemaker.setDaemon(true);
            sleepResPacemaker.setName(SleepTimer.class.getSimpleName() + " (sets windows interrupt timer)");
            sleepResPacemaker.start();
        }

        // Windows picks sleep or wait timers by version, other platforms park
        if (OsUtils.isWindows()) {
            // For example, Java 17 on Windows gives WAIT and Java 11 gives SLEEP.
            implementation = OsUtils.javaMajorVersion() > 13 ? TimerStrategy.WAIT : TimerStrategy.SLEEP;
        } else {
            implementation = TimerStrategy.PARK;
        }

    }


}
