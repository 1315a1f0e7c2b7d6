package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

/**
 * Measures the time passed since it was started, on the monotonic clock.
 */
public final class ElapsedTimer {

    public static ElapsedTimer start() {
        return new ElapsedTimer(System.nanoTime());
    }

    private ElapsedTimer(long startNanos) {
        this.startNanos = startNanos;
    }

    public long elapsed(TimeUnit unit) {
        return unit.convert(System.nanoTime() - startNanos, TimeUnit.NANOSECONDS);
    }

    private final long startNanos;

}
