package us.galbevio.gui.lib;

import java.util.concurrent.Future;

/**
 * Uses java.util.concurrent.Future
 *
 */
class FutureTimer extends AbstractFrequencyTimer {

    protected FutureTimer(Runnable task, int priority) {
        super(task, priority);
    }

    /*========================= subclass interface ======================*/

    @Override
    protected synchronized void schedulePeriod(long periodMicros) {
        // Stopping first ensures only one periodic task owns the executor thread.
        Checks.checkArgument(periodMicros > 0, "period must be positive");
        stop();

        // setup new periodic task and submit it
        periodicTask = new PeriodicTask(getTask(), periodMicros);
        pendingFuture = executor.submit(periodicTask);
    }

    @Override
    protected final synchronized boolean isCancelled() {
        return periodicTask == null;
    }

    @Override
    public final synchronized void stop() {
        // The flag is cleared before cancelling, so the loop exits after the interrupt ends its
        // park.
        if (!isCancelled()) {

            // Interrupt current run if needed
            periodicTask.running = false;
            // Passing true interrupts the thread, waking a park or sleep early.
            pendingFuture.cancel(true);

            // clean up
            periodicTask = null;
            pendingFuture = null;
        }
    }



    /*========================= internal impl ===========================*/

    // Used to stop the running task
    protected PeriodicTask periodicTask = null;

    // Used for interruption
    protected Future<?> pendingFuture = null;
}
