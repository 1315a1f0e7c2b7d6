/*
 * Bridges the pipeline and a UdpSocket. Each outgoing byte event is sent as one datagram to its
 * destination. onStart installs a UdpReceiveAdapter so received datagrams are published on this
 * stage's input-byte channel, and onStop shuts the socket down.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import static us.galbevio.glue.Buffer6.clear;
import static us.galbevio.glue.Buffer6.flip;
import static us.galbevio.gui.lib.Checks.checkNotNull;

public final class UdpTransmitStage extends ChannelBinding<InputBytesEvent> implements MetricsSource,
        Pipeline {

    public UdpTransmitStage(UdpSocket socket) {
        this.socket = checkNotNull(socket);
    }

    // Socket
    private UdpSocket socket;

    // Internal
    private ByteBuffer buf = ByteBuffer.allocateDirect(1024);

    // Recorders
    private Recorder queueTime = Recorder.NO_OP;
    private Recorder transmitTime = Recorder.NO_OP;
    private Recorder txToSentTime = Recorder.NO_OP;
    /**
     * Package-private so UdpReceiveAdapter can record into it.
     */
    Recorder rxToPublishedTime = Recorder.NO_OP;

    @Override
    public final void onStart() {
        socket.setListener(new UdpReceiveAdapter(this));
        socket.start();
    }

    @Override
    public final void onStop() {
        socket.shutdown();
    }

    @Override
    public final void attachTo(MetricsRegistry registry) {
        queueTime = registry.createRecorder("Connection-queue");
        transmitTime = registry.createRecorder("Connection-transmission");
        txToSentTime = registry.createRecorder("Connection-txToSent");
        rxToPublishedTime = registry.createRecorder("Connection-rxToPublished");
    }

    @Override
    public final void onEvent(OutputBytesEvent source, long sequence, boolean endOfBatch) throws Exception {
        final long rxTimestamp = Clock.monotonicMicros();
        // With a timestamp of 1000, dequeue at 1010 and the send finishing at 1025, queue time is
        // 10, transmit time is 15 and txToSent is 25.
        queueTime.record(rxTimestamp - source.timestamp);

        InetSocketAddress addr = checkNotNull(source.destination, "Destination must not be null.");
        clear(buf);
        // Copies from the event's current position for its remaining length and leaves the event's
        // own buffer unchanged. Payloads over 1024 bytes, the size of buf, make put throw
        // BufferOverflowException.
        buf.put(source.array, source.buffer.position(), source.remaining());
        flip(buf);

        socket.send(addr, buf);

        final long sentAt = Clock.monotonicMicros();
        transmitTime.record(sentAt - rxTimestamp);
        txToSentTime.record(sentAt - source.timestamp);
    }

}
