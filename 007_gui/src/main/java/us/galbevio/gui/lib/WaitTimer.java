/*
 * ParkTimer that runs a WaitTask with millisecond monitor timeouts; TimerFactory picks it on
 * Windows for Java versions above 13.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Preconditions.checkArgument;

final class WaitTimer extends ParkTimer {

    protected WaitTimer(Runnable runnable, int threadPriority) {
        super(runnable, threadPriority);
    }

    @Override
    protected synchronized final void schedulePeriod(long period) {
        checkArgument(period > 0, "period must be positive");
        stop();

        task = new WaitTask(getTask(), period);
        future = executor.submit(task);
    }

}
