package us.galbevio.gui.lib;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

/**
 * Sends UDP packets and forwards all received packets to a listener.
 */
public interface UdpSocket {

    /**
     * Sends one packet to addr from the buffer's current contents.
     */
    void send(InetSocketAddress addr, ByteBuffer buf);

    /**
     * The listener gets every received packet.
     */
    void setListener(PacketListener listener);

    void start();

    void shutdown();

}
