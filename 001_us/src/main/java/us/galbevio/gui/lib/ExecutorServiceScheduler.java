/*
 * Repeats the task through scheduleWithFixedDelay on the inherited executor, starting at once. It
 * keeps the returned future so cancel can stop it.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static us.galbevio.gui.lib.Checks.checkArgument;

final class ExecutorServiceScheduler extends AbstractScheduler {

    @Override
    protected final void schedule(long recurrentMicros) {
        cancel();
        checkArgument(recurrentMicros > 0, "amount must be greater than 0");
        // Each tick only queues the task again on the same single-thread executor through
        // ExecuteRunnable, so ticks and task runs share one thread in queue order.
        future = executor.scheduleWithFixedDelay(tickTask, 0, recurrentMicros, TimeUnit.MICROSECONDS);
    }

    @Override
    protected final synchronized boolean isCancelled() {
        return (future == null);
    }

    @Override
    public final synchronized void cancel() {
        if (future != null) {
            if (!future.isCancelled())
                future.cancel(false);
            future = null;
        }
    }

    private ScheduledFuture<?> future = null;
    private Runnable tickTask = new ExecuteRunnable(this);

    protected ExecutorServiceScheduler(Runnable runnable, int priority) {
        super(runnable, priority);
    }
}
