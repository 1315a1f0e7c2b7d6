/*
 * Measures elapsed time from a NanoClock reading taken at start. start checks that the watch is
 * not already running, and until start, elapsed and toString report zero. toString picks the
 * largest unit holding at least one whole unit and shows the fraction in it. For example, with
 * 1,500,000 ns SECONDS converts to 0 but MILLISECONDS to 1, giving a value of 1.5 with unit ms.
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

	private final NanoClock ticker = NanoClock.create();
	private boolean running;
	private long startTime;

	public static Stopwatch startNew() {
		return new Stopwatch().start();
	}

	@CanIgnoreReturnValue
	public Stopwatch start() {
		StateChecks.checkState(!running, "This stopwatch is already running.");
		running = true;
		startTime = ticker.nanoTime();
		return this;
	}

	private long elapsedNanos() {
		if (running) {
			return ticker.nanoTime() - startTime;
		}
		return 0;
	}

	public long elapsed(TimeUnit desiredUnit) {
		return desiredUnit.convert(elapsedNanos(), NANOSECONDS);
	}

	@Override
	public String toString() {
		long nanos = elapsedNanos();

		TimeUnit unit = chooseUnit(nanos);
		// Dividing by the nanoseconds in one unit as a double keeps the fractional part.
		double value = (double) nanos / NANOSECONDS.convert(1, unit);

		return StringUtils.format(value) + " " + abbreviate(unit);
	}

	private static TimeUnit chooseUnit(long nanos) {
		// Zero or negative nanos fail every test and fall through to NANOSECONDS.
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
				return "\u03bcs"; // μs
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
			// Every TimeUnit constant has a case above, so this branch is not reached.
			default:
				throw new AssertionError();
		}
	}

}
