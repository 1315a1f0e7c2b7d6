package us.galbevio.gui.lib;

/**
 * Counts connection events. Send and receive sizes both go into byteCounter, so it holds the total
 * in both directions.
 */
public final class MetricsCollector implements MetricsListener {

    private final Stoppable connectCounter = Counters.create();
    private final Stoppable disconnectCounter = Counters.create();
    private final Stoppable sendCounter = Counters.create();
    private final Stoppable receiveCounter = Counters.create();
    private final Stoppable byteCounter = Counters.create();
    private final Stoppable timeoutCounter = Counters.create();

    @Override
    public final void onConnect() {
        connectCounter.add(1);
    }

    @Override
    public final void onDisconnect() {
        disconnectCounter.add(1);
    }

    @Override
    public final void onSend(long bytes) {
        sendCounter.increment();
        byteCounter.add(bytes);
    }

    @Override
    public final void onReceive(long bytes) {
        receiveCounter.increment();
        byteCounter.add(bytes);
    }

    @Override
    public final void onTimeout() {
        timeoutCounter.increment();
    }

}
