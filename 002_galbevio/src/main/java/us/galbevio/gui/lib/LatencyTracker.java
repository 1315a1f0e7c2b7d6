package us.galbevio.gui.lib;

import java.util.concurrent.atomic.LongAdder;

/**
 * Counts timing events; each callback bumps one counter, and tick and reset also add their delta
 * to totalLatency.
 */
public final class LatencyTracker implements TimedTaskListener {

    private final LongAdder
            startEvents = new LongAdder(),
            stopEvents = new LongAdder(),
            startLatency = new LongAdder(),
            stopLatency = new LongAdder(),
            totalLatency = new LongAdder(),
            resetCounter = new LongAdder();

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
        // Tick deltas are counted under startLatency and reset deltas under stopLatency, so both
        // add into totalLatency.
        startLatency.increment();
        totalLatency.add(delta);
    }

    @Override
    public final void onReset(final long delta) {
        stopLatency.increment();
        totalLatency.add(delta);
    }

    @Override
    public final void onFinish() {
        resetCounter.increment();
    }

}
