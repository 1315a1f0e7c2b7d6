/*
 * Submits a FixedRateTask for the callback to the executor. schedulePeriod stops any running task
 * before starting a new one, and stop nulls task and future, so a null task means cancelled.
 * NetworkTimer, SleepTimer, WaitTimer and YieldTimer differ only in the task type.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.Future;

import static us.galbevio.gui.lib.Preconditions.checkArgument;

class ParkTimer extends AbstractFrequencyTimer {

    // objects not final since they get nulled after the timer is stopped
    protected FixedRateTask task = null;
    protected Future<?> future = null;

    protected ParkTimer(Runnable runnable, int threadPriority) {
        super(runnable, threadPriority);
    }

    @Override
    protected synchronized void schedulePeriod(final long period) {
        checkArgument(period > 0, "period must be positive");
        stop();

        task = new FixedRateTask(getTask(), period);
        future = executor.submit(task);
    }

    @Override
    protected synchronized final boolean isCancelled() {
        return task == null;
    }

    @Override
    public synchronized void stop() {
        if (!isCancelled()) {
            // Clearing running first makes the loop exit at its next check even when a task
            // swallows the interrupt from cancel(true), as SleepTask and WaitTask do.
            task.running = false;
            future.cancel(true);

            task = null;
            future = null;
        }
    }

}
