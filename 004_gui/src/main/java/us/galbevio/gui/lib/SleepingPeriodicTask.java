package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

/**
 * Almost exactly the same as the PeriodicTask class, but uses a sleep instead
 * of a LockSupport.parkNanos()
 *
 */
final class SleepingPeriodicTask extends PeriodicTask {

    @Override
    protected final void park(long nanosUntilNextRun) {
        try {
            // A cancel(true) from stop() interrupts this sleep so the loop can see running ==
            // false.
            TimeUnit.NANOSECONDS.sleep(nanosUntilNextRun);
        } catch (InterruptedException e) {
            // an interrupt just ends the wait early
        }
    }

    protected SleepingPeriodicTask(Runnable task, long periodMicros) {
        super(task, periodMicros);
    }
}
