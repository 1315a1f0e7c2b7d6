/*
 * Joins a UDP socket to the pipeline in both directions. On start it gives the socket a handler
 * that turns received packets into published input events. Each outgoing event is copied into one
 * direct buffer and sent to its destination. Time measures stay disabled until setRecorder runs.
 */
package us.galbevio.gui.lib;

import io.fair_acc.bench.Measurable;
import io.fair_acc.bench.MeasurementRecorder;
import io.fair_acc.bench.TimeMeasure;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import us.galbevio.glue.Buffer6;

public final class UdpPublisher extends ChannelBinding<InputBytesEvent> implements Measurable, Pipeline {
    private UdpSocket transport;
    private ByteBuffer buffer = ByteBuffer.allocateDirect(1500);

    private TimeMeasure queueTime = TimeMeasure.DISABLED;
    private TimeMeasure transmissionTime = TimeMeasure.DISABLED;
    private TimeMeasure txToSentTime = TimeMeasure.DISABLED;
    /**
     * Package visible so the receive handler can record receive-to-publish time.
     */
    TimeMeasure rxToPublishedTime = TimeMeasure.DISABLED;

    public UdpPublisher(UdpSocket transport) {
        this.transport = Checks.checkNotNull(transport);
    }

    @Override
    public final void onStart() {
        // Forward received messages to ourselves
        transport.setListener(new UdpReceiveHandler(this));
        transport.start();
    }

    @Override
    public final void onStop() {
        transport.shutdown();
    }

    @Override
    public final void setRecorder(MeasurementRecorder recorder) {
        queueTime = recorder.newTime("Connection-queue");
        transmissionTime = recorder.newTime("Connection-transmission");
        txToSentTime = recorder.newTime("Connection-txToSent");
        rxToPublishedTime = recorder.newTime("Connection-rxToPublished");
    }

    @Override
    public final void onEvent(OutputBytesEvent event, long sequence, boolean endOfBatch) throws Exception {
        UdpPublisher publisher = this;
        OutputBytesEvent toSend = event;
        long time = Clock.monotonicMicros();
        // Queue time runs from the event's timestamp to the start of this send.
        publisher.queueTime.recordTime(TimeUnit.MICROSECONDS, time - toSend.timestamp);
        InetSocketAddress destination = Checks.checkNotNull(toSend.destination, "Destination must not be null.");
        Buffer6.clear(publisher.buffer);

        // Bytes are copied from the event's array starting at its buffer's position, so the
        // 1500-byte direct buffer bounds the largest packet.
        publisher.buffer.put(toSend.array, toSend.buffer.position(), toSend.getLength());
        Buffer6.flip(publisher.buffer);
        publisher.transport.send(destination, publisher.buffer);
        long sentTime = Clock.monotonicMicros();
        publisher.transmissionTime.recordTime(TimeUnit.MICROSECONDS, sentTime - time);
        // Transmission time covers only the send call; txToSent spans from the event's timestamp
        // to after sending.
        publisher.txToSentTime.recordTime(TimeUnit.MICROSECONDS, sentTime - toSend.timestamp);
    }
}
