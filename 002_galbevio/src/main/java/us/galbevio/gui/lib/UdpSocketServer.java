/*
 * Runs a daemon thread that opens a DatagramSocket on the given port. It publishes each received
 * datagram as an InputBytesEvent carrying its receive time and sender. onEvent sends each
 * OutputBytesEvent to its destination on the same socket. onStop clears running and closes the
 * socket, which ends the receive loop without raising.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * Publishes packets received on a {@link DatagramSocket} and sends outgoing events through it.
 */
public final class UdpSocketServer extends AbstractChannelSource<InputBytesEvent> implements Runnable, FeedbackListener, Lifecycle {

    public UdpSocketServer() {
        this(0);
    }

    public UdpSocketServer(int port) {
        // Port 0 lets the system choose a free port.
        Preconditions2.checkArgument(port >= 0);
        this.port = port;
    }

    @Override
    public final void onStart() {
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.setPriority(Thread.MAX_PRIORITY - 1);
        thread.setName(getClass().getSimpleName());
        thread.start();
    }

    @Override
    public final void run() {
        try {

            // The socket is created on the receive thread, so onEvent sends nothing until the
            // socket is open and running is set.
            this.socket = new DatagramSocket(port);
            this.socket.setBroadcast(true);
            this.socket.setReceiveBufferSize(128 * 1024);
            this.socket.setSendBufferSize(128 * 1024);

            running = true;
            while (running) {
                // DatagramSocket truncates any datagram longer than the 1024-byte receive array.
                socket.receive(inDatagram);

                long receiveTime = Timestamps.monotonicMicros();
                InputBytesEvent event = acquire();
                // The bytes are copied out because the next receive overwrites receiveBuffer.
                event.copyFrom(receiveBuffer, inDatagram.getOffset(), inDatagram.getLength());
                event.rxTimestamp = receiveTime;

                event.source = SocketAddressKeys.addressOf(inDatagram.getAddress(), inDatagram.getPort());
                publish();

            }
        } catch (IOException ex) {
            // A failure while running becomes a RuntimeException on this thread. The exception
            // caused by onStop's close is ignored, because running is already false by then.
            if (running) {
                throw new RuntimeException(ex);
            }
        } finally {
            running = false;
            Argument.closeQuietly(socket);
            socket = null;
        }
    }

    @Override
    public final void onStop() {
        // Clears the flag and closes the socket, which unblocks the pending receive.
        running = false;
        DatagramSocket current = socket;
        if (current != null) {
            current.close();
        }
    }

    @Override
    public final void onEvent(Object block, long sequence, boolean pendingBatch) throws Exception {
        OutputBytesEvent event = (OutputBytesEvent) block;
        if (running) {
            InetSocketAddress target = event.destination;
            Checks.checkNotNull(target, "Destination must not be null.");
            // outDatagram is reused, and setData points it at the event's array slice without
            // copying.
            outDatagram.setData(event.array, event.buffer.position(), event.getLength());
            outDatagram.setPort(target.getPort());
            outDatagram.setAddress(target.getAddress());
            socket.send(outDatagram);
        }
    }

    private volatile boolean running = false;
    /**
     * volatile because onStop and onEvent read it from other threads.
     */
    private volatile DatagramSocket socket;

    private final int port;

    private DatagramPacket outDatagram = new DatagramPacket(new byte[1], 0, 1);

    private byte[] receiveBuffer = new byte[1024];
    private DatagramPacket inDatagram = new DatagramPacket(receiveBuffer, 0, receiveBuffer.length);

}
