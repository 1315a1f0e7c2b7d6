/*
 * Waits on a private monitor that nothing notifies, so each wait lasts its full timeout;
 * interrupts are swallowed.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

final class WaitTask extends FixedRateTask {

    private Object monitor = new Object();

    private static final long WAIT_SLACK_NANOS = TimeUnit.MICROSECONDS.toNanos(500);

    protected WaitTask(Runnable command, long periodNanos) {
        super(command, periodNanos);
    }

    @Override
    protected final void parkFor(long nanos) {
        synchronized (monitor) {
            try {
                // Adds 0.5 ms before truncating to milliseconds and never waits below 1 ms: 2.7 ms
                // becomes 3 ms, and 0.2 ms becomes 1 ms.
                long ms = TimeUnit.NANOSECONDS.toMillis(nanos + WAIT_SLACK_NANOS);
                monitor.wait(Math.max(1, ms));
            } catch (InterruptedException ignored) {
            }
        }
    }

}
