package us.galbevio.gui.lib;

/**
 * Each lifecycle call only bumps a counter; the timed calls also add the given time to latencies.
 */
public final class EventCounters implements Lifecycle {

    // Event counters
    private final Counter successes = Counters.create();
    private final Counter failures = Counters.create();
    private final Counter timedSuccesses = Counters.create();
    private final Counter timedFailures = Counters.create();
    private final Counter latencies = Counters.create();
    private final Counter timeouts = Counters.create();

    @Override
    public final void start() {
        successes.add(1);
    }

    @Override
    public final void stop() {
        failures.add(1);
    }

    @Override
    public final void startAt(long nanoTime) {
        timedSuccesses.increment();
        latencies.add(nanoTime);
    }

    @Override
    public final void stopAt(long nanoTime) {
        timedFailures.increment();
        latencies.add(nanoTime);
    }

    @Override
    public final void reset() {
        timeouts.increment();
    }

}
