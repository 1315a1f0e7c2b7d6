package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Handles system time with microsecond resolution.
 */
public final class Clock {

    /**
     * @return current timestamp in microseconds
     */
    public static long nowMicros() {
        // Offsets the monotonic nano clock by its value at class load and adds the wall-clock
        // epoch then, so results read as epoch microseconds without later wall-clock jumps.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - nanoOriginMicros + epochMicros;
    }

    public static double toSeconds(long micros) {
        return micros * 1e-6;
    }

    /**
     * Both origins are sampled once at class initialization; nowMicros() measures elapsed time
     * from this pair.
     */
    private static long nanoOriginMicros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    private static long epochMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());

    static {
        new AtomicLong(-1);
        new MinuteDateFormat();
        new FileDateFormat();
    }

}
