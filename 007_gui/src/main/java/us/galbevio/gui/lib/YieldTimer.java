/*
 * ParkTimer that runs a YieldTask, filling each gap with Thread.yield calls in slices of at most 1
 * ms, so the thread stays busy instead of blocking.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Preconditions.checkArgument;

final class YieldTimer extends ParkTimer {

    protected YieldTimer(Runnable runnable, int threadPriority) {
        super(runnable, threadPriority);
    }

    @Override
    protected synchronized final void schedulePeriod(long period) {
        checkArgument(period > 0, "period must be positive");
        stop();

        task = new YieldTask(getTask(), period);
        future = executor.submit(task);
    }

}
