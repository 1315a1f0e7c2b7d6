package us.galbevio.gui.tools.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UdpRecorderTest {

    /** Runs the recorder as a process, sends it datagrams and stops it as a user would. */
    @Test
    void appendsEveryDatagramToTheFile(@TempDir Path dir) throws Exception {
        Path out = dir.resolve("udp.bin");
        Files.writeString(out, "old contents");
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                UdpRecorder.class.getName(), "17124", out.toString()).redirectErrorStream(true).start();
        BufferedReader log = new BufferedReader(new InputStreamReader(p.getInputStream()));
        while (!log.readLine().startsWith("Starting UDP server")) ;
        try (DatagramSocket socket = new DatagramSocket()) {
            for (String s : new String[]{"first;", "second;"}) {
                byte[] b = s.getBytes(StandardCharsets.US_ASCII);
                socket.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), 17124));
            }
        }
        Thread.sleep(500);
        p.destroy();
        p.waitFor(5, TimeUnit.SECONDS);
        assertEquals("first;second;", Files.readString(out));
    }
}
