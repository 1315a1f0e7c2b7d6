package us.galbevio.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntSupplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.stubs.FrameFileWriter;

/**
 * What Scope's buttons start (the dashboard's Imitation and stream viewer, the settings dialog's
 * Inspector and Bootloader): each program runs as a child JVM on this classpath and is still up a
 * few seconds later (a class the child cannot find ends it at once).
 */
class ChildProgramsTest {

    @Test
    void eachProgramRunsInAChildProcess(@TempDir Path dir) throws Exception {
        Path frames = dir.resolve("stream.frames");
        try (RandomAccessFile file = new RandomAccessFile(frames.toFile(), "rw");
             FileChannel channel = file.getChannel()) {
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, FrameFileWriter.PIXELS + 4 * 40 * 30);
            buffer.order(ByteOrder.nativeOrder());
            FrameFileWriter.writeFrame(buffer, 0, 40, 30, 0);
        }

        Set<Long> before = children().keySet();
        List<IntSupplier> exits = List.of(
                Imitation.relaunch(),
                StreamViewer.relaunchForFile(frames.toString()),
                Inspector.relaunchWithInputArgs(),
                Bootloader.relaunchWithOptions());
        try {
            Thread.sleep(4000);
            Map<Long, String> started = children();
            started.keySet().removeAll(before);
            assertEquals(Set.of(Imitation.class.getName(), StreamViewer.class.getName(),
                            Inspector.class.getName(), Bootloader.class.getName()),
                    started.values().stream().map(ChildProgramsTest::mainClass).collect(Collectors.toSet()),
                    started.toString());
            assertEquals(exits.size(), started.size());
        } finally {
            ProcessHandle.current().children().filter(p -> !before.contains(p.pid())).forEach(ProcessHandle::destroy);
        }
    }

    /** The running children by pid, with their command lines (whole, as Linux keeps them). */
    private static Map<Long, String> children() {
        return ProcessHandle.current().children().filter(ProcessHandle::isAlive)
                .collect(Collectors.toMap(ProcessHandle::pid, p -> {
                    try {
                        return Files.readString(Path.of("/proc", Long.toString(p.pid()), "cmdline"));
                    } catch (IOException e) {
                        return "";
                    }
                }));
    }

    /** The argument after the classpath. */
    private static String mainClass(String commandLine) {
        List<String> args = List.of(commandLine.split("\0"));
        int cp = args.indexOf("-cp");
        assertTrue(cp >= 0 && cp + 2 < args.size(), commandLine);
        return args.get(cp + 2);
    }
}
