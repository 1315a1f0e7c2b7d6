/*
 * Receive side of UdpTransmitStage. It copies each datagram into an event acquired from that
 * stage, stamps its receive time and canonical source address, and publishes it.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import static us.galbevio.glue.Buffer6.clear;
import static us.galbevio.glue.Buffer6.flip;
import static us.galbevio.gui.lib.SocketAddresses.canonical;

final class UdpReceiveAdapter implements PacketListener {

    UdpReceiveAdapter(UdpTransmitStage stage) {
        owner = stage;
    }

    private UdpTransmitStage owner;

    @Override
    public final void onPacket(InetSocketAddress addr, ByteBuffer buffer) {
        final long rxTimestamp = Clock.monotonicMicros();
        final InputBytesEvent event = owner.acquire();
        clear(event.buffer);
        // The copy is needed because the socket reuses its receive buffer for the next datagram;
        // put also consumes the source buffer.
        event.buffer.put(buffer);
        flip(event.buffer);
        event.rxTimestamp = rxTimestamp;
        event.source = canonical(addr);
        owner.release();
        owner.rxToPublishedTime.record(event.timestamp - rxTimestamp);
    }
}
