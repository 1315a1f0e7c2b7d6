package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import us.galbevio.glue.DirectBuffer6;
import us.galbevio.glue.Unsafe9;

/**
 * A read-only memory mapping of a whole file in native byte order.
 */
@EqualsAndHashCode
@ToString
public final class MappedFile implements Closeable {

    /**
     * Shortcut test to check if the file can be mapped. This does not include
     * tests for read permission or increased file sizes since the file was last
     * accessed.
     *
     * @return true if the file is small enough to be mapped
     */
    public static boolean canMap(File file) throws IOException {
        // Keeps 1 MiB below Integer.MAX_VALUE as margin.
        if (file.length() < (Integer.MAX_VALUE - Bytes.Megabytes.toBytes(1))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps the whole file read-only and loads its contents into memory.
     */
    public static MappedFile open(File file) throws IOException {

        // Check input
        if (file == null)
            throw new NullPointerException("input file must not be null");
        if (!file.exists())
            throw new IllegalArgumentException("input file does not exist: " + file.getPath());
        if (!file.isFile())
            throw new IllegalArgumentException("input path is not a valid file: " + file.getPath());
        // A single mapped buffer is indexed by int, so larger files cannot be mapped.
        if (file.length() > Integer.MAX_VALUE)
            throw new IllegalArgumentException("cannot map files larger than 2 GB");

        FileChannel channel = new RandomAccessFile(file, "r").getChannel();
        // load() reads the whole mapping into memory now, so opening takes time proportional to
        // the file size.
        MappedByteBuffer mapped = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size()).load();
        mapped.order(ByteOrder.nativeOrder());
        return new MappedFile(mapped, channel);
    }

    @Override
    public final void close() throws IOException {
        channel.close();
        // Unmaps right away instead of waiting for garbage collection; address must not be used
        // afterwards.
        Unsafe9.invokeCleaner(buffer);
    }

    private final ByteBuffer buffer;
    public final long address;
    public final int capacity;
    private final FileChannel channel;

    private MappedFile(ByteBuffer buffer, FileChannel channel) {
        this.buffer = buffer;
        this.channel = channel;
        // Raw address of the mapping, valid only until close.
        this.address = DirectBuffer6.getAddress(buffer);
        this.capacity = buffer.capacity();
    }

}
