/*
 * A UDP benchmark tool. A daemon receiver thread bound to port 16991 stamps each incoming datagram
 * with local times and the sender's encoded address, then copies it into a PacketRecorder under
 * the recorder's phaser. An optional lowest-priority timer sends 200-byte, sequence-numbered
 * packets to port 16990. The main thread writes the recorder to output.bin once per second,
 * forever.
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
import java.nio.channels.FileChannel;
import java.util.concurrent.TimeUnit;

import us.galbevio.glue.Buffer6;
import us.galbevio.gui.lib.AddressEncoder;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.CriticalSectionPhaser;
import us.galbevio.gui.lib.PacketRecorder;
import us.galbevio.gui.lib.SparseMatrixSolver;
import us.galbevio.gui.lib.ThreadProfile;
import us.galbevio.gui.lib.TimerFactory;

public class UdpBenchmarkServer implements Runnable {

    public static void main(String[] args) throws Exception {

        // With no arguments the tool only receives. The first argument is the send rate in Hz, and
        // the second replaces the default broadcast target.
        String targetAddress = args.length > 1 ? args[1] : "10.10.10.255";
        InetSocketAddress target = new InetSocketAddress(AddressParser.parse(targetAddress), 16990);

        UdpBenchmarkServer server = new UdpBenchmarkServer(target);
        Thread receiver = new Thread(server);
        // Daemon, so this thread alone never keeps the JVM running.
        receiver.setDaemon(true);
        receiver.start();

        // Continuously send messages
        if (args.length > 0) {
            double frequency = Double.parseDouble(args[0]);
            TimerFactory.lowestPriorityTimer(server::sendPacket).setFrequency(frequency);
        }

        FileOutputStream out = new FileOutputStream("output.bin");
        FileChannel channel = out.getChannel();
        while (true) {
            server.recorder.writeTo(channel);
            SparseMatrixSolver.sleepFor(1000, TimeUnit.MILLISECONDS);
        }

    }

    void sendPacket() {
        // The first 16 bytes hold the sequence number and the nanoTime send stamp as little-endian
        // longs. Setting the position to 200 before the flip makes every datagram exactly 200
        // bytes long; the padding bytes are not written.
        sendBuffer.order(ByteOrder.LITTLE_ENDIAN);
        Buffer6.clear(sendBuffer);
        sendBuffer.putLong(sequence++);
        sendBuffer.putLong(System.nanoTime());
        Buffer6.setPosition(sendBuffer, 200);
        try {
            Buffer6.flip(sendBuffer);
            channel.send(sendBuffer, target);
        } catch (IOException e) {
            // A failed send drops that packet. The sequence number was already used, so the
            // receiver sees a gap.
            Buffer6.clear(sendBuffer);
            return;
        }
    }

    private PacketRecorder recorder = new PacketRecorder((byte) 0);
    private ByteBuffer sendBuffer = ByteBuffer.allocateDirect(400);
    private int sequence = 0;
    private DatagramChannel channel;
    private InetSocketAddress target;

    /**
     * receive discards whatever part of a datagram does not fit in these 128 KB.
     */
    private ByteBuffer receiveBuffer = ByteBuffer.allocateDirect(128 * 1024); // 128KB

    private UdpBenchmarkServer(InetSocketAddress target) throws IOException {
        this.target = target;
        channel = DatagramChannel.open(StandardProtocolFamily.INET);
        channel.setOption(StandardSocketOptions.SO_RCVBUF, 128 * 1024 * 1024); // 128MB
        channel.setOption(StandardSocketOptions.SO_SNDBUF, 128 * 1024 * 1024); // 128MB
        channel.setOption(StandardSocketOptions.SO_BROADCAST, Boolean.TRUE);
        channel.configureBlocking(true);
        channel.bind(new InetSocketAddress((InetAddress) null, 16991));
    }

    @Override
    public void run() {
        ThreadProfile.apply(ThreadProfile.FAST_PATH);

        receiveBuffer.order(ByteOrder.LITTLE_ENDIAN);
        while (true) {
            try {
                // Blocks until a datagram arrives and fills the buffer from position 0, which the
                // previous clear set.
                InetSocketAddress source = (InetSocketAddress) channel.receive(receiveBuffer);

                // Add extra stamp values
                Buffer6.setPosition(receiveBuffer, 40);
                receiveBuffer.putLong(System.nanoTime());
                receiveBuffer.putLong(System.currentTimeMillis());
                receiveBuffer.putLong(AddressEncoder.encode(source));
                Buffer6.flip(receiveBuffer);

                // Copy buffer inside the recorder's critical section
                long epoch = CriticalSectionPhaser.EPOCH_UPDATER.getAndIncrement(recorder.phaser);
                try {
                    recorder.buffer.put(receiveBuffer);
                } catch (BufferOverflowException e) {
                    e.printStackTrace();
                } finally {
                    recorder.phaser.exitCriticalSection(epoch);
                }
                // Makes the buffer ready for the next receive. An entry that overflowed is dropped
                // here without being copied.
                Buffer6.clear(receiveBuffer);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

}
