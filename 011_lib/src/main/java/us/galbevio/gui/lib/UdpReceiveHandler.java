package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * Runs on the transport's receive thread and copies each datagram into the publisher's ring.
 */
final class UdpReceiveHandler implements PacketReceiver {
    private UdpPublisher publisher;

    UdpReceiveHandler(UdpPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void onReceive(long rxTime, InetSocketAddress source, ByteBuffer buffer) {
        InputBytesEvent event = publisher.next();
        // The bytes have to be copied here because the transport reuses its buffer for the next
        // receive.
        event.putBuffer(buffer);
        event.rxTimestamp = rxTime;
        event.source = Addresses.intern(source);
        publisher.publish();
        // This measures the gap from the socket read to the point where the event was enqueued,
        // not to the publish call.
        publisher.rxToPublishedTime.recordTime(TimeUnit.MICROSECONDS, event.enqueueTime - rxTime);
    }
}
