/*
 * Timer built on scheduleWithFixedDelay, where each tick runs a TaskRunner that submits the task
 * to the same single-thread executor. The task therefore runs as a separate queued job after its
 * tick. Rescheduling cancels the previous schedule first, and isCancelled reports whether no
 * schedule is active.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class FixedDelayTimer extends AbstractFrequencyTimer {

    @Override
    protected final synchronized void schedulePeriod(long periodMicros) {
        stop();
        Preconditions2.checkArgument(periodMicros > 0, "amount must be greater than 0");
        // With an initial delay of 0, the first tick runs at once. The delay is measured from the
        // end of each tick, which only enqueues the task, not from the end of the task.
        future = executor.scheduleWithFixedDelay(
                tickRunnable,
                0,
                periodMicros,
                TimeUnit.MICROSECONDS);
    }

    @Override
    protected final synchronized boolean isCancelled() {
        return future == null;
    }

    @Override
    public final synchronized void stop() {
        if (future != null) {
            if (!future.isCancelled())
                future.cancel(false);
            future = null;
        }
    }

    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------

    protected FixedDelayTimer(Runnable task, int priority) {
        super(task, priority);
    }

    private ScheduledFuture<?> future = null;
    private Runnable tickRunnable = new TaskRunner(this);

}
