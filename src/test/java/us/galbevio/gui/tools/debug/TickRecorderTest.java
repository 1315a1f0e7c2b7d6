package us.galbevio.gui.tools.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TickRecorderTest {

    /** Records one second per waiting strategy and checks that every tick reached its file in order. */
    @Test
    void writesEveryTickOfEachStrategy(@TempDir Path dir) throws Exception {
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                TickRecorder.class.getName(), dir.toString(), "1").redirectErrorStream(true).start();
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));

        List<Path> files;
        try (Stream<Path> s = Files.walk(dir)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        assertEquals(3, files.size());
        for (Path file : files) {
            ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file)).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(0, b.remaining() % 32);
            assertTrue(b.remaining() >= 100 * 32, file + ": " + b.remaining() / 32 + " ticks");
            for (long tick = 0; b.hasRemaining(); tick++) {
                assertEquals(tick, b.getLong());
                long time = b.getLong();
                b.getLong();
                assertTrue(b.getLong() >= time);
            }
        }
    }
}
