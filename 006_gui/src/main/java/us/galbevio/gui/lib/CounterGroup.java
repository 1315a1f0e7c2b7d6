/*
 * Bundles six counters behind CounterApi so callers record traffic through one object. Each count
 * method adds one to its own counter. Each begin method restarts its own timer and adds the given
 * encode or decode duration to the shared latency counter, so latencyTimer sums both directions.
 */
package us.galbevio.gui.lib;

/**
 * Groups counters to simplify the interface and interactions between all stats.
 */
public final class CounterGroup implements CounterApi {

    @Override
    public final void countRequest() {
        requestCount.add(1);
    }

    @Override
    public final void countResponse() {
        responseCount.add(1);
    }

    @Override
    public final void beginRequest(long encodeDuration) {
        requestTimer.restart();
        latencyTimer.add(encodeDuration);
    }

    @Override
    public final void beginResponse(long decodeDuration) {
        responseTimer.restart();
        latencyTimer.add(decodeDuration);
    }

    @Override
    public final void resetTimers() {
        resetTimer.restart();
    }

    private final Counter requestCount = Counters.create();
    private final Counter responseCount = Counters.create();
    private final Counter requestTimer = Counters.create();
    private final Counter responseTimer = Counters.create();
    private final Counter latencyTimer = Counters.create();
    private final Counter resetTimer = Counters.create();

}
