package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * Receives packets on the port and discards them.
 */
public final class NoOpReceiver extends PacketReceiver {

    public NoOpReceiver(int port) throws IOException {
        super(port);
    }

    @Override
    public void onPacket(long sequence, InetSocketAddress address, ByteBuffer fragment) throws IOException {
        // no-op
    }
}
