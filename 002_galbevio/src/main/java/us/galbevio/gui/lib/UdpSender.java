/*
 * Owns one datagram channel. A background daemon thread opens it, reads it in a blocking loop and
 * hands each packet to the installed handler, while send writes on the same channel from callers'
 * threads. The running flag links the two: send drops packets until the thread has opened the
 * channel, and close clears it so the loop exits instead of reconnecting. setHandler must be
 * called before start, because run calls the handler for every packet.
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

import us.galbevio.glue.Buffer6;

/**
 * Sends UDP packets and receives incoming ones on a separate thread
 */
public final class UdpSender implements Runnable, Sender {

    public UdpSender(int trafficClass) {
        // The type-of-service value is kept to 0 to 255, and a 1024-byte direct buffer receives
        // packets.
        this(trafficClass & 0xFF, ByteBuffer.allocateDirect(1024));
    }

    public UdpSender(int trafficClass, ByteBuffer receiveBuffer) {
        tos = trafficClass & 0xFF;
        buffer = receiveBuffer;
    }

    @Override
    public final void start() {
        ThreadPriority.apply(ThreadPriority.FAST_PATH);
        // The receive thread is a daemon, so it does not keep the JVM alive.
        Thread sender = new Thread(this);
        sender.setDaemon(true);
        sender.setPriority(ThreadPriority.FAST_PATH.priority);
        sender.setName(getClass().getSimpleName());
        sender.start();
    }

    @Override
    public final void run() {
        // open channel for sending
        try {
            // The channel is opened on the receive thread. If that fails, the thread ends and
            // running stays false, so every later send is dropped.
            channel = openChannel();
            running = true;
        } catch (IOException ex) {
            running = false;
            System.err.println("Failed to open channel: " + ex.getMessage());
            return;
        }

        // receive UDP packets repeatedly
        while (running) {
            Buffer6.clear(buffer);
            try {
                InetSocketAddress peer;
                if ((peer = (InetSocketAddress) channel.receive(buffer)) != null) {
                    Buffer6.flip(buffer);
                    // The buffer is reused for the next receive, so the handler must be done with
                    // it before returning.
                    handler.onMessage(Timestamps.monotonicMicros(), peer, buffer);
                }
            } catch (ClosedChannelException ex) {
                // If the channel closes while running is still set, it is reopened and receiving
                // continues. If the reopen fails, or running was already cleared by close, the
                // loop ends.
                if (running) {
                    try {
                        System.out.println("Reconnecting UDP socket");
                        channel = openChannel();
                    } catch (IOException ex2) {
                        System.err.println("Failed to open channel: " + ex2.getMessage());
                        break;
                    }
                } else {
                    break;
                }
            } catch (Exception ex) {
                // Any other failure is logged and the loop keeps receiving.
                System.err.println("Unable to receive udp message: " + ex.getMessage());
            }
        }

        // clean up
        running = false;
        Argument.closeQuietly(channel);
        channel = null;
    }

    @Override
    public final void send(InetSocketAddress destination, ByteBuffer message) {
        if (!running) return;

        try {

            channel.send(message, destination);

        } catch (ClosedChannelException ignored) {

            // Thrown if the channel has been closed
            System.err.println("Socket has been closed unexpectedly. Dropping UDP packet");

        } catch (Exception ex) {

            // Catch errors that should be ignored
            if (ex instanceof NoRouteToHostException) return;
            if (ex instanceof SocketException) {
                String str = ex.getMessage();
                // These unreachable-host conditions are dropped without any log output.
                if ("Host is down".equalsIgnoreCase(str)) return;
                if ("Network is unreachable".equalsIgnoreCase(str)) return;
            }

            // Log everything else only when it differs from the previous error
            String message2 = ex.getClass().getSimpleName() + ": " + ex.getMessage();
            // An error is printed only when it differs from the last one printed, so errors A, A,
            // B, A print A, B, A.
            if (!lastError.equals(message2)) {
                System.err.println(message2);
                lastError = message2;
            }

        }
    }

    /**
     * Every open, including a reconnect, gets 128 KiB socket buffers, broadcast permission and the
     * configured type of service, in blocking mode.
     */
    private DatagramChannel openChannel() throws IOException {
        DatagramChannel c = DatagramChannel.open(StandardProtocolFamily.INET);
        c.setOption(StandardSocketOptions.SO_RCVBUF, 128 * 1024);
        c.setOption(StandardSocketOptions.SO_SNDBUF, 128 * 1024);
        c.setOption(StandardSocketOptions.SO_BROADCAST, true);
        c.setOption(StandardSocketOptions.IP_TOS, tos);
        c.configureBlocking(true);
        return c;
    }

    private volatile boolean running = false;
    private String lastError = "";
    private final int tos;
    private DatagramChannel channel;
    private ByteBuffer buffer;
    private MessageHandler.Raw handler;

    @Override
    public final void setHandler(MessageHandler.Raw handler) {
        this.handler = Preconditions2.checkNotNull(handler);
    }

    @Override
    public final void close() {
        // running is cleared before closing, so the ClosedChannelException raised in the blocked
        // receive ends the loop instead of triggering a reconnect.
        running = false;
        Argument.closeQuietly(channel);
    }
}
