package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Preconditions.checkArgument;

/**
 * Timer that uses Thread.sleep(nanos) method to update the thread at a fixed rate.
 */
class SleepTimer extends ParkTimer {

    protected SleepTimer(Runnable runnable,
                         int threadPriority) {
        super(runnable, threadPriority);
    }

    /**
     * Same lifecycle as ParkTimer; only the task type differs, sleeping between updates.
     */
    @Override
    protected synchronized final void schedulePeriod(long period) {
        checkArgument(period > 0, "period must be positive");
        stop();

        task = new SleepTask(getTask(), period);
        future = executor.submit(task);
    }

}
