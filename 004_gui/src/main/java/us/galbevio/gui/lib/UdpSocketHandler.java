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

/**
 * Owns one UDP channel: a daemon thread receives datagrams and publishes them, while onEvent sends
 * outgoing packets on the same channel.
 */
public final class UdpSocketHandler extends ChannelBinding<InputBytesEvent> implements Runnable, DatagramEventHandler {

    @Override
    public void run() {

        // Open socket
        try {
            // If opening fails the thread exits at once and running stays false, so onEvent drops
            // all sends.
            channel = openChannel();
            running = true;
        } catch (IOException opening) {
            running = false;
            System.err.println(String.format("Failed to open channel: %s", opening.getMessage()));
            return;
        }

        // Socket was opened, keep reading until closed
        InetSocketAddress source = null;
        while (running) {

            // Receive packet from socket
            receiveBuffer.clear();
            try {
                // Datagrams longer than the 1024-byte receive buffer are silently truncated by
                // receive.
                source = (InetSocketAddress) channel.receive(receiveBuffer);
                if (source == null)
                    continue;
            } catch (ClosedChannelException closedException) {
                // running distinguishes stop(), which clears it before closing, from an unexpected
                // close that warrants reopening.
                if (running) {
                    // socket was closed while we were listening. Try to reopen
                    try {
                        System.out.println("Reconnecting UDP socket");
                        channel = openChannel();
                        continue; // try again
                    } catch (IOException reconnectFailure) {
                        System.err.println(String.format("Failed to open channel: %s", reconnectFailure.getMessage()));
                    }
                }
                // Reached after stop() or a failed reopen; the loop ends and the channel is
                // released.
                break; // Don't try again if closed by user or reconnection failed
            } catch (Exception e) {
                System.err.println(String.format("Unable to receive udp message: %s", e.getMessage()));
                continue; // Try again
            }

            // Get time stamp
            long timestamp = Clock.monotonicMicros();

            // Setup result event
            InputBytesEvent result = acquire();
            result.rxTimestamp = timestamp;
            result.source = SocketAddresses.canonical(source);
            // Flip so the put below copies exactly the received bytes into the slot.
            receiveBuffer.flip();
            result.buffer.clear();
            result.buffer.put(receiveBuffer);
            result.buffer.flip();

            // Publish result event
            release();
        }

        // Close socket
        running = false;
        // The channel is closed here too, covering exits not caused by stop().
        Utils.closeQuietly(channel);
        channel = null;

    }

    @Override
    public void onStart() {
        // Applied on the calling thread, not on the new receive thread.
        ThreadPriority.apply(ThreadPriority.FAST_PATH);
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.setPriority(ThreadPriority.FAST_PATH.priority);
        thread.setName(getClass().getSimpleName());
        thread.start();
    }

    @Override
    public void onStop() {
        // Signal stop and close socket
        running = false;
        // Closing unblocks the blocking receive, which then throws ClosedChannelException and sees
        // running false.
        Utils.closeQuietly(channel);
    }

    private static DatagramChannel openChannel() throws IOException {
        // 16 KiB socket buffers; broadcast is enabled so packets can go to subnet broadcast
        // addresses.
        DatagramChannel result = DatagramChannel.open(StandardProtocolFamily.INET)
                .setOption(StandardSocketOptions.SO_RCVBUF, 1 << 14)
                .setOption(StandardSocketOptions.SO_SNDBUF, 1 << 14)
                .setOption(StandardSocketOptions.SO_BROADCAST, true);
        // Blocking mode means receive never returns null in practice; the null check in run is
        // only a guard.
        result.configureBlocking(true);
        return result;
    }

    @Override
    public void onEvent(OutputBytesEvent data, long sequence, boolean objectAvailable) throws Exception {
        if (running) {
            InetSocketAddress destination = data.destination;
            Checks.checkNotNull(destination, "Destination must not be null.");
            sendBuffer.clear();
            // Copies from the backing array using position and limit, leaving the event's buffer
            // unchanged.
            sendBuffer.put(data.array, data.buffer.position(), data.remaining());
            sendBuffer.flip();
            try {
                channel.send(sendBuffer, destination);
            } catch (ClosedChannelException cce) {
                // closing while we're sending data will raise an exception.
                System.err.println("Socket has been closed unexpectedly. Dropping UDP packet");
            } catch (Exception error) {
                // Unreachable-destination failures are swallowed; only other errors are logged.
                if (!(error instanceof NoRouteToHostException)) {

                    // Unreachable hosts are expected and not logged
                    if (error instanceof SocketException) {
                        String msg = error.getMessage();
                        // Matched against the exception text, so this filter depends on the
                        // platform's exact message wording.
                        if (SOCKET_MSG_HOST_DOWN.equalsIgnoreCase(msg)
                                || SOCKET_MSG_NETWORK_UNREACHABLE.equalsIgnoreCase(msg)) {
                            return;
                        }
                    }

                    // Log unexpected error
                    System.err.println(error.getClass().getSimpleName() + ": " + error.getMessage());
                }
            }
            // No need to clear since that will be done in the next send() call
        }
    }

    /**
     * Direct buffers of 1024 bytes; receiveBuffer is used only by the receive thread.
     */
    private ByteBuffer receiveBuffer = ByteBuffer.allocateDirect(1024);
    private ByteBuffer sendBuffer = ByteBuffer.allocateDirect(1024);
    private DatagramChannel channel;
    /**
     * Volatile because it is written by stop() and read by the receive thread and the sending
     * thread.
     */
    private volatile boolean running = false;

    private static final String SOCKET_MSG_HOST_DOWN = "Host is down";
    private static final String SOCKET_MSG_NETWORK_UNREACHABLE = "Network is unreachable";

}
