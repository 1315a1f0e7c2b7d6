package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class Timestamps {

    public static long nowMicros() {
        // Monotonic time shifted to wall time at class load, so values stay comparable with wall
        // clock time but never jump when the system clock is changed.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
                - monoStartMicros + wallStartMicros;
    }

    /**
     * Computes the current time based on System.currentTimeMillis()
     */
    public static long wallClockMicros() {
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }

    /**
     * Returns a timestamp that is guaranteed to differ from the last timestamp
     * that was returned by this method. If that is not possible, this method
     * will wait for the next system clock value.
     *
     * @return timestamp formatted like "yyyy-MM-dd_HH-mm-ss.SSS"
     */
    public static synchronized String uniqueTimestamp() {
        for (; ; ) {
            // Get current timestamp
            final long current = wallClockMicros();
            final long last = lastMicros.get();

            // Two successive calls will always be different
            if (current > last || current < last - TimeUnit.MILLISECONDS.toMicros(50)) {
                if (lastMicros.compareAndSet(last, current)) {
                    final long micros = current;

                    final Date date = new Date(TimeUnit.MICROSECONDS.toMillis(micros));
                    final String dateString = formatter.get().format(date);
                    // Seconds within the minute, including the fraction; for example 83,250,000 us
                    // gives 23.25, which prints as "23.250".
                    final double seconds = (micros % TimeUnit.MINUTES.toMicros(1)) / 1e6;
                    return dateString + "-" + String.format(Locale.ENGLISH, "%06.3f", seconds);
                }
            }
        }
    }

    private static long monoStartMicros = TimeUnit.NANOSECONDS
            .toMicros(System.nanoTime());
    private static long wallStartMicros = TimeUnit.MILLISECONDS
            .toMicros(System.currentTimeMillis());

    // Used to prevent duplicate timestamps
    private static final AtomicLong lastMicros = new AtomicLong(-1);

    static {
        // The instance is created and thrown away, so it has no effect on later formatting.
        new MinuteDateFormat();
    }

    /**
     * SimpleDateFormat is not thread safe, so each thread gets its own copy.
     */
    private static final ThreadLocal<SimpleDateFormat> formatter = new FileDateFormat();

}
