/*
 * Counts connects, disconnects, sends, receives and timeouts reported through MetricsListener. It
 * uses LongAdder so that many threads can record events concurrently with little contention.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.atomic.LongAdder;

public final class MetricsCollector implements MetricsListener {

    private final LongAdder connectCounter = new LongAdder();
    private final LongAdder disconnectCounter = new LongAdder();
    private final LongAdder sendCounter = new LongAdder();
    private final LongAdder receiveCounter = new LongAdder();
    /**
     * Shared by both directions: onSend(100) followed by onReceive(40) leaves 140.
     */
    private final LongAdder byteCounter = new LongAdder();
    private final LongAdder timeoutCounter = new LongAdder();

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
        // Counts one send, whatever its size, and the size goes to byteCounter.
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
