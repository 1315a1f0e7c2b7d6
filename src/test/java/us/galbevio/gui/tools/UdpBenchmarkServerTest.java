package us.galbevio.gui.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UdpBenchmarkServerTest {

    /** Echoes the tool's probes from 16990 to 16991 and reads back the records it writes. */
    @Test
    void recordsEchoedProbesWithReceiveStamps(@TempDir Path dir) throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        try (DatagramSocket peer = new DatagramSocket(new InetSocketAddress("127.0.0.1", 16990))) {
            peer.setSoTimeout(200);
            Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                    UdpBenchmarkServer.class.getName(), "100", "127.0.0.1")
                    .directory(dir.toFile()).redirectErrorStream(true).start();
            byte[] data = new byte[1024];
            long end = System.currentTimeMillis() + 3500;
            while (System.currentTimeMillis() < end) {
                DatagramPacket packet = new DatagramPacket(data, data.length);
                try {
                    peer.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                assertEquals(200, packet.getLength());
                peer.send(new DatagramPacket(data, packet.getLength(), packet.getAddress(), 16991));
            }
            p.destroyForcibly().waitFor();
        }

        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(dir.resolve("output.bin"))).order(ByteOrder.LITTLE_ENDIAN);
        assertTrue(out.remaining() >= 10 * 64, "records: " + out.remaining() / 64);
        assertEquals(0, out.remaining() % 64);
        long previous = -1;
        while (out.hasRemaining()) {
            long seq = out.getLong(out.position());
            long sent = out.getLong(out.position() + 8);
            long received = out.getLong(out.position() + 40);
            long source = out.getLong(out.position() + 56);
            assertTrue(seq > previous);
            assertTrue(received >= sent);
            assertEquals(0x7F000001L | 16990L << 32, source); // 127.0.0.1:16990
            previous = seq;
            out.position(out.position() + 64);
        }
    }
}
