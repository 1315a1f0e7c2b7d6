/*
 * Counts task lifecycle callbacks in LongAdder counters, which accept concurrent increments from
 * several threads. Start and stop each bump one counter, tick and reset each bump their own
 * counter and add the passed nanosecond value to a shared latency sum, and finish counts timeouts.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.atomic.LongAdder;

public final class EventCounters implements TimedTaskListener {

    // Event counters
    private final LongAdder successes = new LongAdder();
    private final LongAdder failures = new LongAdder();
    private final LongAdder timedSuccesses = new LongAdder();
    private final LongAdder timedFailures = new LongAdder();
    private final LongAdder latencies = new LongAdder();
    private final LongAdder timeouts = new LongAdder();

    @Override
    public final void onStart() {
        successes.add(1);
    }

    @Override
    public final void onStop() {
        failures.add(1);
    }

    @Override
    public final void onTick(long nanoTime) {
        timedSuccesses.increment();
        // latencies is fed by both onTick and onReset, so it holds one sum across both kinds of
        // event.
        latencies.add(nanoTime);
    }

    @Override
    public final void onReset(long nanoTime) {
        timedFailures.increment();
        latencies.add(nanoTime);
    }

    @Override
    public final void onFinish() {
        timeouts.increment();
    }

}
