package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

final class YieldTask extends FixedRateTask {

    protected YieldTask(Runnable command, long periodMicro) {
        super(command, periodMicro);
    }

    @Override
    protected final void parkFor(long nanos) {
        // Yields for the requested nanos, at most 1 ms; the run loop rechecks the deadline.
        long yieldEnd = System.nanoTime() + Math.min(nanos, TimeUnit.MILLISECONDS.toNanos(1));
        while (System.nanoTime() < yieldEnd) {
            Thread.yield();
        }
    }

}
