/*
 * A UDP benchmark that receives on a broadcast-enabled socket bound to port 16991. It can also
 * send numbered, timestamped packets to port 16990 at a chosen rate. A daemon thread stamps each
 * received datagram and appends it to doubleBuffer.n. About once a second, the main thread swaps n
 * with o and appends o to output.bin.
 */
package us.galbevio.gui.tools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.StandardProtocolFamily;
import java.net.StandardSocketOptions;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.DatagramChannel;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.TimeUnit;

import us.galbevio.glue.Buffer6;
import us.galbevio.gui.lib.SocketAddressKeys;
import us.galbevio.gui.lib.ThreadPriority;
import us.galbevio.gui.lib.SchedulerFactory;
import us.galbevio.gui.lib.atp;
import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.hc;

public class UdpBenchmarkServer implements Runnable {

    public static void main(String[] args) throws Exception {
        // args[0] is the send frequency and args[1] the destination host; the default host is used
        // unless two arguments are given.
        String addr = (args.length > 1) ? args[1] : "10.10.10.255";
        InetSocketAddress destination = new InetSocketAddress(hc.a(addr), 16990);
        UdpBenchmarkServer udpBenchmarkServer = new UdpBenchmarkServer(destination);

        // Start receive thread
        Thread serverThread = new Thread(udpBenchmarkServer);
        serverThread.setDaemon(true);
        serverThread.start();

        // Start in different thread
        if (args.length > 0) {
            // Without arguments nothing is sent, and only received packets are logged.
            double freq = Double.parseDouble(args[0]);
            SchedulerFactory.e(
                    udpBenchmarkServer::sendBenchmarkPacket
            ).setFrequency(freq);
        }

        // Write data to a file
        WritableByteChannel writer = new FileOutputStream("output.bin").getChannel();
        while (true) {
            // The swap happens while holding readerLock on doubleBuffer.a. The receive thread
            // writes into doubleBuffer.n only between writerCriticalSectionEnter and
            // writerCriticalSectionExit on the same object.
            ResourceCloser doubleBuffer = udpBenchmarkServer.doubleBuffer;

            // Swap the read and write buffers
            try {
                doubleBuffer.a.readerLock();
                ByteBuffer readBuffer = doubleBuffer.o;
                doubleBuffer.o = doubleBuffer.n;
                doubleBuffer.n = readBuffer;
                Buffer6.clear(doubleBuffer.n);
                doubleBuffer.a.flipPhase(500000L);
            } finally {
                doubleBuffer.a.readerUnlock();
            }

            // Flipping limits o to the bytes written since it was last cleared, and an empty
            // buffer skips the file write.
            Buffer6.flip(doubleBuffer.o);
            if (doubleBuffer.o.hasRemaining()) {
                writer.write(doubleBuffer.o);
            }
            atp.b(1000, TimeUnit.MILLISECONDS);
        }

    }

    // ---------------------------- Send ----------------------------

    void sendBenchmarkPacket() {
        sendBuffer.order(ByteOrder.LITTLE_ENDIAN);

        Buffer6.clear(sendBuffer);
        // Only bytes 0 to 15 are ever written: the sequence number and then the send time. Moving
        // the position to 200 before flipping makes every packet 200 bytes. Bytes 16 to 199 of the
        // direct buffer keep their zero initial contents.
        sendBuffer.putLong(sequence++);
        sendBuffer.putLong(System.nanoTime());
        Buffer6.setPosition(sendBuffer, 200);

        try {
            Buffer6.flip(sendBuffer);
            channel.send(sendBuffer, destination);
        } catch (IOException e) {
            // A failed send drops that packet, and the sequence number has already been advanced.
            Buffer6.clear(sendBuffer);
        }

    }

    private UdpBenchmarkServer(InetSocketAddress destination) throws IOException {
        this.destination = destination;

        // Configure socket
        channel = DatagramChannel.open(StandardProtocolFamily.INET);
        // Both socket buffers are requested at 196608000 bytes, and the operating system may grant
        // less.
        channel.setOption(StandardSocketOptions.SO_RCVBUF, 196608000);
        channel.setOption(StandardSocketOptions.SO_SNDBUF, 196608000);
        channel.setOption(StandardSocketOptions.SO_BROADCAST, true);
        channel.configureBlocking(true);
        // A null address binds the wildcard address, on a different port from the destination's
        // 16990.
        channel.bind(new InetSocketAddress((InetAddress) null, port));
    }

    // ---------------------------- Receive ----------------------------

    @Override
    public void run() {
        ThreadPriority.a(ThreadPriority.FAST_PATH);

        receiveBuffer.order(ByteOrder.LITTLE_ENDIAN);

        while (true) {

            try {
                // The channel is blocking and receiveBuffer is cleared after each packet, so each
                // datagram lands at offset 0.
                InetSocketAddress sender = (InetSocketAddress) channel.receive(receiveBuffer);

                // Store packet in-place
                Buffer6.setPosition(receiveBuffer, 40);
                // After the datagram come three longs at offsets 40, 48 and 56, so each logged
                // record is exactly 64 bytes whatever the packet length. For a 200-byte benchmark
                // packet, that keeps the sequence number and send time and drops bytes 40 onward.
                receiveBuffer.putLong(System.nanoTime()); // 8B
                receiveBuffer.putLong(System.currentTimeMillis()); // 8B
                receiveBuffer.putLong(SocketAddressKeys.a(sender)); // 8B
                Buffer6.flip(receiveBuffer);

                // Copy to log buffer (can limit to when receiving responses)
                long phase = doubleBuffer.a.writerCriticalSectionEnter();
                try {
                    // If n has fewer than 64 bytes left, put throws before copying anything, so
                    // the whole record is dropped.
                    doubleBuffer.n.put(receiveBuffer);
                } catch (BufferOverflowException e) {
                    e.printStackTrace();
                } finally {
                    doubleBuffer.a.writerCriticalSectionExit(phase);
                }
                Buffer6.clear(receiveBuffer);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    // ---------------------------- Send state ----------------------------

    private ByteBuffer sendBuffer = ByteBuffer.allocateDirect(400);
    private int sequence = 0;

    private DatagramChannel channel;
    private int port = 16991;
    private InetSocketAddress destination;
    /**
     * Only the first 64 bytes are logged per packet, though a datagram is received whole up to
     * this capacity.
     */
    private ByteBuffer receiveBuffer = ByteBuffer.allocateDirect(192000);

    private ResourceCloser doubleBuffer = new ResourceCloser();

}
