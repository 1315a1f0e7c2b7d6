/*
 * Runnable for repeated scheduling that measures timing into a SchedulerCheck. Each run records
 * the interval since the previous run and the gap between wall-clock and nanoTime elapsed time
 * since construction.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

import us.galbevio.gui.tools.SchedulerCheck;

public final class DriftMonitor implements Runnable {


    private long startMillis;
    private long startNanos;
    private long lastNanos;
    private SchedulerCheck check;

    public DriftMonitor(SchedulerCheck check) {
        this.check = check;
        startMillis = System.currentTimeMillis();
        startNanos = System.nanoTime();
        lastNanos = startNanos;
    }


    @Override
    public final void run() {
        long now = System.nanoTime();

        // Record interval
        long dtNanos = now - lastNanos;
        try {
            // A value outside the recorder's range throws ArrayIndexOutOfBoundsException; that
            // sample is dropped and a message is printed.
            check.executionRecorder.recordValue(dtNanos);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("dt exceeds max value");
        }
        lastNanos = now;

        // Record clock drift
        long targetDt = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis() - startMillis);
        long actualDt = now - startNanos;
        // Example: 1000 ms of wall time against 999.5 ms of nanoTime gives a drift of 500000 ns.
        // Wall time has millisecond resolution.
        long clockDrift = Math.abs(targetDt - actualDt);
        try {
            check.clockDriftRecorder.recordValue(clockDrift);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("drift exceeds max value");
        }
    }

}
