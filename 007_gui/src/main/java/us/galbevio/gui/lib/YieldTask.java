package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

final class YieldTask extends FixedRateTask {

    protected YieldTask(Runnable command, long periodMicro) {
        super(command, periodMicro);
    }

    @Override
    protected final void parkFor(long nanos) {
        // Ignores the requested nanos and yields for 1 ms; the run loop rechecks the deadline.
        long yieldEnd = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(1);
        while (System.nanoTime() < yieldEnd) {
            Thread.yield();
        }
    }

}
