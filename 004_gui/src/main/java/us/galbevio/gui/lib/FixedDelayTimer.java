package us.galbevio.gui.lib;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Timer based on java.util.concurrent.ExecutorService.scheduleWithFixedDelay()
 *
 */
final class FixedDelayTimer extends FrequencyTimer {

    /*========================= subclass interface ======================*/

    @Override
    protected final synchronized void schedule(long periodMicros) {
        // stop the previous schedule
        stop();

        // schedule runnable with defined period
        TimeUnit unit = TimeUnit.MICROSECONDS;
        long initialDelayMicros = 0;
        // The executor rejects a non-positive delay, so this is checked before scheduling.
        Checks.checkArgument(periodMicros > 0, "amount must be greater than 0");
        // Fixed delay counts from the end of one tick to the start of the next, so a slow tick
        // pushes later ticks back.
        future = executor.scheduleWithFixedDelay(tick, initialDelayMicros, periodMicros, unit);
    }

    @Override
    protected final synchronized boolean isStopped() {
        return future == null;
    }

    @Override
    public final synchronized void stop() {
        // A stopped timer has a null future, so stop() may be called repeatedly.
        if (future != null) {

            if (!future.isCancelled()) {

            /*
             * Don't interrupt a task that is already running.
             */
                future.cancel(false);
            }

            // Clearing the future is what makes isStopped() report true.
            future = null;
        }
    }


    /*========================= internal impl ===========================*/

    protected FixedDelayTimer(Runnable runnable, int priority) {
        super(runnable, priority);
    }

    private ScheduledFuture<?> future = null;

    // Wrapper that calls back into this class.
    private Runnable tick = new TickTask(this);

}
