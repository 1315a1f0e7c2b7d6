package us.galbevio.gui.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The log viewer's read path: a .hebilog written with LogFormat, holding module feedback packets,
 * replayed through LogReaderFactory as HebiLogContent reads it.
 */
class LogReplayTest {

    @TempDir
    Path dir;

    /** Writes a .hebilog of two modules, each sending feedback packets with the given velocities. */
    static File writeFeedbackLog(File file, float[]... velocities) throws IOException {
        AddressRange[] modules = new AddressRange[velocities.length];
        for (int i = 0; i < modules.length; i++) {
            modules[i] = AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), i);
        }
        ByteBuffer out = ByteBuffer.allocate(1 << 16);
        LogFormat.writeHeader(LogHeader.newBuilder().setAddressMap(AddressMap.of(modules)).setStartTime(5_000_000L).build(), out);
        for (int sample = 0; sample < velocities[0].length; sample++) {
            for (int i = 0; i < modules.length; i++) {
                HebiMessage msg = HebiMessage.create();
                msg.mutableTool().mutableTarget().setVelocity(velocities[i][sample]);
                byte[] payload = msg.toByteArray();
                LogFormat.writeEntry(PayloadType.Feedback, 5_000_000L + 1000L * sample, modules[i].key(),
                        payload, 0, payload.length, out);
            }
        }
        Files.write(file.toPath(), Arrays.copyOf(out.array(), out.position()));
        return file;
    }

    @Test
    void replaysFeedbackPerModule() throws IOException {
        File file = writeFeedbackLog(dir.resolve("run.hebilog").toFile(),
                new float[]{0.5f, 1.0f, 1.5f}, new float[]{-2f, -3f, -4f});

        List<List<Float>> perModule = List.of(new ArrayList<>(), new ArrayList<>());
        long[] startTime = {-1};
        try (LogReplayer replayer = LogReaderFactory.open(file)) {
            replayer.replay(new LogVisitor() {
                public boolean isDone() {
                    return false;
                }

                public void onHeader(LogHeader header) {
                    startTime[0] = header.getStartTime();
                }

                public void onEntry(PayloadType type, int module, long timestamp, CodedInput payload) throws IOException {
                    HebiMessage msg = HebiMessage.create();
                    msg.mergeFrom(payload);
                    perModule.get(module).add(msg.tool.target.velocity);
                }

                public void onEoF() {
                }
            });
        }
        assertEquals(5_000_000L, startTime[0]);
        assertEquals(List.of(0.5f, 1.0f, 1.5f), perModule.get(0));
        assertEquals(List.of(-2f, -3f, -4f), perModule.get(1));
    }

    @Test
    void replaysALastEntryOfFewBytes() throws IOException {
        AddressRange module = AddressRange.of(new InetSocketAddress("127.0.0.1", 16665), 0);
        ByteBuffer out = ByteBuffer.allocate(1024);
        LogFormat.writeHeader(LogHeader.newBuilder().setAddressMap(AddressMap.of(module)).setStartTime(5_000_000L).build(), out);
        byte[] payload = {8, 1};
        LogFormat.writeEntry(PayloadType.Feedback, 5_000_000L, module.key(), payload, 0, payload.length, out);
        LogFormat.writeEntry(PayloadType.Feedback, 5_001_000L, module.key(), payload, 0, payload.length, out);
        File file = dir.resolve("short.hebilog").toFile();
        Files.write(file.toPath(), Arrays.copyOf(out.array(), out.position()));

        List<Long> timestamps = new ArrayList<>();
        try (LogReplayer replayer = LogReaderFactory.open(file)) {
            replayer.replay(new LogVisitor() {
                public boolean isDone() {
                    return false;
                }

                public void onHeader(LogHeader header) {
                }

                public void onEntry(PayloadType type, int module, long timestamp, CodedInput payload) {
                    timestamps.add(timestamp);
                }

                public void onEoF() {
                }
            });
        }
        assertEquals(List.of(5_000_000L, 5_001_000L), timestamps);

        try (LogReader reader = LogReader.open(file)) {
            reader.readHeader();
            LogEntry entry = LogEntry.create();
            for (int i = 0; i < 2; i++) {
                assertTrue(reader.findEntryFormat());
                reader.readEntry(entry);
                assertEquals(2, entry.length);
            }
        }
    }
}
