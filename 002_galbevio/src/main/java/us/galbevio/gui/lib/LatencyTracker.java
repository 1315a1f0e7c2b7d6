package us.galbevio.gui.lib;

/**
 * Counts timing events; each callback bumps one counter, and tick and reset also add their delta
 * to totalLatency.
 */
public final class LatencyTracker implements TimedTaskListener {

    private final Counter
            startEvents = CounterFactory.newCounter(),
            stopEvents = CounterFactory.newCounter(),
            startLatency = CounterFactory.newCounter(),
            stopLatency = CounterFactory.newCounter(),
            totalLatency = CounterFactory.newCounter(),
            resetCounter = CounterFactory.newCounter();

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
