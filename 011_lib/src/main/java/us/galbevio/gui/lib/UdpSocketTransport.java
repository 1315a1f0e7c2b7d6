/*
 * A pipeline stage that both sends and receives UDP through a classic DatagramSocket. run, started
 * on a daemon thread by onStart, opens the socket on the given port and loops, copying each
 * datagram into a claimed input event with its receive time and source address. onEvent sends
 * outgoing events over the same socket from the caller's thread, and drops them until run has
 * opened it.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public final class UdpSocketTransport extends ChannelBinding<InputBytesEvent> implements Runnable, Pipeline {
    private DatagramSocket socket;
    private final int port;

    // Writer
    private DatagramPacket sendPacket = new DatagramPacket(new byte[1], 0, 1);

    // Receiver
    private byte[] receiveBuffer = new byte[1500];
    /**
     * The receive packet wraps receiveBuffer, so each datagram lands there before being copied
     * into an event.
     */
    private DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, 0, receiveBuffer.length);

    // State
    private volatile boolean running = false;


    public UdpSocketTransport() {
        // Port 0 lets the system pick a free port.
        this(0);
    }

    public UdpSocketTransport(int port) {
        Checks.checkArgument(port >= 0);
        this.port = port;
    }

    @Override
    public final void run() {
        // Start up the channel
        try {
            socket = new DatagramSocket(port);
            socket.setBroadcast(true);
            socket.setReceiveBufferSize(3 * 64_000);
            socket.setSendBufferSize(3 * 64_000);
            running = true;
            while (running) {
                socket.receive(receivePacket);
                long time = Clock.monotonicMicros();
                InputBytesEvent event = this.acquire();
                event.copyFrom(receiveBuffer, receivePacket.getOffset(), receivePacket.getLength());
                event.rxTimestamp = time;
                event.source = SocketAddressKeys.addressOf(receivePacket.getAddress(), receivePacket.getPort());
                this.release();
            }
        } catch (IOException e) {
            // A socket error ends the receive thread with a runtime exception; finally still
            // closes the socket.
            throw new RuntimeException(e);
        } finally {
            running = false;
            Argument.close(socket);
            socket = null;
        }
    }

    @Override
    public final void onStart() {
        final Thread t = new Thread(this);
        t.setDaemon(true);
        // Priority 9 is one below Thread.MAX_PRIORITY.
        t.setPriority(9);
        t.setName(getClass().getSimpleName());
        t.start();
    }

    @Override
    public final void onStop() {
        // Does not interrupt a pending receive
        running = false;
    }


    @Override
    public final void onEvent(OutputBytesEvent event, long sequence, boolean endOfBatch) throws Exception {
        OutputBytesEvent outputEvent = event;
        if (!running) return;
        InetSocketAddress destination = Checks.checkNotNull(outputEvent.destination, "Destination must not be null.");
        // The payload is sent straight from the event's array at its buffer's position, without an
        // extra copy.
        sendPacket.setData(outputEvent.array, outputEvent.buffer.position(), outputEvent.getLength());
        sendPacket.setPort(destination.getPort());
        sendPacket.setAddress(destination.getAddress());
        socket.send(sendPacket);
    }
}
