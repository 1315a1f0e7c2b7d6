/*
 * Receives UDP datagrams on port 16991, stamps each with receive times and its sender, and dumps
 * the stamped records to output.bin once a second. It can also broadcast 200-byte heartbeats to
 * port 16990. A daemon thread in run() appends each record to the write side of a double buffer
 * inside the phaser's writer critical section. main swaps the read and write sides under the
 * phaser's reader lock, ends with flipPhase, then writes the read side to the file outside the
 * lock.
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
import us.galbevio.gui.lib.ThreadPriority;
import us.galbevio.gui.lib.SchedulerFactory;
import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.AddressParser;
import us.galbevio.gui.lib.SocketAddressKeys;

public class UdpBenchmarkServer implements Runnable {

    public static void main(String[] args) throws Exception {
        String broadcastIp = args.length > 1 ? args[1] : "10.10.10.255";
        InetSocketAddress remoteAddress = new InetSocketAddress(AddressParser.parse(broadcastIp), 16990);
        UdpBenchmarkServer server = new UdpBenchmarkServer(remoteAddress);
        Thread runner = new Thread(server);
        runner.setDaemon(true);
        runner.start();

        if (args.length > 0) {
            double freq = Double.parseDouble(args[0]);
            SchedulerFactory.create(server::sendHeartbeat).setFrequency(freq);
        }

        WritableByteChannel writer = new FileOutputStream("output.bin").getChannel();
        while (true) {
            // Swap the read and write buffers
            ResourceCloser doubleBuffer = server.doubleBuffer;
            try {
                doubleBuffer.phaser.readerLock();
                // The buffer drained in the previous round becomes the new write buffer, so it is
                // cleared here, before flipPhase, ready for appends.
                ByteBuffer previous = doubleBuffer.readBuffer;
                doubleBuffer.readBuffer = doubleBuffer.writeBuffer;
                doubleBuffer.writeBuffer = previous;
                Buffer6.clear(doubleBuffer.writeBuffer);
                doubleBuffer.phaser.flipPhase(500000L);
            } finally {
                doubleBuffer.phaser.readerUnlock();
            }
            // A channel write may take only part of the buffer, so the loop below repeats until
            // the whole read buffer is on disk.
            Buffer6.flip(doubleBuffer.readBuffer);
            while (doubleBuffer.readBuffer.hasRemaining()) writer.write(doubleBuffer.readBuffer);
            ResourceCloser.sleep(1000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * ------------------- SENDER ----------------------
     */

    private int sendCount = 0;
    private ByteBuffer sendBuffer = ByteBuffer.allocateDirect(400);

    /**
     * Each heartbeat is 200 bytes: a little-endian sequence number, the send nanoTime, then zeros,
     * since the direct buffer starts zeroed and only the first 16 bytes are ever written. A failed
     * send is dropped but still uses up its sequence number.
     */
    void sendHeartbeat() {
        sendBuffer.order(ByteOrder.LITTLE_ENDIAN);
        Buffer6.clear(sendBuffer);
        sendBuffer.putLong(sendCount++); // seq
        sendBuffer.putLong(System.nanoTime());
        Buffer6.setPosition(sendBuffer, 200);

        try {
            Buffer6.flip(sendBuffer);
            channel.send(sendBuffer, remoteAddress);
        } catch (IOException e) {
            Buffer6.clear(sendBuffer);
        }

    }

    private DatagramChannel channel;
    private InetSocketAddress remoteAddress;

    private UdpBenchmarkServer(InetSocketAddress remoteAddress) throws IOException {
        this.remoteAddress = remoteAddress;
        channel = DatagramChannel.open(StandardProtocolFamily.INET);
        // Requests 196,608,000-byte socket buffers; the operating system may grant less.
        channel.setOption(StandardSocketOptions.SO_RCVBUF, 196608 * 1000);
        channel.setOption(StandardSocketOptions.SO_SNDBUF, 196608 * 1000);
        channel.setOption(StandardSocketOptions.SO_BROADCAST, true);
        channel.configureBlocking(true);
        channel.bind(new InetSocketAddress((InetAddress) null, 16991));
    }

    private ByteBuffer receiveBuffer = ByteBuffer.allocateDirect(192000);
    private ResourceCloser doubleBuffer = new ResourceCloser((byte) 0);

    @Override
    public void run() {
        ThreadPriority.apply(ThreadPriority.FAST_PATH);
        receiveBuffer.order(ByteOrder.LITTLE_ENDIAN);
        while (true) {
            try {

                // Receive
                InetSocketAddress remote = (InetSocketAddress) channel.receive(receiveBuffer);
                // Each record is 64 bytes: the first 40 bytes of the datagram, then receive
                // nanoTime at 40, wall-clock millis at 48 and sender key at 56, with flip setting
                // the limit to 64. A heartbeat thus keeps its sequence and send time at bytes 0
                // and 8.
                Buffer6.setPosition(receiveBuffer, 40);
                receiveBuffer.putLong(System.nanoTime());
                receiveBuffer.putLong(System.currentTimeMillis());
                receiveBuffer.putLong(SocketAddressKeys.toKey(remote));
                Buffer6.flip(receiveBuffer);

                // Append to the current write buffer
                long criticalValue = doubleBuffer.phaser.writerCriticalSectionEnter();
                try {
                    // If the write buffer lacks room for 64 more bytes, put throws before copying
                    // anything, so the record is lost and only a stack trace is printed.
                    doubleBuffer.writeBuffer.put(receiveBuffer);
                } catch (BufferOverflowException e) {
                    e.printStackTrace();
                } finally {
                    doubleBuffer.phaser.writerCriticalSectionExit(criticalValue);
                }
                Buffer6.clear(receiveBuffer);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
