package us.galbevio.stubs;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import io.aeron.Aeron;
import io.aeron.Publication;
import org.agrona.concurrent.UnsafeBuffer;

/**
 * Stand-in for the ultrasonic acquisition process that RimaApp and TfmViewerApp read: it publishes
 * frames on the Aeron IPC stream 1003 (the media driver must run, see tools/AeronDriver), in the
 * layout lib/SubscriptionManager hands to lib/FeedbackSettings: field 1 the scan data, whose field 2
 * is the TFM image (field 10 columns, field 11 rows, field 12 packed floats, column by column: the
 * depths of column 0, then of column 1, as FeedbackAnalysisService and TfmImageAnalysis read them).
 * Each image (intensities on the 0..350 scale of the TFM colour map) holds a back wall (300) whose
 * depth follows a slow wave across the columns and moves with time, plus a point reflector (200)
 * half way down that slides across, over a background of 20..40. Arguments: [columns (default 64)]
 * [rows (default 128)] [frames per second (default 20)] [frame count, 0 = until stopped].
 */
public final class TfmFrameSource {

    public static final String CHANNEL = "aeron:ipc";
    public static final int STREAM_ID = 1003;

    public static void main(String[] args) throws Exception {
        int numX = args.length > 0 ? Integer.parseInt(args[0]) : 64;
        int numZ = args.length > 1 ? Integer.parseInt(args[1]) : 128;
        double rate = args.length > 2 ? Double.parseDouble(args[2]) : 20;
        long count = args.length > 3 ? Long.parseLong(args[3]) : 0;
        try (Aeron aeron = Aeron.connect();
             Publication publication = aeron.addPublication(CHANNEL, STREAM_ID)) {
            System.out.println("Publishing " + numX + "x" + numZ + " frames on " + CHANNEL + " stream " + STREAM_ID);
            for (long frame = 0; count == 0 || frame < count; frame++) {
                byte[] bytes = encodeFrame(numX, numZ, frame);
                long result = publication.offer(new UnsafeBuffer(bytes));
                if (result < 0 && result != Publication.NOT_CONNECTED && result != Publication.BACK_PRESSURED) {
                    System.err.println("offer failed: " + result);
                }
                Thread.sleep((long) (1000 / rate));
            }
        }
    }

    /** Value of the generated image at column x, row z of frame n. */
    public static float pixel(int numX, int numZ, long n, int x, int z) {
        int wall = backWall(numX, numZ, n, x);
        float value = 20f + 20f * z / numZ;
        if (Math.abs(z - wall) <= 1) value = 300f;
        int px = (int) (n % numX), pz = numZ / 2;
        if (Math.abs(x - px) <= 1 && Math.abs(z - pz) <= 1) value = 200f;
        return value;
    }

    /** Row of the back wall in column x of frame n. */
    public static int backWall(int numX, int numZ, long n, int x) {
        return (int) (numZ * (0.75 + 0.1 * Math.sin(2 * Math.PI * x / numX + n * 0.1)));
    }

    public static byte[] encodeFrame(int numX, int numZ, long n) {
        ByteBuffer floats = ByteBuffer.allocate(4 * numX * numZ).order(ByteOrder.LITTLE_ENDIAN);
        for (int x = 0; x < numX; x++) {
            for (int z = 0; z < numZ; z++) {
                floats.putFloat(pixel(numX, numZ, n, x, z));
            }
        }
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        tag(image, 9, 0); varint(image, n);          // sequence id
        tag(image, 10, 0); varint(image, numX);
        tag(image, 11, 0); varint(image, numZ);
        tag(image, 12, 2); varint(image, floats.capacity());
        image.writeBytes(floats.array());
        ByteArrayOutputStream scan = new ByteArrayOutputStream();
        field(scan, 2, image);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        field(frame, 1, scan);
        return frame.toByteArray();
    }

    private static void field(ByteArrayOutputStream out, int number, ByteArrayOutputStream message) {
        tag(out, number, 2);
        varint(out, message.size());
        out.writeBytes(message.toByteArray());
    }

    private static void tag(ByteArrayOutputStream out, int number, int wireType) {
        varint(out, (number << 3) | wireType);
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }
}
