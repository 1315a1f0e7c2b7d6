/*
 * Counts the start, stop, tick, reset and finish callbacks of a timed task and keeps a running sum
 * of the deltas that ticks and resets pass in. Each counter is a LongAdder, so callbacks arriving
 * on several threads can add without locking.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.atomic.LongAdder;

public final class LatencyTracker implements TimedTaskListener {

    /**
     * totalLatency is fed by both onTick and onReset, so it is one combined sum; for example, a
     * tick of 5 followed by a reset of 3 leaves it at 8.
     */
    private final LongAdder
            startEvents = new LongAdder(),
            stopEvents = new LongAdder(),
            tickEvents = new LongAdder(),
            resetEvents = new LongAdder(),
            totalLatency = new LongAdder(),
            finishEvents = new LongAdder();

    @Override
    public final void onStart() {
        startEvents.add(1);
    }

    @Override
    public final void onStop() {
        stopEvents.add(1);
    }

    @Override
    public final void onTick(final long delta) {
        // Ticks are counted in tickEvents and resets in resetEvents; both deltas add into
        // totalLatency.
        tickEvents.increment();
        totalLatency.add(delta);
    }

    @Override
    public final void onReset(final long delta) {
        resetEvents.increment();
        totalLatency.add(delta);
    }

    @Override
    public final void onFinish() {
        finishEvents.increment();
    }

}
