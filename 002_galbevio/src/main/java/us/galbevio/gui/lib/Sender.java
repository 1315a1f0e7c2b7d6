/*
 * Socket senders that can be started, send a byte buffer to an address, take a raw message handler
 * and be closed.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * Common interface for socket senders
 */
public interface Sender extends Closeable {
    void start();

    void send(InetSocketAddress address, ByteBuffer message);

    void setHandler(MessageHandler.Raw handler);

    @Override
    void close() throws IOException;
}
