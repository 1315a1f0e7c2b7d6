/*
 * Meant to run repeatedly: each run records the interval since the previous run, and the drift
 * between wall-clock and monotonic time since construction, into the check's two recorders.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

import us.galbevio.gui.tools.SchedulerCheck;

public final class TimingTask implements Runnable {

    public TimingTask(SchedulerCheck check) {
        this.check = check;
        startMillis = System.currentTimeMillis();
        startNanos = System.nanoTime();
        lastNanos = startNanos;
    }

    @Override
    public void run() {
        // Holds the raw nanoTime reading here; it becomes elapsed time only after startNanos is
        // subtracted below.
        long elapsedNanos = System.nanoTime();

        try {
            // An ArrayIndexOutOfBoundsException from the recorder is reported and that sample
            // dropped, so the task keeps running.
            check.executionRecorder.recordValue(elapsedNanos - lastNanos);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("dt exceeds max value");
        }

        lastNanos = elapsedNanos;
        // Example: 1000 ms of wall clock against 999,800,000 ns of nanoTime records a drift of
        // abs(1,000,000,000 − 999,800,000) = 200,000 ns.
        long systemElapsedNanos = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis() - startMillis);
        elapsedNanos = elapsedNanos - startNanos;
        try {
            check.clockDriftRecorder.recordValue(Math.abs(systemElapsedNanos - elapsedNanos));
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("drift exceeds max value");
        }
    }

    private long startNanos;
    private long lastNanos;
    private long startMillis;
    private SchedulerCheck check;

}
