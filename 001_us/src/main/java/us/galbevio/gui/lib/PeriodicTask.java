package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;

/**
 * Busy loop that runs the task at a fixed rate. It parks until the next deadline and stops when
 * running is cleared.
 */
public class PeriodicTask implements Runnable {

    @Override
    public void run() {
        // The first run happens immediately.
        long nextRun = System.nanoTime();

        // loop until stopped
        WAIT_LOOP:
        while (true) {
            // convenient to interrupt thread by setting "running = false"
            long now;
            if ((now = System.nanoTime()) < nextRun) {
                // flag is polled with every way point, setting running = false will make the thread stop
                park(nextRun - now);
                // The flag is checked after a park and after each task run.
                if (!running) break WAIT_LOOP;
            } else {
                task.run();
                if (!running) break WAIT_LOOP;
                // Example: with a 1000 µs period, next deadlines that fall within 50 µs of now are
                // skipped. Missed periods are dropped rather than run back to back.
                long spinLimit = now + spinThresholdNanos;
                // advance the next run past the spin limit
                for (; nextRun <= spinLimit; nextRun += periodNanos) ;
            }
        }
    }

    protected void park(long nanos) {
        LockSupport.parkNanos(nanos);
    }

    protected PeriodicTask(Runnable runnable, long periodMicros) {
        checkNotNull(runnable);
        checkArgument(periodMicros > 0);
        task = runnable;
        periodNanos = TimeUnit.MICROSECONDS.toNanos(periodMicros);
    }

    volatile boolean running = true;
    private final Runnable task;
    private final long periodNanos;

    private static final long spinThresholdNanos = TimeUnit.MICROSECONDS.toNanos(50);

}
