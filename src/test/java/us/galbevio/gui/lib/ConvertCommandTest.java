package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javafx.beans.property.SimpleDoubleProperty;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import picocli.CommandLine;

/**
 * ConfigCLI's convertlog command (its arguments after "convertlog") on a recording of two simulated
 * modules: CSV and MAT land in the output directory under the log's name; a file that is not a log
 * and a missing file end with the code's message and exit code 1.
 */
class ConvertCommandTest {

    @TempDir
    Path dir;

    @Test
    void convertsToCsvAndMatAndReportsBadInput() throws Exception {
        File log = dir.resolve("arm.hebilog").toFile();
        try (ControlServer server = new ControlServer(InetAddress.getLoopbackAddress(), 0)) {
            server.setDevices(List.of(
                    new SignalMapper().setFamily("Arm").setName("J1_base"),
                    new SignalMapper().setFamily("Arm").setName("J2_shoulder")));
            Thread thread = new Thread(server);
            thread.setDaemon(true);
            thread.start();
            Lazy<File> recording = DataLogger.start(log, List.of(SocketEndpoint.of(server.localAddress, 0),
                    SocketEndpoint.of(server.localAddress, 1)), new SimpleDoubleProperty(50),
                    new LookupService(PipelineFactory.create()));
            Thread.sleep(500);
            recording.get();
            server.close();
            thread.join(); // its last traces go to System.err before convertlog reads it
        }
        File out = dir.resolve("out").toFile();

        assertEquals(0, convertlog("--format", "csv", "--view", "full", "-i", log.getPath(), "-o", out.getPath()));
        List<String> csv = Files.readAllLines(new File(out, "arm.csv").toPath());
        assertTrue(csv.get(0).startsWith("sequence;id;time;") && csv.get(0).endsWith(";ledA;"), csv.get(0));
        assertTrue(csv.size() > 5, "rows: " + csv.size());

        assertEquals(0, convertlog("-i", log.getPath(), "-o", out.getPath())); // mat, simple view
        byte[] mat = Files.readAllBytes(new File(out, "arm.mat").toPath());
        assertEquals("MATLAB 5.0 MAT-file", new String(mat, 0, 19, "US-ASCII"));

        File notALog = dir.resolve("notes.hebilog").toFile();
        Files.writeString(notALog.toPath(), "not a log");
        assertEquals(1, convertlog("--format", "csv", "-i", notALog.getPath()));
        assertEquals("Log must contain an address map", err.toString().trim());

        err.reset();
        File missing = dir.resolve("missing.hebilog").toFile();
        assertEquals(1, convertlog("-i", missing.getPath()));
        assertEquals("File not found: " + missing.getAbsolutePath(), err.toString().trim());

        // a report that cannot be written leaves no handle on the log
        Files.delete(new File(out, "arm.csv").toPath());
        Files.createDirectories(out.toPath().resolve("arm.csv").resolve("kept"));
        assertEquals(1, convertlog("--format", "csv", "-i", log.getPath(), "-o", out.getPath()));
        Path logPath = log.toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
            assertTrue(fds.noneMatch(fd -> logPath.equals(target(fd))), "the log is still open");
        }
    }

    private static Path target(Path fd) {
        try {
            return Files.readSymbolicLink(fd);
        } catch (IOException closed) {
            return fd;
        }
    }

    private final ByteArrayOutputStream err = new ByteArrayOutputStream();

    private int convertlog(String... args) {
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            return new CommandLine(new ConvertCommand()).execute(args);
        } finally {
            System.setErr(stderr);
        }
    }
}
