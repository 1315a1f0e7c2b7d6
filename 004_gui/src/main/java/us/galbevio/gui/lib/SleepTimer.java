package us.galbevio.gui.lib;

/**
 * Timer that runs a periodic task on its executor and sleeps between runs
 *
 */
class SleepTimer extends FutureTimer {

    protected SleepTimer(Runnable task, int priority) {
        super(task, priority);
    }

    @Override
    protected final synchronized void schedule(long periodMicros) {
        // Same sequence as FutureTimer.schedule, but with a task that sleeps instead of parking.
        Checks.checkArgument(periodMicros > 0, "period must be positive");
        stop();

        // setup new periodic task and submit it
        periodicTask = new SleepingPeriodicTask(task, periodMicros);
        // The task occupies the single executor thread until stop() cancels it.
        pendingFuture = executor.submit(periodicTask);
    }

}
