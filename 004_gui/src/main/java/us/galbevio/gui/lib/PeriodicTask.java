package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

/**
 * Runs a task periodically and parks the thread via LockSupport.parkNanos() between runs.
 *
 */
public class PeriodicTask implements Runnable {

    @Override
    public void run() {
        long nanosPeriod = periodNanos;
        long now, untilNextRun;
        long spinThreshold;

        // The first run is due at once.
        long nextRun = System.nanoTime();
        while (true) {

            // check time
            now = System.nanoTime();
            untilNextRun = nextRun - now;

            // if enough time has passed, run the task
            if (now >= nextRun) {

                // run task
                task.run();

                // skip runs that would be due within the threshold
                spinThreshold = now + spinThresholdNanos;
                // Advances nextRun past now plus 50 µs; with a 1000 µs period and a 2500 µs
                // overrun, the next run lands at the first multiple still ahead.
                while (nextRun <= spinThreshold) {
                    nextRun += nanosPeriod;
                }

                if (!running) {
                    return;
                }
                continue;
            }

            // Allow subclasses to implement their own parking
            park(untilNextRun);
            // Checked after parking and after each run, so a stopped task may still finish a run already due.
            if (!running) {
                return;
            }
        }
    }

    /**
     * Parks for the given amount of nanoseconds. Subclasses may wait in a different way.
     */
    protected void park(long nanosUntilNextRun) {
        // May return early on interrupt or spuriously; the loop recomputes the remaining time.
        LockSupport.parkNanos(nanosUntilNextRun);
    }

    /*============= Constructor ==============*/

    /**
     *
     * @param task
     *            the task to execute (no parameters)
     * @param periodMicros
     *            period between successive task executions in microseconds
     */
    protected PeriodicTask(Runnable task, long periodMicros) {

        // Validate input
        Checks.checkNotNull(task);
        Checks.checkArgument(periodMicros > 0);

        // Set parameters
        this.task = task;
        // For example, 1000 µs becomes 1000000 ns.
        this.periodNanos = TimeUnit.MICROSECONDS.toNanos(periodMicros);
    }

    /*============= The actual state attributes ==============*/
    private final Runnable task;
    private final long periodNanos;
    /**
     * Volatile because stop() writes it from another thread.
     */
    volatile boolean running = true;


    // margin after a run within which further due runs are skipped
    private static final long spinThresholdNanos = TimeUnit.MICROSECONDS.toNanos(50);

}
