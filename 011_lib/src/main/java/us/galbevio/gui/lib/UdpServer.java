/*
 * Base for a blocking IPv4 UDP receiver whose subclass handles each datagram in onPacket. run
 * opens and binds the channel, reports the bound address through onBound, then loops receiving
 * into one 2 MB buffer until close shuts the channel. The channel is created inside run, so close
 * only affects a server whose run has started.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.DatagramChannel;

import us.galbevio.glue.Buffer6;

public abstract class UdpServer implements Closeable, Runnable {

    DatagramChannel channel;
    public InetSocketAddress localAddress;
    private ByteBuffer buffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);

    public UdpServer(int port) throws IOException {
        // A null address binds to the wildcard address.
        this(null, port);
    }

    public UdpServer(InetAddress address, int port) throws IOException {
        localAddress = new InetSocketAddress(address, port);
    }

    public void onBound(InetSocketAddress localAddress) { }

    @Override
    public void run() {
        try {

            System.out.println("Starting UDP server on port: " + localAddress.getPort());

            channel = DatagramChannel.open(StandardProtocolFamily.INET);
            channel.setOption(StandardSocketOptions.SO_RCVBUF, 2 * 1024 * 1024); // 2 MB
            channel.setOption(StandardSocketOptions.SO_SNDBUF, 2 * 1024 * 1024); // 2 MB
            channel.configureBlocking(true);
            channel.setOption(StandardSocketOptions.SO_BROADCAST, true);
            // Raises the priority of whichever thread runs the server.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            channel.bind(localAddress);
            // Re-read after bind because port 0 picks a free port, and onBound then sees the real
            // one.
            localAddress = (InetSocketAddress) channel.getLocalAddress();
            onBound(localAddress);

            // Subclasses read each packet in little-endian order.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            while (true) {
                Buffer6.clear(buffer);
                InetSocketAddress source = (InetSocketAddress) channel.receive(buffer);
                long receiveTime = Clock.nowMicros();

                if (source != null) {
                    Buffer6.flip(buffer);
                    onPacket(receiveTime, source, buffer);
                }
            }

        } catch (AsynchronousCloseException e) {
            // thrown when closing channels
        } catch (IOException e) {
            // Any other I/O error also ends the loop; the trace is printed and run returns.
            e.printStackTrace();
        }

        System.out.println("Shutting down UDP server.");
    }

    protected abstract void onPacket(long receiveTime, InetSocketAddress source, ByteBuffer buffer) throws IOException;

    @Override
    public void close() throws IOException {
        Util.close(channel);
        channel = null;
    }
}
