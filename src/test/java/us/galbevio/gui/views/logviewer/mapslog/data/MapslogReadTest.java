package us.galbevio.gui.views.logviewer.mapslog.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import us.galbevio.gui.lib.LogVisitorAdapter;
import us.galbevio.gui.lib.LogWriter;
import us.galbevio.gui.lib.MapsFileReader;
import us.galbevio.gui.lib.MessageType;

/** A scan logged with LogWriter reads back through the viewer's handlers into one sample per response. */
class MapslogReadTest {

    @Test
    void loggedScanReadsBackAsSeries(@TempDir Path dir) throws Exception {
        File file = dir.resolve("scan.mapslog").toFile();
        LogWriter writer = LogWriter.create();
        writer.write(file, LogWriter.newMessage().setTimestamp(1_000_000));
        InetSocketAddress arm = new InetSocketAddress("127.0.0.1", 16668);
        writer.log(1_000_500, arm, MessageType.MapsRequest, ByteBuffer.wrap(new byte[0]));
        writer.log(1_250_000, arm, ByteBuffer.wrap(response(0.25f, 7, 400)));
        writer.log(1_500_000, arm, ByteBuffer.wrap(new byte[0])); // a response without feedback
        writer.log(1_750_000, arm, ByteBuffer.wrap(response(0.5f, 10, 300)));
        writer.finish();

        MapsLogFeedback fbk = new MapsLogFeedback().init(3);
        MapsFileReader.read(file, new LogVisitorAdapter(fbk));
        assertArrayEquals(new double[]{0.25, 0.75}, fbk.time.toArray(), 1e-9); // from the header's timestamp
        assertArrayEquals(new double[]{0.25, 0.5}, fbk.mapX.toArray(), 1e-6);
        assertEquals(2, fbk.numJoints);
        assertEquals(0.4, fbk.roundTripTime[0].valueAt(0), 1e-9); // 400 µs in ms
        assertTrue(Double.isNaN(fbk.packetLoss[0].valueAt(0))); // no earlier sample
        assertEquals(2, fbk.packetLoss[0].valueAt(1)); // sequence 7 then 10: two lost
    }

    @Test
    void aCutOffEntryIsRefused(@TempDir Path dir) throws Exception {
        File file = dir.resolve("cut.mapslog").toFile();
        LogWriter writer = LogWriter.create();
        writer.write(file, LogWriter.newMessage());
        writer.log(1, new InetSocketAddress("127.0.0.1", 16668), ByteBuffer.wrap(response(0.25f, 7, 400)));
        writer.finish();
        byte[] bytes = Files.readAllBytes(file.toPath());
        Files.write(file.toPath(), Arrays.copyOf(bytes, bytes.length - 3));

        EOFException e = assertThrows(EOFException.class,
                () -> MapsFileReader.read(file, new LogVisitorAdapter(new MapsLogFeedback())));
        assertEquals("Unexpected end of file (partial entry).", e.getMessage());
    }

    /** A response whose feedback holds a pose x and motion data of two joints (one timed). */
    static byte[] response(float x, int sequence, int roundTripMicros) {
        ByteArrayOutputStream pose = new ByteArrayOutputStream();
        tag(pose, 1, 5);
        pose.writeBytes(floats(x));
        ByteArrayOutputStream motion = new ByteArrayOutputStream();
        packed(motion, 3, floats(0.1f, 0.2f));
        packed(motion, 6, varints(sequence));
        packed(motion, 8, varints(5));
        packed(motion, 9, varints(5));
        packed(motion, 10, varints(1000 + roundTripMicros));
        packed(motion, 11, varints(1000));
        packed(motion, 14, floats(1, 0, 0, 0));
        ByteArrayOutputStream feedback = new ByteArrayOutputStream();
        packed(feedback, 1, pose.toByteArray());
        packed(feedback, 5, motion.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        packed(out, 2, feedback.toByteArray());
        return out.toByteArray();
    }

    static byte[] floats(float... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (float v : values) b.putFloat(v);
        return b.array();
    }

    static byte[] varints(int... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int v : values) varint(out, v);
        return out.toByteArray();
    }

    static void packed(ByteArrayOutputStream out, int number, byte[] body) {
        tag(out, number, 2);
        varint(out, body.length);
        out.writeBytes(body);
    }

    static void tag(ByteArrayOutputStream out, int number, int type) {
        varint(out, (number << 3) | type);
    }

    static void varint(ByteArrayOutputStream out, int value) {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
