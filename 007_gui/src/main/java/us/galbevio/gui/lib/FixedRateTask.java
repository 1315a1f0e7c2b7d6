package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import static us.galbevio.gui.lib.Preconditions.checkArgument;
import static us.galbevio.gui.lib.Preconditions.checkNotNull;

/**
 * Runs the command at a fixed rate until running is cleared; subclasses change only how it waits.
 */
public class FixedRateTask implements Runnable {
    private final Runnable command;
    private final long periodNanos;

    volatile boolean running = true;

    /**
     * After firing, scheduled update times that fall within this slack of the
     * current time are skipped.
     */
    private static final long LATE_SLACK_NANOS = TimeUnit.MICROSECONDS.toNanos(50);

    public void run() {
        long nextNanoTime = System.nanoTime();
        while (true) {
            long nanoTime;
            if ((nanoTime = System.nanoTime()) < nextNanoTime) {

                parkFor(nextNanoTime - nanoTime);
                // Checked after waking and before each run, so a cancel takes effect promptly.
                if (!running) {
                    return;
                }

            } else {
                if (!running) {
                    return;
                }
                command.run();

                // since update was late, already advance by one unit
                nextNanoTime += periodNanos;
                // Example: with a 1 ms period and 50 us slack, due at 0 but fired at 2.98 ms, the
                // slots at 1, 2 and 3 ms are skipped and the next run is due at 4 ms.
                long guardTime = nanoTime + LATE_SLACK_NANOS;
                while (guardTime >= nextNanoTime) {
                    nextNanoTime += periodNanos;
                }
            }


        }
    }

    protected void parkFor(long nanos) {
        LockSupport.parkNanos(nanos);
    }

    protected FixedRateTask(Runnable command, long periodMicro) {
        checkNotNull(command);
        checkArgument(periodMicro > 0);
        this.command = command;
        this.periodNanos = TimeUnit.MICROSECONDS.toNanos(periodMicro);
    }

}
