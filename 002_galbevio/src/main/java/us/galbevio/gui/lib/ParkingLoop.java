package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * Run loop that executes the task once per period and parks in between.
 */
public class ParkingLoop implements Runnable {

    @Override
    public void run() {
        // The first run happens immediately; after that, runs are spaced by the period on an
        // absolute schedule.
        long nextTimestamp = System.nanoTime();
        long now;
        while (true) {
            now = System.nanoTime();
            if (now < nextTimestamp) {
                park(nextTimestamp - now);
                // The flag is checked after a park and before each task run, so a stop takes
                // effect before the next task run.
                if (!running) return;
                continue;
            }

            if (!running) return;
            task.run();

            // skip ahead to the first timestamp after now plus the spin threshold
            long spinUntil = now + spinThresholdNanos;
            while (nextTimestamp <= spinUntil) {
                nextTimestamp += periodNanos;
            }
        }
    }

    protected void park(long nanos) {
        LockSupport.parkNanos(nanos);
    }

    /**
     * Flag that ends the loop before the next task run.
     */
    volatile boolean running = true;

    protected ParkingLoop(Runnable task, long periodMicros) {
        Preconditions2.checkNotNull(task);
        Preconditions2.checkArgument(periodMicros > 0);
        this.task = task;
        // For example, a period of 1000 us is stored as 1,000,000 ns.
        this.periodNanos = TimeUnit.MICROSECONDS.toNanos(periodMicros);
    }

    private final Runnable task;
    private final long periodNanos;
    private static final long spinThresholdNanos = TimeUnit.MICROSECONDS.toNanos(50);


}
