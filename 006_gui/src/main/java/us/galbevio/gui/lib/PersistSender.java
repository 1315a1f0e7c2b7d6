package us.galbevio.gui.lib;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends one message to one module over a socket of its own and waits for the reply that carries
 * the request's sequence number.
 */
public final class PersistSender {

    /**
     * The reply, or null when the module did not answer in time.
     */
    public static HebiMessage send(SocketEndpoint device, HebiMessage message) {
        try {
            return request(device, message);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Asks the module to persist its settings; a module that does not answer in time is an
     * IOException.
     */
    public static HebiMessage send(SocketEndpoint device) throws IOException {
        final HebiMessage request = HebiMessage.create();
        request.mutableDeviceConfig().setPersistAll();
        return request(device, request);
    }

    /**
     * The reply; a module that does not answer in time is an IOException.
     */
    public static HebiMessage request(SocketEndpoint device, HebiMessage request) throws IOException {
        return HebiMessage.create().mergeFrom(exchange(device, request).frame);
    }

    /**
     * The module's info and settings, read as its state.
     */
    public static DeviceMessage read(SocketEndpoint device) throws IOException {
        final HebiMessage request = HebiMessage.create()
                .setDeviceConfigRequest(true)
                .setDeviceInfoRequest(true)
                .setAppInfoRequest(true)
                .setNetworkRequest(true);
        final DeviceMessage info = new DeviceMessage();
        exchange(device, request, info);
        return info;
    }

    public static void sendWithoutAck(SocketEndpoint device, HebiMessage message) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            send(socket, device, message);
        }
    }

    private static DeviceModule exchange(SocketEndpoint device, HebiMessage request) throws IOException {
        return exchange(device, request, new DeviceModule());
    }

    private static <T extends DeviceModule> T exchange(SocketEndpoint device, HebiMessage request, T reply) throws IOException {
        final long sequence = sequences.incrementAndGet();
        request.mutableContents().setSequenceNumber(sequence);
        try (DatagramSocket socket = new DatagramSocket()) {
            send(socket, device, request);
            final long deadline = System.nanoTime() + TIMEOUT_NANOS;
            final byte[] buffer = new byte[MAX_PACKET];
            while (true) {
                final long left = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
                if (left <= 0) throw new SocketTimeoutException("No response from " + device);
                socket.setSoTimeout((int) left);
                final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                // replies to other requests (or other packets) are passed over
                if (reply.parse(Clock.monotonicMicros(), buffer, 0, packet.getLength())
                        && reply.frame.contents.getSequenceNumber() == sequence) {
                    return reply;
                }
            }
        }
    }

    private static void send(DatagramSocket socket, SocketEndpoint device, HebiMessage message) throws IOException {
        final byte[] buffer = new byte[MAX_PACKET];
        final int length = encoders.get().encode(buffer, 0, buffer.length, device.port, message);
        socket.send(new DatagramPacket(buffer, length, device.socketAddress));
    }

    private PersistSender() {
    }

    private static final int MAX_PACKET = 1500;
    private static final long TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(1);
    private static final AtomicLong sequences = new AtomicLong();
    private static final ThreadLocal<MessageEncoder> encoders = ThreadLocal.withInitial(MessageEncoder::new);

}
