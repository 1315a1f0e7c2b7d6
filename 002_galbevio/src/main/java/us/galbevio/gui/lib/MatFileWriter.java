package us.galbevio.gui.lib;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Writes a MatFile in the MAT 5 format: the 128-byte header (text, subsystem offset, version and
 * the endian indicator "MI" in the sink's byte order), then each variable as it stands.
 */
public final class MatFileWriter {

    MatFileWriter(OutputSink sink) {
        this.sink = Preconditions.checkNotNull(sink);
    }

    public void write(MatFile file) throws IOException {
        writeHeader();
        for (Map.Entry<String, NdArray> variable : file.variables.entrySet()) {
            variable.getValue().writeTo(variable.getKey(), false, sink);
        }
        sink.flush();
    }

    /**
     * Writes the variables to the file in MAT 5, replacing what it held.
     */
    public static void write(MatFile matFile, File file) throws IOException {
        try (FileChannel channel = new RandomAccessFile(file, "rw").getChannel()) {
            channel.truncate(0);
            final OutputSink sink = new ChannelOutputSink(channel, ByteBuffer.allocateDirect(32 * 1024));
            try {
                final MatFileWriter writer = new MatFileWriter(sink.open());
                writer.version = 1;
                writer.write(matFile);
            } finally {
                sink.close();
            }
        }
    }

    private void writeHeader() throws IOException {
        final String text = "MATLAB 5.0 MAT-file, Platform: " + System.getProperty("os.name")
                + ", Created on: " + new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy").format(new Date());
        final byte[] header = new byte[124];
        Arrays.fill(header, (byte) ' ');
        final byte[] textBytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(textBytes, 0, header, 0, Math.min(textBytes.length, 116));
        sink.writeBytes(header);
        sink.writeShort((short) (version << 8));
        sink.writeShort((short) ('M' << 8 | 'I'));
    }

    public ExecutorService executorService;
    public BufferAllocator bufferAllocator;
    /**
     * Writer options; the callers set none.
     */
    public Object options;
    /**
     * MAT 5 file version, 1 (0x0100 in the header).
     */
    public int version = 1;

    private final OutputSink sink;

}
