package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

/**
 * PeriodicTask that uses Thread.sleep instead of LockSupport.parkNanos
 */
final class SleepingPeriodicTask extends PeriodicTask {

    @Override
    protected final void park(long nanos) {
        // use sleep instead of locking
        try {
            // An interrupt only ends this wait early. The loop then rechecks the running flag.
            TimeUnit.NANOSECONDS.sleep(nanos); // calls Thread.sleep
        } catch (InterruptedException e) {
            // currently ignored
        }
    }

    protected SleepingPeriodicTask(Runnable runnable, long periodMicros) {
        super(runnable, periodMicros);
    }
}
