/*
 * Each schedule call submits one long-running PeriodicTask loop to the executor and replaces any
 * earlier loop. A null periodicTask marks the cancelled state.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.Future;

import static us.galbevio.gui.lib.Checks.checkArgument;

class WaitScheduler extends AbstractScheduler {

    @Override
    protected synchronized void schedule(long recurrentMicros) {
        checkArgument(recurrentMicros > 0, "period must be positive");
        cancel();
        periodicTask = new PeriodicTask(getTask(), recurrentMicros);
        future = executor.submit(periodicTask);
    }

    @Override
    protected final synchronized boolean isCancelled() {
        return (periodicTask == null);
    }

    @Override
    public final synchronized void cancel() {
        if (!isCancelled()) {
            // Clearing the flag before the interrupt lets the loop leave at its next check, which
            // comes after either the park or the task run returns.
            periodicTask.running = false; // PeriodicTask has been listening to this flag
            future.cancel(true);
            periodicTask = null;
            future = null;
        }
    }

    protected PeriodicTask periodicTask = null;
    protected Future<?> future = null;

    protected WaitScheduler(Runnable runnable, int priority) {
        super(runnable, priority);
    }
}
