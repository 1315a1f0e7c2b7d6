/*
 * Owns one IPv4 datagram channel that a daemon thread opens and then reads in a blocking loop,
 * handing each packet to the listener. send writes through the same channel from the caller's
 * thread. The running flag links the two sides: send drops packets until the channel is open, and
 * shutdown clears the flag and closes the channel so the blocked receive fails and the loop exits.
 * A socket error while still running triggers a bounded reopen.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.DatagramChannel;
import java.util.concurrent.TimeUnit;

import us.galbevio.glue.Buffer6;

public final class UdpChannel implements Runnable, UdpSocket {
    /**
     * Last printed send error, so each distinct error is printed once in a row.
     */
    private String lastError = "";
    private DatagramChannel channel;
    private ByteBuffer buffer;
    private PacketListener receiver;
    private volatile boolean running = false;
    private final int tos;

    /**
     * Only the low 8 bits of tos are kept, so 0x1B8 becomes 0xB8; the default receive buffer holds
     * 1500 bytes.
     */
    public UdpChannel(int tos) {
        this(tos & 0xFF, ByteBuffer.allocateDirect(1500));
    }

    public UdpChannel(int tos, ByteBuffer buffer) {
        this.tos = tos & 0xFF;
        this.buffer = buffer;
    }

    @Override
    public final void send(InetSocketAddress destination, ByteBuffer buffer) {
        if (!running) return;

        try {
            channel.send(buffer, destination);
        } catch (ClosedChannelException e) {
            System.err.println("Socket has been closed unexpectedly. Dropping UDP packet");
        } catch (Exception e) {
            // Unreachable destinations are dropped silently
            if (e instanceof NoRouteToHostException) return;
            if (e instanceof SocketException) {
                String message = e.getMessage();
                if ("Host is down".equalsIgnoreCase(message)) return;
                if ("Network is unreachable".equalsIgnoreCase(message)) return;
            }

            // Repeated identical errors are only printed once
            String error = e.getClass().getSimpleName() + ": " + e.getMessage();
            // Alternating errors print every time, since only the most recent text is remembered.
            if (!lastError.equals(error)) {
                System.err.println(error);
                lastError = error;
            }
        }
    }

    @Override
    public final void run() {

        // Start up the channel
        try {
            channel = openChannel();
            running = true;
        } catch (IOException e) {
            running = false;
            System.err.println("Failed to open channel: " + e.getMessage());
            return;
        }

        // Receive loop
        while (running) {
            InetSocketAddress source = null;
            // The single buffer is reset before each receive and reused once onPacket returns, so
            // the listener must copy what it keeps.
            Buffer6.clear(buffer);
            try {
                source = (InetSocketAddress) channel.receive(buffer);
                if (source != null) {
                    Buffer6.flip(buffer);
                    // setListener has to run before the first packet arrives.
                    receiver.onPacket(source, buffer);
                }
            } catch (ClosedChannelException | SocketException e) {
                // shutdown clears running before closing, so a close it caused ends the loop here
                // instead of reopening.
                if (!running) break; // normal exit
                if (retryOpen()) continue;
                System.err.println("Failed to open new UDP channel after error: " + e.getMessage());
                break; // can not recover
            } catch (Exception e) {
                // Other failures are logged and the loop keeps receiving.
                System.err.println("Unable to receive udp message: " + e.getMessage());
            }
        }

        running = false;

        // Cleanup
        Argument.close(channel);
        channel = null;

    }

    private boolean retryOpen() {
        // Up to 10 attempts 100 ms apart, about one second in total, stopping early if shutdown
        // runs.
        for (int i = 0; i < 10 && running; i++) {
            if (reconnect()) return true;
            Argument.sleep(100L, TimeUnit.MILLISECONDS);
        }
        return false;
    }

    private boolean reconnect() {
        DatagramChannel oldSocket = channel;
        try {
            System.out.println("Reconnecting UDP socket");
            // The new channel opens before the old one closes, so a failed attempt leaves the old
            // channel in place.
            channel = openChannel();
            Argument.close(oldSocket);
            return true;
        } catch (IOException e) {
            System.err.println("Failed to open channel: " + e.getMessage());
            return false;
        }
    }

    @Override
    public final void start() {
        // Applied to the thread calling start, before the receive thread is made; the daemon flag
        // keeps that thread from holding the JVM open.
        ThreadPriority.apply(ThreadPriority.FAST_PATH);
        final Thread t = new Thread(this);
        t.setDaemon(true);
        t.setPriority(ThreadPriority.FAST_PATH.priority);
        t.setName(getClass().getSimpleName());
        t.start();
    }

    @Override
    public final void shutdown() {
        running = false;
        Argument.close(channel);
    }

    private DatagramChannel openChannel() throws IOException {
        DatagramChannel channel = DatagramChannel.open(StandardProtocolFamily.INET);

        // Both socket buffers are set to 192,000 bytes.
        channel.setOption(StandardSocketOptions.SO_RCVBUF, 3 * 64_000);
        channel.setOption(StandardSocketOptions.SO_SNDBUF, 3 * 64_000);
        channel.setOption(StandardSocketOptions.SO_BROADCAST, true);
        channel.setOption(StandardSocketOptions.IP_TOS, tos);

        channel.configureBlocking(true);

        return channel;
    }

    @Override
    public final void setListener(PacketListener receiver) {
        this.receiver = Checks.checkNotNull(receiver);
    }

}
