package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public interface MessageHandler {
    /**
     * The receive timestamp is taken by the caller and passed in with the source address.
     */
    void onMessage(long receiveTimestamp, InetSocketAddress address, ByteBuffer message) throws IOException;
}
