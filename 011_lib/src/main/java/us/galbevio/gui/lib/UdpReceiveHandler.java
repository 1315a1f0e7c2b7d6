/*
 * Adapts socket callbacks to the publisher. Each packet is copied into a claimed input event and
 * stamped with receive time and a canonical source address. The event is then released for
 * consumers.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

final class UdpReceiveHandler implements PacketListener {
    private UdpPublisher publisher;

    UdpReceiveHandler(UdpPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public final void onPacket(InetSocketAddress source, ByteBuffer buffer) {
        long rxTime = Clock.monotonicMicros();
        InputBytesEvent event = publisher.acquire();
        // Copying here lets the socket reuse its buffer after this returns.
        event.readFrom(buffer);
        event.rxTimestamp = rxTime;
        event.source = SocketAddresses.canonical(source);
        publisher.release();
        publisher.rxToPublishedTime.recordTime(TimeUnit.MICROSECONDS, event.timestamp - rxTime);
    }
}
