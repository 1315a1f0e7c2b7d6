/*
 * Builds schedulers for a task at five thread priorities, and create uses the normal one. All go
 * through SchedulerType.WAIT, so each one is a WaitScheduler. Loading this class on Windows starts
 * a minimum-priority daemon thread running WindowsTimerKeeper.
 */
package us.galbevio.gui.lib;

public final class SchedulerFactory {

    public static Scheduler create(Runnable r) {
        return normal(r);
    }

    public static Scheduler highest(Runnable r) {
        return defaultType.create(r, Thread.MAX_PRIORITY);
    }

    public static Scheduler high(Runnable r) {
        // With the standard priority range of 1 to 10, high is 7 and low is 3.
        return defaultType.create(r, Thread.MAX_PRIORITY - 3);
    }

    public static Scheduler normal(Runnable r) {
        return defaultType.create(r, Thread.NORM_PRIORITY);
    }

    public static Scheduler low(Runnable r) {
        return defaultType.create(r, Thread.MIN_PRIORITY + 2);
    }

    public static Scheduler lowest(Runnable r) {
        return defaultType.create(r, Thread.MIN_PRIORITY);
    }

    // choose default scheduler
    private static final SchedulerType defaultType = SchedulerType.WAIT;

    // set timer interrupt for windows
    static {
        if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            Thread thread;
            (thread = new Thread(new WindowsTimerKeeper())).setPriority(Thread.MIN_PRIORITY);
            thread.setDaemon(true);
            thread.setName(SleepScheduler.class.getSimpleName() + " (sets windows interrupt timer)");
            thread.start();
        }
    }

}
