package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class UdpSocketImplTest {

    @Test
    void repliesToAnAnnouncedRequestReachTheListener() throws Exception {
        BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        UdpSocketImpl socket = new UdpSocketImpl(136);
        socket.setListener((addr, buffer) -> {
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            received.add(new String(bytes) + "@" + addr.getPort());
        });
        socket.start();
        try (DatagramSocket module = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            module.setSoTimeout(100);
            InetSocketAddress target = new InetSocketAddress(InetAddress.getLoopbackAddress(), module.getLocalPort());
            DatagramPacket request = new DatagramPacket(new byte[64], 64);
            // packets sent before the receive thread has opened the channel are dropped: retry
            for (int i = 0; i < 50 && request.getLength() == 64; i++) {
                socket.send(target, ByteBuffer.wrap("lookup".getBytes()));
                try {
                    module.receive(request);
                } catch (SocketTimeoutException e) {
                    request.setLength(64);
                }
            }
            assertEquals("lookup", new String(request.getData(), 0, request.getLength()));
            module.send(new DatagramPacket("info".getBytes(), 4, request.getSocketAddress()));
            String reply = received.poll(5, TimeUnit.SECONDS);
            assertNotNull(reply);
            assertEquals("info@" + module.getLocalPort(), reply);
        } finally {
            socket.shutdown();
        }
    }
}
