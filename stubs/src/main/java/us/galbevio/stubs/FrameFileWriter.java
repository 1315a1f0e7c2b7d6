package us.galbevio.stubs;

import java.io.RandomAccessFile;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Stands in for the capture process that feeds StreamViewer: writes a moving test pattern into a
 * memory-mapped frame file with the layout FileBackedImage reads (native byte order):
 * bytes 0-127 lock region (int lock word at 60, 0 = free), bytes 128-255 header (long 0 frame
 * count, long 8 frame time, int 16 width, int 20 height, int 24 bytes per pixel = 4 for BGRA,
 * int 32 = 0, double 120 rotation in radians or NaN), then the BGRA pixels from byte 256.
 *
 * Usage: FrameFileWriter FILE [WIDTH HEIGHT [ROTATION_DEGREES [FPS]]]
 */
public final class FrameFileWriter {

    public static final int LOCK_OFFSET = 60;
    public static final int HEADER = 128;
    public static final int PIXELS = 256;

    private static final VarHandle INT = MethodHandles.byteBufferViewVarHandle(int[].class, ByteOrder.nativeOrder());

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("Usage: FrameFileWriter FILE [WIDTH HEIGHT [ROTATION_DEGREES [FPS]]]");
            System.exit(1);
        }
        int width = args.length > 2 ? Integer.parseInt(args[1]) : 320;
        int height = args.length > 2 ? Integer.parseInt(args[2]) : 240;
        double rotation = args.length > 3 ? Math.toRadians(Double.parseDouble(args[3])) : Double.NaN;
        int fps = args.length > 4 ? Integer.parseInt(args[4]) : 30;

        try (RandomAccessFile file = new RandomAccessFile(args[0], "rw");
             FileChannel channel = file.getChannel()) {
            long size = PIXELS + 4L * width * height;
            file.setLength(size);
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, size);
            buffer.order(ByteOrder.nativeOrder());
            System.out.println("Writing " + width + "x" + height + " frames to " + args[0]);
            for (long frame = 0; ; frame++) {
                writeFrame(buffer, frame, width, height, rotation);
                Thread.sleep(1000 / fps);
            }
        }
    }

    /**
     * Writes one frame under the lock word, so a reader never sees half a frame.
     */
    public static void writeFrame(MappedByteBuffer buffer, long frame, int width, int height, double rotation) {
        while (!INT.compareAndSet(buffer, LOCK_OFFSET, 0, OWNER)) {
            Thread.onSpinWait();
        }
        try {
            buffer.putLong(HEADER, frame);
            buffer.putLong(HEADER + 8, System.nanoTime());
            buffer.putInt(HEADER + 16, width);
            buffer.putInt(HEADER + 20, height);
            buffer.putInt(HEADER + 24, 4);
            buffer.putInt(HEADER + 32, 0);
            buffer.putDouble(HEADER + 120, rotation);
            int box = height / 3;
            int boxX = (int) (frame * 4 % Math.max(1, width - box));
            int index = PIXELS;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int b, g, r;
                    if (y < height / 10) {
                        // red bar marks the top edge, so a rotation shows
                        b = 0; g = 0; r = 255;
                    } else if (x >= boxX && x < boxX + box && y >= box && y < 2 * box) {
                        b = 255; g = 255; r = 255;
                    } else {
                        // diagonal stripes moving with the frame count
                        int phase = (int) ((x + y + frame * 3) % 64);
                        b = phase * 4; g = 128; r = 64;
                    }
                    buffer.put(index++, (byte) b);
                    buffer.put(index++, (byte) g);
                    buffer.put(index++, (byte) r);
                    buffer.put(index++, (byte) 255);
                }
            }
        } finally {
            INT.setVolatile(buffer, LOCK_OFFSET, 0);
        }
    }

    // Any non-zero id marks the lock as held by this process.
    private static final int OWNER = (int) (ProcessHandle.current().pid() | 1);

    private FrameFileWriter() {
    }

}
