/*
 * UDP server for the given port that discards every packet it receives.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public final class NoOpReceiver extends UdpServer {

    public NoOpReceiver(int port) throws IOException {
        super(null, port);
    }

    @Override
    protected void onPacket(InetSocketAddress address, ByteBuffer fragment) throws IOException {
        // no-op
    }
}
