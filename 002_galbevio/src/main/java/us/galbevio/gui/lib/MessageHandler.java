package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * Thrown exceptions are caught and logged by MessageFragmentHandler.
 */
public interface MessageHandler<T extends AbstractMessage> {
    void handleMessage(T message) throws Exception;

    /**
     * The raw datagram handler of the UDP senders (UdpSender, ReceiveAdapter, ResponseForwarder2).
     */
    interface Raw {
        /**
         * The receive timestamp is taken by the caller and passed in with the source address.
         */
        void onMessage(long receiveTimestamp, InetSocketAddress address, ByteBuffer message) throws IOException;
    }
}
