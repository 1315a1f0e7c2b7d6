package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

import us.galbevio.glue.Buffer6;

/**
 * Writes a .hebilog file: the header records, then the entries that callers encode into the
 * buffer from allocate and write to the channel.
 */
public final class LogFileWriter implements Closeable {

    public static LogFileWriter create(File file) throws IOException {
        return new LogFileWriter(FileChannel.open(file.toPath(),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING));
    }

    public void write(LogHeader header) throws IOException {
        // address map (8 bytes and 8 per address), start time and time offset (12 each)
        final ByteBuffer buffer = allocate(32 + 8 * header.getAddressMap().size());
        LogFormat.writeHeader(header, buffer);
        Buffer6.flip(buffer);
        channel.write(buffer);
    }

    /**
     * A cleared big-endian buffer of at least the given size; the same buffer is handed out again.
     */
    public ByteBuffer allocate(int size) {
        if (buffer.capacity() < size) buffer = ByteBuffer.allocate(size);
        return Buffer6.clear(buffer);
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    private LogFileWriter(FileChannel channel) {
        this.channel = channel;
    }

    public final FileChannel channel;
    private ByteBuffer buffer = ByteBuffer.allocate(1024);

}
