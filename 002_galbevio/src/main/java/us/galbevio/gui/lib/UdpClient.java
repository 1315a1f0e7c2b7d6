/*
 * Wraps one blocking IPv4 UDP socket on an ephemeral port, serving one remote source. send writes
 * datagrams from that socket. run, on its own thread, receives each reply, decodes it into a
 * pooled FeedbackPacket tagged with remoteAddress and the real sender, and publishes it.
 * ClientRouter flips idle to decide when to call close, and closing the channel ends the receive
 * loop.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

import us.galbevio.glue.Buffer6;

final class UdpClient extends AbstractChannelSource<FeedbackPacket> implements Closeable, Runnable {
    final InetSocketAddress remoteAddress;
    private DatagramChannel channel;
    private ByteBuffer receiveBuffer = ByteBuffer.allocateDirect(1024);
    /**
     * Set false by ClientRouter on each use and true by its sweep; a client still true at the next
     * sweep is closed.
     */
    public boolean idle;

    UdpClient(InetSocketAddress remoteAddress) throws IOException {
        this.remoteAddress = Preconditions2.checkNotNull(remoteAddress);
        channel = DatagramChannel.open(StandardProtocolFamily.INET);
        // 128 KiB socket buffers on each side.
        channel.setOption(StandardSocketOptions.SO_RCVBUF, 128 * 1024);
        channel.setOption(StandardSocketOptions.SO_SNDBUF, 128 * 1024);
        channel.setOption(StandardSocketOptions.SO_BROADCAST, true);
        channel.setOption(StandardSocketOptions.IP_TOS, 0x10 | 0xB8);
        channel.configureBlocking(true);
        // Binding to null picks any local address and an ephemeral port, which becomes the source
        // port of everything this client sends.
        channel.bind(null);
    }

    public void send(ByteBuffer buffer, InetSocketAddress destination) throws IOException {
        channel.send(buffer, destination);
    }

    @Override
    public void close() {
        System.out.println("Closing idle client: " + remoteAddress);
        // Closing the channel also wakes a blocked receive in run with an IOException, which ends
        // that thread.
        Argument.closeQuietly(channel);
    }

    @Override
    public void run() {
        try {
            while (channel.isOpen()) {
                Buffer6.clear(receiveBuffer);
                // Blocks until a datagram arrives; sender is whoever replied, while remoteAddress
                // stays the source this client was created for.
                final InetSocketAddress sender = (InetSocketAddress) channel.receive(receiveBuffer);
                Buffer6.flip(receiveBuffer);
                // A pooled slot is acquired before it is filled and published only after decode,
                // so consumers never see a half-filled packet.
                FeedbackPacket next = acquire();
                next.address = remoteAddress;
                next.sender = sender;
                next.decode(receiveBuffer);
                publish();
            }
        } catch (IOException e) {
            // Any receive failure closes the channel and lets the thread end.
            Argument.closeQuietly(channel);
        }
    }

}
