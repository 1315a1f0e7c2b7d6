package us.galbevio.gui.lib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * High resolution monotonic clock implementation. The initial time is based on a
 * combination of the wall clock and nanoseconds. The latter is then used to fake
 * a monotonically increasing wall clock time while ensuring more resolution.
 */
public final class Clock {

    /**
     * @return a timestamp with microsecond resolution whose origin will seem similar to a wall clock time
     */
    public static long monotonicMicros() {
        // Shifts nanoTime so that it starts from the wall time captured at class load, which gives
        // a monotonic value with microsecond resolution. For example, with a nano base of 1000 and
        // a wall base of 5000, a nano reading of 1500 returns 5500.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - nanoBaseMicros + wallBaseMicros;
    }

    /**
     * @return a timestamp with microsecond resolution based on the system time
     */
    public static long wallClockMicros() {
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    }

    public static double toSeconds(long micros) {
        return micros * 1e-6;
    }

    /**
     * Both bases are read together at class initialisation, and monotonicMicros depends on this
     * pairing.
     */
    private static long nanoBaseMicros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    private static long wallBaseMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());


    //
    // ID generation
    //


    /**
     * @return a very likely unique timestamp
     */
    public static synchronized String nextUniqueTimestamp() {

        // Get unique timestamp
        long timestamp;
        // Retries while the new stamp is no later than the last one and less than 50 ms behind it,
        // so repeated calls produce strictly increasing stamps. A jump backwards of more than 50
        // ms is accepted, which allows a wall-clock reset.
        long last;
        do {
            timestamp = wallClockMicros();
            last = lastTimestamp.get();
        } while ((timestamp <= last &&
                timestamp >= last - TimeUnit.MILLISECONDS.toMicros(50))
                || !lastTimestamp.compareAndSet(last, timestamp));

        // Build filename from unique components
        Date date = new Date(TimeUnit.MICROSECONDS.toMillis(timestamp));
        String fileStamp = fileNameFormat.get().format(date);
        // Gives the seconds within the current minute with microsecond precision. For example,
        // 125,500,000 µs gives 5.5, which is formatted as "05.500".
        double secondStamp = (timestamp % TimeUnit.MINUTES.toMicros(1) / 1e6);
        return fileStamp + "-" + String.format("%06.3f", secondStamp);
    }

    private static final AtomicLong lastTimestamp = new AtomicLong(-1);

    private static final ThreadLocal<SimpleDateFormat> fileNameFormat;

    static {
        // The MinuteFormat instance is created and then discarded, and only FileStampFormat is
        // used.
        new MinuteFormat();
        fileNameFormat = new FileStampFormat();
    }

}
