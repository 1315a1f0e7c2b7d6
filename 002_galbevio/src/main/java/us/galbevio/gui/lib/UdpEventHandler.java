/*
 * Connects a Sender to the event pipeline in both directions. Received packets come back through a
 * ReceiveAdapter that publishes them as InputBytesEvents. Each OutputBytesEvent passed to onEvent
 * is copied into one reused direct buffer and sent to its destination. The four latency recorders
 * stay no-ops until register supplies real ones.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;

/**
 * Publishes received UDP packets as events and sends outgoing events through a {@link Sender}.
 */
public final class UdpEventHandler extends AbstractChannelSource<InputBytesEvent> implements Lifecycle, WriterRegistrar, FeedbackListener {

    public UdpEventHandler(Sender sink) {
        this.sink = Preconditions2.checkNotNull(sink);
    }

    @Override
    public final void onStart() {
        // The handler is installed before start so the receive thread has somewhere to deliver the
        // first packet.
        sink.setHandler(new ReceiveAdapter(this));
        sink.start();
    }

    @Override
    public final void onStop() {
        Argument.closeQuietly(sink);
    }

    // --------------------------------------------------------------------------------
    // Logging
    // --------------------------------------------------------------------------------

    @Override
    public final void register(HistogramWriter writer) {
        queueTime = writer.createRecorder("Connection-queue");
        transmissionTime = writer.createRecorder("Connection-transmission");
        txToSentTime = writer.createRecorder("Connection-txToSent");
        rxToPublishedTime = writer.createRecorder("Connection-rxToPublished");
    }

    private ValueRecorder queueTime = ValueRecorder.NO_OP;
    private ValueRecorder transmissionTime = ValueRecorder.NO_OP;
    private ValueRecorder txToSentTime = ValueRecorder.NO_OP;
    /**
     * Package-private so ReceiveAdapter can record into it.
     */
    ValueRecorder rxToPublishedTime = ValueRecorder.NO_OP;

    // --------------------------------------------------------------------------------
    // Network
    // --------------------------------------------------------------------------------

    @Override
    public final void onEvent(Object object, long sequence, boolean pendingBatch) throws Exception {
        OutputBytesEvent event = (OutputBytesEvent) object;
        long begin = Timestamps.monotonicMicros();

        // queueTime is the wait before this call, transmissionTime the send itself and
        // txToSentTime both together. An event stamped 100, begun at 130 and sent at 150 records
        // 30, 20 and 50.
        queueTime.recordValue(begin - event.timestamp);

        // Send via UDP
        InetSocketAddress target = event.destination;
        Checks.checkNotNull(target, "Destination must not be null.");
        Buffer6.clear(buffer);
        // A payload longer than the buffer's 1024 bytes makes put throw BufferOverflowException.
        // flip then limits the send to the bytes just copied.
        buffer.put(event.array, event.buffer.position(), event.getLength());
        Buffer6.flip(buffer);
        sink.send(target, buffer);

        long txTime = Timestamps.monotonicMicros();
        transmissionTime.recordValue(txTime - begin);
        txToSentTime.recordValue(txTime - event.timestamp);

    }

    // Send/Receive
    private Sender sink;
    private ByteBuffer buffer = ByteBuffer.allocateDirect(1024);

}
