/*
 * Binds a blocking datagram channel with 2 MiB socket buffers. Its receive loop passes each
 * packet, in a reused direct buffer, to the subclass's onPacket. Closing the channel from another
 * thread ends run.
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

    public UdpServer(InetAddress address, int port) throws IOException {
        localAddress = new InetSocketAddress(address, port);

        // Open channel
        channel = DatagramChannel.open(StandardProtocolFamily.INET);
        // These options are set before bind. The priority raise below affects the constructing
        // thread, not the thread that later calls run.
        channel.setOption(StandardSocketOptions.SO_RCVBUF, 2 * 1024 * 1024);
        channel.setOption(StandardSocketOptions.SO_SNDBUF, 2 * 1024 * 1024);
        channel.setOption(StandardSocketOptions.SO_BROADCAST, true);
        channel.configureBlocking(true);

        //Initialize the server
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        channel.bind(localAddress);
        // Reading the address back after bind gives the actual port, so port 0 becomes whatever
        // port the system assigned.
        localAddress = (InetSocketAddress) channel.getLocalAddress();
        System.out.println("Starting UDP server on port: " + localAddress.getPort());
    }

    @Override
    public void run() {
        try {
            // The byte order is set once. The buffer is cleared and flipped around each receive,
            // so onPacket sees exactly the received bytes.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            while (true) {
                InetSocketAddress source;
                Buffer6.clear(buffer);
                source = (InetSocketAddress) channel.receive(buffer);
                Timestamps.monotonicMicros();
                if (source != null) {
                    Buffer6.flip(buffer);
                    // onPacket runs on this thread, so the next packet waits until it returns.
                    onPacket(source, buffer);
                }
            }
        } catch (AsynchronousCloseException e) {
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        System.out.println("Shutting down UDP server.");
    }

    protected abstract void onPacket(InetSocketAddress source, ByteBuffer buffer) throws IOException;

    @Override
    public void close() throws IOException {
        if (channel != null) {
            channel.close();
        }
    }

    public InetSocketAddress localAddress;

    /**
     * Package-private and 2 MiB in size. BufferedUdpServer sizes its input copy from this buffer's
     * capacity.
     */
    final ByteBuffer buffer = ByteBuffer.allocateDirect(2 * 1024 * 1024);
    DatagramChannel channel;
}
