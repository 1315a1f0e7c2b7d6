package us.galbevio.gui.lib;

import java.io.DataOutput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

import us.galbevio.glue.Buffer6;

/**
 * BufferedDataOutput is similar to RandomAccessFile in the sense that it can write
 * various datatypes. It is different to standard BufferedWriter or DataOutputStream
 * wrapper implementations as it provides the ability to operate directly on a WritableByteChannel
 *
 */
public class BufferedDataOutput extends OutputStream implements DataOutput, Flushable, WritableByteChannel {

    /**
     * Creates a BufferedDataOutput with 32KB buffer size for the provided file
     * You will have to close the underlying channel with close()
     */
    public static FileChannelReader open(File file) {
        try {
            final RandomAccessFile fileIO = new RandomAccessFile(file, "rw");
            return new FileChannelReader(fileIO, ByteBuffer.allocateDirect(16 * 1024 * 2));
        } catch (FileNotFoundException e) {
            throw Throwables.propagate(e);
        }
    }

    // --------------------------------------------------------------------------
    // DataOutput methods
    // --------------------------------------------------------------------------

    @Override
    public void writeBoolean(boolean v) throws IOException {
        writeByte(v ? 1 : 0);
    }

    @Override
    public void writeByte(int v) throws IOException {
        ensureCapacity(Byte.BYTES);
        buffer.put((byte) v);
    }

    @Override
    public void writeShort(int v) throws IOException {
        ensureCapacity(Short.BYTES);
        buffer.putShort((short) v);
    }

    @Override
    public void writeInt(int v) throws IOException {
        ensureCapacity(Integer.BYTES);
        buffer.putInt(v);
    }

    @Override
    public void writeLong(long v) throws IOException {
        ensureCapacity(Long.BYTES);
        buffer.putLong(v);
    }

    @Override
    public void writeFloat(float v) throws IOException {
        ensureCapacity(Float.BYTES);
        buffer.putFloat(v);
    }

    @Override
    public void writeDouble(double v) throws IOException {
        ensureCapacity(Double.BYTES);
        buffer.putDouble(v);
    }

    @Override
    public void writeChar(int v) throws IOException {
        ensureCapacity(Character.BYTES);
        buffer.putChar((char) v);
    }

    @Override
    public void writeChars(String s) throws IOException {
        // chars take two bytes each, so a string longer than half the capacity is rejected before
        // any byte is written.
        ensureCapacity(requireNonNull(s).length() * Character.SIZE / Byte.SIZE);
        for (int i = 0; i < s.length(); i++)
            buffer.putChar(s.charAt(i));
    }

    /**
     * Writes the low eight bits of each char. Does not use
     * java.lang.String#getBytes() to convert.
     */
    @Override
    public void writeBytes(String s) throws IOException {
        final int sLen = s.length();

        // Check input
        if (s == null) throw new NullPointerException();
        // The offset is always 0 and sLen is s.length(), so this check never throws; s is already
        // dereferenced above, so a null s throws before the explicit check.
        if (0 < 0 || 0 > s.length() || sLen < 0 || sLen > s.length() || 0 + sLen < 0)
            throw new IndexOutOfBoundsException();

        // Write available data
        if (sLen != 0) {
            ensureCapacity(sLen);
            for (int i = 0; i < sLen; ++i) {
                // Only the low eight bits of each char are kept.
                buffer.put((byte) s.charAt(i));
            }
        }
    }

    @Override
    public int write(ByteBuffer buf) throws IOException {
        // Large buffers bypass the internal buffer after flushing pending bytes so output order is
        // kept; the return is then whatever channel.write reports and may be partial.
        if (requireNonNull(buf).remaining() >= capacity) {
            flush();
            return channel.write(buf);
        } else {
            ensureCapacity(buf.remaining());
            final int start = buffer.position();
            buffer.put(buf);
            return buffer.position() - start;
        }
    }

    /**
     * Currently not supported
     *
     * @throws IllegalStateException
     */
    @Deprecated
    @Override
    public void writeUTF(String s) throws IOException {
        throw new IllegalStateException("UTF is not implemented");
    }

    // --------------------------------------------------------------------------
    // OutputStream methods
    // --------------------------------------------------------------------------

    /**
     * Buffered implementation of OutputStream.write(byte[], int, int)
     *
     * @param b     source buffer
     * @param off   offset in source buffer
     * @param count count of bytes to write
     * @throws IOException
     */
    @Override
    public void write(byte b[], int off, int count) throws IOException {

        // Check input
        if (b == null) throw new NullPointerException();
        // off + count < 0 catches int overflow when both are large.
        if (off < 0 || off > b.length || count < 0 || off + count > b.length || off + count < 0)
            throw new IndexOutOfBoundsException();

        // Write available data
        if (count != 0) {
            // A count above the buffer capacity throws IndexOutOfBoundsException instead of being
            // written in pieces.
            ensureCapacity(count);
            buffer.put(b, off, count);
        }
    }

    /**
     * Writes a byte to internal buffer
     *
     * @param b byte
     * @throws IOException
     */
    @Override
    public void write(int b) throws IOException {
        writeByte(b);
    }

    /**
     * Writes all internally buffered contents to the target channel
     * and clears the buffer.
     *
     * @throws IOException
     */
    @Override
    public void flush() throws IOException {
        if (buffer.position() > 0) {
            Buffer6.flip(buffer);
            // A single channel.write call; the buffer is cleared afterwards even if the channel
            // accepted fewer bytes.
            channel.write(buffer);
            Buffer6.clear(buffer);
        }
    }

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public void close() throws IOException {
        try {
            // force(false) syncs file content but not metadata before the channel is closed; close
            // runs in finally even if the flush fails.
            flush();
            if (channel instanceof FileChannel) {
                ((FileChannel) channel).force(false);
            }
        } finally {
            channel.close();
        }
    }

    // --------------------------------------------------------------------------
    // Helpers
    // --------------------------------------------------------------------------

    /**
     * Ensures that numBytes will fit into the internal buffer.
     * Flushes if the free capacity is not large enough to fit new content.
     *
     * @param numBytes
     * @throws IOException
     */
    private void ensureCapacity(int numBytes) throws IOException {
        if (numBytes > capacity)
            throw new IndexOutOfBoundsException("Buffer capacity is not large enough for " + numBytes + " bytes");

        // Flushes only when the new value would not fit in the remaining room, so values never
        // straddle two writes.
        if (numBytes > capacity - buffer.position())
            flush();
    }

    private static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    // --------------------------------------------------------------------------
    // Members
    // --------------------------------------------------------------------------

    // Output
    private WritableByteChannel channel;
    private ByteBuffer buffer;
    private int capacity;

    /**
     * The buffer is used as is, so it is expected to arrive cleared with position 0.
     */
    BufferedDataOutput(WritableByteChannel output, ByteBuffer buffer) {
        // Initialize writer buffer
        this.buffer = requireNonNull(buffer);
        this.channel = requireNonNull(output);
        this.capacity = this.buffer.capacity();
    }

}
