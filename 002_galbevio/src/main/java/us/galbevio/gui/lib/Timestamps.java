package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Microsecond clocks: one is monotonic and anchored to the wall clock, one reads the wall clock
 * directly.
 */
public final class Timestamps {

    /**
     * @return monotonic time in microseconds (us), aligned to the wall clock at class initialization
     */
    public static long monotonicMicros() {
        // Elapsed nanoTime is added to the wall time captured at class load, so values keep rising
        // even if the system clock changes.
        return (TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - monotonicEpoch) + wallClockEpoch;
    }

    /**
     * @return current time in microseconds (us)
     */
    public static long wallClockMicros() {
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }

    /**
     * Both epochs are read one after the other at class initialization, so they are paired up to
     * the small gap between the two reads.
     */
    private static long monotonicEpoch = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    private static long wallClockEpoch = wallClockMicros();


    /**
     * Get a synchronized filename string made of the date, hour, minute and seconds within the minute.
     *
     * @return timestamp string
     */
    public static synchronized String timestampString() {

        // Wait until the wall clock moves past the last returned value, unless it jumped back by more than 50ms
        long proposedEpochTimeMicros = wallClockMicros();
        // Starts at -1, so the first call never waits.
        long lastEpochTimeMicros = lastTimestampMicros.get();
        // Loops while the clock has not advanced past the last value but is within 50ms of it, or
        // while the CAS loses a race; a backward jump over 50ms is accepted as is.
        while (
                (proposedEpochTimeMicros <= lastEpochTimeMicros)
                && (proposedEpochTimeMicros >= lastEpochTimeMicros - TimeUnit.MILLISECONDS.toMicros(50)) // At most 50ms in the past..
                || !lastTimestampMicros.compareAndSet(lastEpochTimeMicros, proposedEpochTimeMicros) // Atomic update failed
            ) {
            proposedEpochTimeMicros = wallClockMicros();
            lastEpochTimeMicros = lastTimestampMicros.get();
        }
        long epochTimeMicros = proposedEpochTimeMicros;

        Date timestamp = new Date(TimeUnit.MICROSECONDS.toMillis(epochTimeMicros));
        String startupFormat = fileStampFormat.get().format(timestamp);
        // Worked example: 125,500,000us modulo 60,000,000 gives 5,500,000, formatted as "05.500".
        long microsInCurrentMinute = epochTimeMicros % TimeUnit.MINUTES.toMicros(1);
        // The format is zero-padded to 6 characters with 3 decimals, so the seconds sort
        // lexically.
        String sub = String.format("%06.3f", (double) microsInCurrentMinute / 1e6);
        return startupFormat + "-" + sub;
    }

    private static final AtomicLong lastTimestampMicros = new AtomicLong(-1);

    static {
        // The instance is created and then discarded; only fileStampFormat is used.
        new MinuteDateFormat();
    }

    /**
     * SimpleDateFormat is not thread-safe, hence one instance per thread.
     */
    private final static ThreadLocal<SimpleDateFormat> fileStampFormat = new FileStampDateFormat();

}
