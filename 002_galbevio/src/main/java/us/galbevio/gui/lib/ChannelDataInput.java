package us.galbevio.gui.lib;

import java.io.DataInput;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ReadableByteChannel;

import us.galbevio.glue.Buffer6;

/**
 * Basic wrapper for ReadableByteChannel that implements DataInput
 */
public class ChannelDataInput extends InputStream implements DataInput, ReadableByteChannel {

    /**
     * Opens the file read-only behind a 32 KiB (0x8000 byte) direct buffer; a null file throws
     * NullPointerException before the file is touched.
     */
    public static RewindableFileBuffer open(File file) throws FileNotFoundException {
        return new RewindableFileBuffer(
                new RandomAccessFile(requireNonNull(file), "r"),
                ByteBuffer.allocateDirect(0x8000));
    }

    /**
     * @return a byte, or -1 if no bytes can be read immediately
     */
    @Override
    public int read() throws IOException {
        // Returns -1 whenever one byte cannot be made available, not only at end of stream; the
        // mask maps the signed byte to 0..255.
        return ensureAvailable(Byte.BYTES) ? buffer.get() & 0xFF : -1;
    }

    /**
     * @return positive value, or 0 if no bytes can be read immediately
     */
    @Override
    public int available() throws IOException {
        // A positive result is at least 1 and counts only bytes already buffered, not what the
        // channel may still hold.
        return ensureAvailable(1) ? buffer.remaining() : 0;
    }

    @Override
    public void readFully(byte[] b) throws IOException {
        readFully(b, 0, requireNonNull(b).length);
    }

    @Override
    public void readFully(byte[] b, int off, int len) throws IOException {
        requireNonNull(b);
        if (len < 0) throw new IndexOutOfBoundsException();
        // The whole length must fit in the buffer at once, so len above the buffer capacity throws
        // IndexOutOfBoundsException rather than reading in chunks.
        requireBytes(len);
        buffer.get(b, off, len);
    }

    @Override
    public int skipBytes(int n) throws IOException {
        // Reads byte by byte so a short stream stops cleanly; the return value is how many bytes
        // were actually skipped.
        int i = 0;
        try {
            while (i < n) {
                readByte();
                i += 1;
            }
        } catch (EOFException ignore) {
        }
        return i;
    }

    @Override
    public boolean readBoolean() throws IOException {
        // Any nonzero byte counts as true.
        return readByte() != 0x00;
    }

    @Override
    public byte readByte() throws IOException {
        requireBytes(Byte.BYTES);
        return buffer.get();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return readByte() & 0xFF;
    }

    @Override
    public short readShort() throws IOException {
        requireBytes(Short.BYTES);
        return buffer.getShort();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return readShort() & 0xFFFF;
    }

    @Override
    public char readChar() throws IOException {
        requireBytes(Character.BYTES);
        return buffer.getChar();
    }

    @Override
    public int readInt() throws IOException {
        requireBytes(Integer.BYTES);
        return buffer.getInt();
    }

    @Override
    public long readLong() throws IOException {
        requireBytes(Long.BYTES);
        return buffer.getLong();
    }

    @Override
    public float readFloat() throws IOException {
        requireBytes(Float.BYTES);
        return buffer.getFloat();
    }

    @Override
    public double readDouble() throws IOException {
        requireBytes(Double.BYTES);
        return buffer.getDouble();
    }

    @Override
    public String readLine() throws IOException {
        if (lineBuilder == null) lineBuilder = new StringBuilder();
        lineBuilder.setLength(0);
        try {
            loop:
            while (true) {
                int value;
                switch (value = readUnsignedByte()) {
                    case '\r':
                        // A lone CR ends the line; when the next byte is not LF it is pushed back
                        // one position so the next read sees it.
                        if (available() > 0 && readUnsignedByte() != '\n')
                            Buffer6.setPosition(buffer, buffer.position() - 1);
                        break loop;
                    case '\n':
                        break loop;
                    default:
                        lineBuilder.append((char) value);
                }
            }
            return lineBuilder.toString();

        } catch (EOFException ignore) {
            // At end of stream a partial line is still returned; null only when nothing at all was
            // read.
            if (lineBuilder.length() > 0) return lineBuilder.toString();
            else return null;
        }
    }

    @Deprecated
    @Override
    public String readUTF() throws IOException {
        throw new IllegalStateException("UTF is not implemented");
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        int initPos = requireNonNull(dst).position();
        // Buffered bytes are drained first so data already pulled from the channel keeps its order
        // ahead of fresh channel data.
        while (buffer.hasRemaining() && dst.hasRemaining()) dst.put(buffer.get());
        if (dst.remaining() > 0) channel.read(dst);
        int delta = dst.position() - initPos;
        // Zero bytes moved is reported as -1, including when dst had no room.
        return delta == 0 ? -1 : delta;
    }

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    // ---------------------------------------------------------------------
    // Internals
    // ---------------------------------------------------------------------

    /**
     * Ensures that this buffer has "at least" len number of bytes remaining.
     *
     * @param len number of bytes to make available
     * @return true if len number of bytes are currently available
     * @throws IOException if the underlying stream has exceptions
     */
    public final boolean ensureAvailable(int len) throws IOException {
        // Checked first so reads on a closed channel fail even when bytes are still buffered.
        if (!channel.isOpen()) throw new ClosedChannelException();

        // A request larger than the whole buffer could never be satisfied, so it fails instead of
        // looping.
        if (len > capacity) throw new IndexOutOfBoundsException(
                "Buffer capacity is not large enough for " + len + " bytes");

        if (buffer.remaining() < len) {

            // Overflow bytes into readOnlyBuffer, so we can reset buffer position and limit
            Buffer6.setLimit(readOnlyBuffer, buffer.limit());
            Buffer6.setPosition(readOnlyBuffer, buffer.position());

            // Clear to have as much space as possible
            Buffer6.clear(buffer);

            // Fill with remaining bytes
            if (readOnlyBuffer.remaining() > 0) {
                // The tail is copied to the front of the same memory; the bulk put copies it
                // correctly even where source and target overlap (position 100, 200 bytes unread).
                buffer.put(readOnlyBuffer);
            }

            // Copy rest
            channel.read(buffer);

            // Get ready to be read again
            Buffer6.flip(buffer);

        }

        // False means the channel did not supply enough bytes in this one read; callers turn that
        // into -1, 0 or EOFException.
        return buffer.remaining() >= len;
    }

    private void requireBytes(int len) throws IOException {
        if (!ensureAvailable(len))
            throw new EOFException();
    }

    private static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    // ---------------------------------------------------------------------
    // Internal members
    // ---------------------------------------------------------------------

    /**
     * The raw transfer channel.
     */
    private ReadableByteChannel channel;
    private int capacity;
    public final ByteBuffer buffer;
    public final ByteBuffer readOnlyBuffer;

    /**
     * If client is calling readLine(), we maintain a temporary representation
     * of the string builder that is created the first time this is called
     */
    private StringBuilder lineBuilder = null;

    ChannelDataInput(ReadableByteChannel channel, ByteBuffer buffer) {
        this.channel = requireNonNull(channel);
        this.buffer = requireNonNull(buffer);
        this.capacity = buffer.capacity();

        // Prevent reads on old data
        Buffer6.clear(this.buffer);
        Buffer6.flip(this.buffer);

        // For overflows
        this.readOnlyBuffer = this.buffer.asReadOnlyBuffer();
    }

}
