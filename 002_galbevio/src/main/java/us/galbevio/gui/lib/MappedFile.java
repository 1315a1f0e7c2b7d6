/*
 * Maps a whole file read-only into memory, loads its pages, and exposes the mapping's native
 * address and byte size for direct access. open first checks that the path names an existing
 * regular file no larger than Integer.MAX_VALUE bytes. close closes the channel and then runs the
 * buffer's cleaner, after which the memory at address is released and must not be read. equals,
 * hashCode and toString cover all four fields.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import us.galbevio.glue.DirectBuffer6;
import us.galbevio.glue.Unsafe9;

/**
 * Memory maps a file to native address space. The close() method
 * explicitly cleans up the native mapping.
 */
public final class MappedFile implements Closeable {

    /**
     * @return true if the file is small enough to reasonably map to memory
     */
    public static boolean isMappable(File f) throws IOException {
        // Keeps a one-megabyte margin below the int limit, while open rejects only lengths above
        // Integer.MAX_VALUE, so a file between the two limits passes open but fails this check.
        return f.length() < Integer.MAX_VALUE - MemorySize.Megabytes.toBytes(1);
    }

    public static MappedFile open(File input) throws IOException {
        if (input == null) {
            throw new NullPointerException("input file must not be null");
        }

        // check the file can be processed
        if (!input.exists()) {
            throw new IllegalArgumentException("input file does not exist: " + input.getPath());
        }
        if (!input.isFile()) {
            throw new IllegalArgumentException("input path is not a valid file: " + input.getPath());
        }
        // ByteBuffer indexes are ints, so a single mapping cannot hold more than Integer.MAX_VALUE
        // bytes.
        if (input.length() > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("cannot map files larger than 2 GB");
        }

        // A mapping stays valid after its channel is closed; the channel is kept only so close can
        // release it.
        FileChannel channel = new RandomAccessFile(input, "r").getChannel();
        MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        buffer.load().order(ByteOrder.nativeOrder()); // fault pages into physical memory, set to native ordering
        return new MappedFile(buffer, channel);
    }

    @Override
    public final void close() throws IOException {
        channel.close();

        // explicitly unmap the file, avoid memory leak
        Unsafe9.invokeCleaner(buffer);
    }

    private final ByteBuffer buffer;
    /**
     * Native base address of the mapping, valid only until close.
     */
    public final long address;
    public final int capacity;
    private final FileChannel channel;

    private MappedFile(ByteBuffer buffer, FileChannel channel) {
        this.buffer = buffer;
        this.channel = channel;
        this.address = DirectBuffer6.getAddress(buffer);
        this.capacity = buffer.capacity();
    }

    /**
     * Equal when address, capacity, buffer and channel all match; ByteBuffer.equals compares the
     * remaining contents, not identity.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MappedFile)) return false;
        final MappedFile other = (MappedFile) o;
        if (this.address != other.address) return false;
        if (this.capacity != other.capacity) return false;
        final Object thisBuffer = this.buffer;
        final Object otherBuffer = other.buffer;
        if (thisBuffer == null ? otherBuffer != null : !thisBuffer.equals(otherBuffer)) return false;
        final Object thisChannel = this.channel;
        final Object otherChannel = other.channel;
        if (thisChannel == null ? otherChannel != null : !thisChannel.equals(otherChannel)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in the same order as equals, with 43 standing in for a null field.
        final int PRIME = 59;
        int result = 1;
        final long address = this.address;
        // Folds the 64-bit address to 32 bits by XORing its halves, e.g. 0x1_0000_0002 becomes
        // 0x1_0000_0003, whose int cast gives 3.
        result = result * PRIME + (int) (address >>> 32 ^ address);
        result = result * PRIME + this.capacity;
        final Object buffer = this.buffer;
        // Hashing the buffer reads its remaining mapped bytes, so the cost grows with the file
        // size.
        result = result * PRIME + (buffer == null ? 43 : buffer.hashCode());
        final Object channel = this.channel;
        result = result * PRIME + (channel == null ? 43 : channel.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "MappedFile(buffer=" + this.buffer + ", address=" + this.address + ", capacity=" + this.capacity + ", channel=" + this.channel + ")";
    }

}
