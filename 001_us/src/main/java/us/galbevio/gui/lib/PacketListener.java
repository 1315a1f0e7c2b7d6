/*
 * Callback for a received datagram, giving the sender's address and a buffer with its bytes.
 */
package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public interface PacketListener {

    void onPacket(InetSocketAddress addr, ByteBuffer buffer);

}
