/*
 * A Runnable meant to run repeatedly. Each run records into the SchedulerCheck's executionTimer
 * the nanoseconds since the previous run. It also records into its driftTimer how far the
 * wall-clock time since construction differs from the monotonic time since construction.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

import us.galbevio.gui.debugtools.SchedulerCheck;

public final class LoopTimingRecorder implements Runnable {

    public LoopTimingRecorder(SchedulerCheck schedulerCheck) {
        this.schedulerCheck = schedulerCheck;
        startMillis = System.currentTimeMillis();
        startNanos = System.nanoTime();
        // First dt is measured from construction
        lastNanos = startNanos;
    }

    @Override
    public final void run() {
        long nowNanos = System.nanoTime();

        try {
            // An ArrayIndexOutOfBoundsException is treated as an out-of-range sample and dropped.
            // lastNanos still advances, so the next dt stays correct.
            schedulerCheck.executionTimer.recordValue(nowNanos - lastNanos);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("dt exceeds max value");
            // Ignore
        }

        lastNanos = nowNanos;

        // Wall-clock time only has millisecond resolution, so drift includes rounding. For
        // example, 5000 ms of wall time against 4999200000 ns of monotonic time records 800000 ns.
        long systemNanos = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis() - startMillis);
        long relativeNanos = nowNanos - startNanos;
        try {
            schedulerCheck.driftTimer.recordValue(Math.abs(systemNanos - relativeNanos));
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("drift exceeds max value");
            // Ignore
        }
    }

    private SchedulerCheck schedulerCheck;
    private long startMillis;
    private long startNanos;
    private long lastNanos;

}
