package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class Clock {

    /**
     * Current time in microseconds, derived from the monotonic nano timer
     * and offset by the wall-clock time taken at class initialization.
     *
     * @return current local time in microseconds
     */
    public static long nowMicros() {
        // Monotonic time shifted onto the wall clock captured at class load, so it never jumps
        // with clock changes; 2,000 µs after load it returns that wall time plus 2,000.
        long nanos = System.nanoTime();
        long micros = TimeUnit.NANOSECONDS.toMicros(nanos);
        return micros - baseNanos + baseMillis;
    }

    public static long currentMicros() {
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }

    /**
     * Wall-clock time formatted for file names, with seconds to millisecond precision.
     * Waits until the time is past the previously returned one or more than 50 ms behind it.
     */
    public static synchronized String timestampString() {
        long now;
        long last;
        do {
            now = currentMicros();
            last = lastTimestamp.get();
            if (now > last || now < last - TimeUnit.MILLISECONDS.toMicros(50)) {
                if (lastTimestamp.compareAndSet(last, now)) break;
            }
        } while (true);

        Date start = new Date(TimeUnit.MICROSECONDS.toMillis(now));
        // Seconds within the current minute are appended to the minute-level date, e.g. 5,500,000
        // µs into the minute gives "05.500".
        return fileFormat.get().format(start) + "-" + String.format(Locale.ENGLISH, "%06.3f", (now % TimeUnit.MINUTES.toMicros(1)) / 1e6);
    }

    /**
     * Both bases are in microseconds and are taken once at class initialisation, before any
     * nowMicros call.
     */
    private static long baseNanos = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    private static long baseMillis = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    /**
     * -1 lets the first call through without waiting.
     */
    private static final AtomicLong lastTimestamp = new AtomicLong(-1);

    private static final ThreadLocal<SimpleDateFormat> fileFormat;

    static {
        new MicroTimestampFormat();
        // One SimpleDateFormat per thread, since instances of that class must not be shared across
        // threads.
        fileFormat = new FileTimestampFormat();
    }


}
