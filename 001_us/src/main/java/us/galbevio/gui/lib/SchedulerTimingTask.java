/*
 * Measures scheduler timing each time it runs and feeds two recorders on a SchedulerCheck. One is
 * the gap since the previous run. The other is how far wall-clock time and nano time have drifted
 * apart since construction.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

import us.galbevio.gui.debugtools.SchedulerCheck;

/**
 * Periodic task that records the time between runs and the drift between wall clock and nano time
 */
public final class SchedulerTimingTask implements Runnable {

    public SchedulerTimingTask(SchedulerCheck schedulerCheck) {
        this.schedulerCheck = schedulerCheck;
        loopStart = System.currentTimeMillis();
        nanoStart = System.nanoTime();
        nanoTime = nanoStart;
    }

    @Override
    public final void run() {
        long nanoCurr = System.nanoTime();

        /* Add time elapsed since the previous run */
        try {
            schedulerCheck.executionTimer.recordValue((nanoCurr - nanoTime));
        } catch (ArrayIndexOutOfBoundsException ex) {
            System.out.println("dt exceeds max value");
        }
        // Advanced even when recording fails, so the next gap is measured from this run.
        nanoTime = nanoCurr;

        // For example, 10000 ms of wall time becomes 10,000,000,000 ns; against 9,999,500,000 ns
        // of nano time, the recorded drift is 500,000 ns.
        long wallElapsed = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis() - loopStart);
        long nanoElapsed = nanoCurr - nanoStart;

        try {
            schedulerCheck.driftTimer.recordValue(Math.abs(wallElapsed - nanoElapsed));
        } catch (ArrayIndexOutOfBoundsException ex) {
            System.out.println("drift exceeds max value");
        }

    }

    private SchedulerCheck schedulerCheck;
    private long loopStart;
    private long nanoStart;
    private long nanoTime;

}
