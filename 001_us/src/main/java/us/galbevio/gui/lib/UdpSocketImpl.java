/*
 * Blocking IPv4 UDP endpoint run on one daemon thread. start launches run, which opens the channel
 * and loops receiving into a single direct buffer, handing each datagram to the listener. send
 * writes straight to the channel, and only while running is set. shutdown clears the flag and
 * closes the channel to unblock the receive, while an unexpected close during running reopens it.
 * setListener must be called before start, since run calls the listener for every packet.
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

import static us.galbevio.glue.Buffer6.clear;
import static us.galbevio.glue.Buffer6.flip;
import static us.galbevio.gui.lib.Checks.checkNotNull;
import static us.galbevio.gui.lib.Utils.closeQuietly;
import static us.galbevio.gui.lib.ThreadPriority.FAST_PATH;

/**
 * Sends and receives UDP packets.
 */
public final class UdpSocketImpl implements Runnable, UdpSocket {

    public UdpSocketImpl(int trafficClass) {
        // Only the low 8 bits become the IP_TOS value; e.g. 0x1B8 becomes 0xB8.
        ipTos = trafficClass & 0xff;
    }

    @Override
    public final void send(InetSocketAddress addr, ByteBuffer buf) {
        // Packets sent before run opens the channel, or after shutdown, are silently dropped.
        if (running) {
            try {
                channel.send(buf, addr);
            } catch (ClosedChannelException e) {
                System.err.println("Socket has been closed unexpectedly. Dropping UDP packet");
            } catch (Exception e) {
                // Unreachable-host and down-network failures are ignored quietly, matched by
                // exception type or by message text.
                if (e instanceof NoRouteToHostException) {
                    return;
                } else if (e instanceof SocketException) {
                    String message = e.getMessage();
                    if ("Host is down".equalsIgnoreCase(message))
                        return;
                    if ("Network is unreachable".equalsIgnoreCase(message))
                        return;
                }
                // only print an error when it differs from the previous one
                String errMsg = e.getClass().getSimpleName() + ": " + e.getMessage();
                // lastError starts empty, so the first failure is always printed.
                if (!lastError.equals(errMsg)) {
                    System.err.println(errMsg);
                    lastError = errMsg;
                }
            }
        }
    }

    @Override
    public final void run() {
        try {
            channel = openChannel();
            running = true;
        } catch (IOException e1) {
            running = false;
            System.err.println("Failed to open channel: " + e1.getMessage());
            return;
        }

        while (running) {
            clear(receiveBuffer);

            try {
                final InetSocketAddress addr = (InetSocketAddress) channel.receive(receiveBuffer);
                // A null sender means nothing was read, so the loop tries again.
                if (addr == null)
                    continue;
                flip(receiveBuffer);
                // The listener sees the shared buffer, which is cleared for the next receive, so
                // it must copy whatever it keeps.
                listener.onPacket(addr, receiveBuffer);
            } catch (ClosedChannelException e1) {
                // A close caused by shutdown leaves running false and ends the loop. Otherwise one
                // reopen is tried, and if that fails the loop ends.
                if (running) {
                    try {
                        System.out.println("Reconnecting UDP socket");
                        channel = openChannel();
                        continue;
                    } catch (IOException e2) {
                        System.err.println("Failed to open channel: " + e2.getMessage());
                    }
                }
                break;
            } catch (Exception e) {
                // Other receive errors are logged and do not stop the loop.
                System.err.println("Unable to receive udp message: " + e.getMessage());
                continue;
            }

        }

        running = false;
        closeQuietly(channel);
        channel = null;
    }

    @Override
    public final void start() {
        ThreadPriority.apply(FAST_PATH);
        Thread thread = new Thread(this);
        // The thread is a daemon, so the receive loop does not keep the JVM alive.
        thread.setDaemon(true);
        thread.setPriority(FAST_PATH.priority);
        thread.setName(getClass().getSimpleName());
        thread.start();
    }

    @Override
    public final void shutdown() {
        running = false;
        closeQuietly(channel); // force close to interrupt thread
    }

    private DatagramChannel openChannel() throws IOException {
        // Broadcast is enabled so sends to broadcast addresses are allowed, and blocking mode
        // makes receive wait for a datagram.
        final DatagramChannel result = DatagramChannel.open(StandardProtocolFamily.INET);

        result.setOption(StandardSocketOptions.SO_RCVBUF, 128 * 1024); // 128KB
        result.setOption(StandardSocketOptions.SO_SNDBUF, 128 * 1024); // 128KB

        result.setOption(StandardSocketOptions.SO_BROADCAST, true);
        result.setOption(StandardSocketOptions.IP_TOS, ipTos);
        result.configureBlocking(true);
        return result;
    }

    private final int ipTos;
    private String lastError = "";
    /**
     * Volatile so that shutdown called on another thread stops the receive loop.
     */
    private volatile boolean running = false;
    private DatagramChannel channel;
    /**
     * Datagrams longer than 1500 bytes (an input event) are truncated by receive.
     */
    private ByteBuffer receiveBuffer = ByteBuffer.allocateDirect(1500);
    private PacketListener listener;


    @Override
    public final void setListener(PacketListener listener) {
        this.listener = checkNotNull(listener);
    }
}
