package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * Handles the raw datagrams a socket receives. 001's sockets call onPacket and the listener takes
 * the time itself; 002's senders call onMessage with the receive time. A listener implements the
 * one its socket calls.
 */
public interface PacketListener {

    /**
     * The buffer is only valid during the call.
     */
    default void onPacket(InetSocketAddress addr, ByteBuffer buffer) {
        try {
            onMessage(Clock.monotonicMicros(), addr, buffer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The receive timestamp is taken by the caller and passed in with the source address.
     */
    default void onMessage(long receiveTimestamp, InetSocketAddress address, ByteBuffer message) throws IOException {
        onPacket(address, message);
    }

}
