/*
 * Measures elapsed time from a Ticker, which is the shared System.nanoTime ticker by default.
 * start records the current tick and requires the watch not to be running already. elapsed
 * converts the nanoseconds since that tick into a chosen unit. toString picks the largest unit
 * holding at least one whole count and prints four significant digits with a short suffix. Before
 * start, the elapsed time is zero.
 */
package us.galbevio.gui.lib;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.TimeUnit;

import static java.util.concurrent.TimeUnit.DAYS;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MICROSECONDS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.NANOSECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

public final class Stopwatch {

    @CanIgnoreReturnValue
    public final Stopwatch start(){
        Check.checkState(!running, "This stopwatch is already running.");
        running = true;
        // Stored only after running is set, so elapsedNanos works from this tick from now on.
        startNanos = ticker.read();
        return this;
    }

    public static Stopwatch createAndStart(){
        return new Stopwatch().start();
    }

    public final long elapsed(TimeUnit desiredUnit) {
        // TimeUnit.convert truncates: 1_999_999 ns asked for in MILLISECONDS gives 1.
        return desiredUnit.convert(elapsedNanos(), NANOSECONDS);
    }

    @Override
    public final String toString() {
        long nanos = elapsedNanos();
        TimeUnit unit = chooseUnit(nanos);
        // For 90_000_000_000 ns, chooseUnit gives MINUTES, and 90e9 / 60e9 = 1.5 prints as "1.500
        // min".
        double value = (double) nanos / NANOSECONDS.convert(1, unit);

        return String.format(java.util.Locale.ROOT, "%.4g", value) + " " + abbreviate(unit);
    }

    public Stopwatch() {
        ticker = Ticker.getSystemTicker();
    }
    private final Ticker ticker;
    private boolean running;
    private long startNanos;

    private long elapsedNanos() {
        // Zero until start. After that, each call reads the ticker again, so the value keeps
        // growing.
        return running ? ticker.read() - startNanos : 0;
    }

    /**
     * Tries units from largest to smallest and returns the first in which nanos is at least one
     * whole unit. Zero or negative nanos fall through to NANOSECONDS.
     */
    private static TimeUnit chooseUnit(long nanos) {
        if (DAYS.convert(nanos, NANOSECONDS) > 0) {
            return DAYS;
        }
        if (HOURS.convert(nanos, NANOSECONDS) > 0) {
            return HOURS;
        }
        if (MINUTES.convert(nanos, NANOSECONDS) > 0) {
            return MINUTES;
        }
        if (SECONDS.convert(nanos, NANOSECONDS) > 0) {
            return SECONDS;
        }
        if (MILLISECONDS.convert(nanos, NANOSECONDS) > 0) {
            return MILLISECONDS;
        }
        if (MICROSECONDS.convert(nanos, NANOSECONDS) > 0) {
            return MICROSECONDS;
        }
        return NANOSECONDS;
    }

    private static String abbreviate(TimeUnit unit) {
        switch (unit) {
            case NANOSECONDS:
                return "ns";
            case MICROSECONDS:
                // The Unicode escape keeps the source file ASCII.
                return "\u03bcs";
            case MILLISECONDS:
                return "ms";
            case SECONDS:
                return "s";
            case MINUTES:
                return "min";
            case HOURS:
                return "h";
            case DAYS:
                return "d";
            default:
                // Unreachable, because all seven TimeUnit constants are handled above.
                throw new AssertionError();
        }
    }

}
