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
 * BufferedDataInput is similar to RandomAccessFile in the sense that it can read
 * various datatypes and control the position in the buffer. It is different
 * to standard BufferedReader or DataInputStream wrapper implementations
 * as it provides the ability to operate directly on a ReadableByteChannel.
 * It avoids copying the underlying buffer by working on a read-only view
 * of it (asReadOnlyBuffer).
 *
 */
public class BufferedDataInput extends InputStream implements DataInput, ReadableByteChannel {

    /**
     * Creates a BufferedDataInput with 32KB buffer size for the provided file
     * You will have to close the underlying channel with close()
     */
    public static RandomAccessFileReader open(File file) throws FileNotFoundException {
        final RandomAccessFile fileIO = new RandomAccessFile(requireNonNull(file), "r");
        return new RandomAccessFileReader(fileIO, ByteBuffer.allocateDirect(16 * 1024 * 2));
    }

    // --------------------------------------------------------------------------
    // InputStream
    // --------------------------------------------------------------------------

    @Override
    public int read() throws IOException {
        // On end of stream this returns -1 rather than throwing, per the InputStream contract.
        if (ensureAvailable(Byte.BYTES)) {
            // The mask keeps values in 0..255 so a 0xFF byte is not taken for -1.
            return buffer.get() & 0xFF;
        } else {
            return -1;
        }
    }

    // --------------------------------------------------------------------------
    // DataInput methods
    // --------------------------------------------------------------------------

    /**
     * @return the number of bytes that can be read from this input stream
     * without blocking.
     * @throws IOException
     */
    @Override
    public int available() throws IOException {
        // This may block while refilling the buffer from the channel when it is empty; it returns
        // 0 only once the channel yields nothing more.
        return ensureAvailable(Byte.BYTES) ? buffer.remaining() : 0;
    }

    /**
     * Reads some bytes and moves the position of the internal buffer forward.
     * May attempt to trigger a read from the input stream if more bytes
     * than available are requested.
     *
     * @param b destination buffer.
     * @throws java.io.EOFException if there are not enough bytes available.
     */
    @Override
    public void readFully(byte b[]) throws IOException {
        readFully(b, 0, requireNonNull(b).length);
    }

    /**
     * Reads some bytes and moves the position of the internal buffer forward.
     * May attempt to trigger a read from the input stream if more bytes
     * than available are requested.
     *
     * @param b   destination buffer.
     * @param off offset in destination buffer.
     * @param len number of bytes.
     * @throws java.io.EOFException if there are not enough bytes available.
     */
    @Override
    public void readFully(byte b[], int off, int len) throws IOException {
        requireNonNull(b);
        if (len < 0) throw new IndexOutOfBoundsException();
        // Because requireBytes checks against capacity, len above the buffer capacity throws
        // IndexOutOfBoundsException even if the stream holds that many bytes.
        requireBytes(len);
        buffer.get(b, off, len);
    }

    /**
     * Skips up to n bytes, stopping early at the end of the stream.
     *
     * @param n number of bytes
     * @return the number of bytes skipped
     */
    @Override
    public int skipBytes(int n) throws IOException {
        // A non-positive n skips nothing and returns 0.
        int total = 0;
        try {
            while (total < n) {
                readByte();
                total++;
            }
        } catch (EOFException ignored) {
        }
        return total;
    }

    @Override
    public boolean readBoolean() throws IOException {
        return readByte() != 0;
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

    private StringBuilder lineBuffer = null;

    /**
     * Reads the next line of text from this input stream. A line is represented
     * by zero or more characters followed by {@code '\n'}, {@code '\r'},
     * {@code "\r\n"} or the end of the stream.
     *
     * @return the contents of the line, not including any line-termination characters,
     * or {@code null} if the end of the stream has been reached
     * @throws java.io.IOException if an error occurs while reading this stream
     */
    @Override
    public String readLine() throws IOException {
        if (lineBuffer == null) {
            lineBuffer = new StringBuilder();
        }
        lineBuffer.setLength(0);
        try {
            while (true) {
                // Each byte becomes one char (Latin-1 style); multi-byte encodings are not
                // decoded.
                int b = readUnsignedByte();
                switch (b) {
                    case '\r':
                        // A lone '\r' at the end of the data ends the line without peeking
                        // further.
                        if (available() > 0)
                            if (readUnsignedByte() != '\n')
                                Buffer6.setPosition(buffer, buffer.position() - 1);
                        return lineBuffer.toString();
                    case '\n':
                        return lineBuffer.toString();
                    default:
                        lineBuffer.append((char) b);
                }
            }
        } catch (EOFException e) {
            // An empty final segment at end of stream yields null, not an empty string.
            if (lineBuffer.length() > 0) {
                return lineBuffer.toString();
            }
        }
        return null;
    }

    /**
     * Returns a modified UTF-8 string. Currently not supported
     *
     * @throws IllegalStateException
     */
    @Deprecated
    @Override
    public String readUTF() throws IOException {
        throw new IllegalStateException("UTF is not implemented");
    }

    // --------------------------------------------------------------------------
    // ReadableByteChannel methods
    // --------------------------------------------------------------------------

    /**
     * Copies remaining bytes from internal buffer and attempts to fill remaining
     * space in destination by reading directly from the channel
     *
     * @return number of bytes read, -1 on EOF
     */
    @Override
    public int read(ByteBuffer dst) throws IOException {
        // Bytes already buffered are handed out first, so mixing this with the typed reads keeps
        // stream order.
        final int start = requireNonNull(dst).position();

        // Copy remaining bytes in buffer if necessary
        if (buffer.remaining() > 0) {
            final int oldLimit = buffer.limit();
            Buffer6.setLimit(buffer, buffer.position() + Math.min(dst.remaining(), buffer.remaining()));
            dst.put(buffer);
            Buffer6.setLimit(buffer, oldLimit);
        }

        // Attempt to read additional data
        if (dst.remaining() > 0) {
            channel.read(dst);
        }

        // Return number of read bytes
        final int read = dst.position() - start;
        // Returns -1 whenever nothing was transferred, including when dst had no room, not only at
        // end of stream.
        return read == 0 ? -1 : read;
    }

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    // --------------------------------------------------------------------------
    // Helpers
    // --------------------------------------------------------------------------

    /**
     * Ensures that a minimum number of bytes are available in the internal buffer
     * for reading. It is safe to call multiple times. It attempts to call the
     * underlying source only when required.
     *
     * @param numBytes minimum number of bytes required
     * @return true if numBytes are available, false if the source could not provide them.
     * @throws ClosedChannelException           if the underlying source is closed
     * @throws IndexOutOfBoundsException        if the requested number is not possible fit into buffer
     */
    public final boolean ensureAvailable(int numBytes) throws IOException {
        // Checked before the capacity check, so a closed channel always reports
        // ClosedChannelException.
        if (!channel.isOpen()) throw new ClosedChannelException();
        if (numBytes > capacity)
            throw new IndexOutOfBoundsException("Buffer capacity is not large enough for " + numBytes + " bytes");

        // Fill buffer if necessary
        if (buffer.remaining() < numBytes) {

            // Save absolute reader view coordinates
            Buffer6.setLimit(readOnlyView, buffer.limit());
            // readOnlyView shares content with buffer, so it keeps the unread range [position,
            // limit) while buffer is cleared and refilled.
            Buffer6.setPosition(readOnlyView, buffer.position());

            // Prepare buffer for overwriting previous information
            Buffer6.clear(buffer);

            // Move partially read region to the beginning
            if (readOnlyView.remaining() > 0) {
                // Unread bytes are compacted to the front; the bulk put copies them correctly even
                // where source and target overlap.
                buffer.put(readOnlyView);
            }

            // Fill remaining bytes
            channel.read(buffer);

            // Prepare for reading until the new limit
            Buffer6.flip(buffer);
        }

        // Return current availability
        return buffer.remaining() >= numBytes;
    }

    private void requireBytes(int n) throws IOException {
        if (!ensureAvailable(n)) throw new EOFException();
    }

    private static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    // --------------------------------------------------------------------------
    // Members
    // --------------------------------------------------------------------------

    // Input
    private ReadableByteChannel channel;
    private int capacity;

    // Internal buffers
    public final ByteBuffer buffer;
    public final ByteBuffer readOnlyView;

    /**
     * The buffer starts empty (position 0, limit 0), so the first read always fills it from the
     * channel.
     */
    BufferedDataInput(ReadableByteChannel input, ByteBuffer buffer) {
        this.channel = requireNonNull(input);

        // Initialize reader buffer
        this.buffer = requireNonNull(buffer);
        // The capacity is fixed here; ensureAvailable refuses any request larger than this, so no
        // single primitive or readFully call may exceed it.
        this.capacity = this.buffer.capacity();
        Buffer6.clear(this.buffer);
        Buffer6.flip(this.buffer);

        // Create read-only head copy
        readOnlyView = this.buffer.asReadOnlyBuffer();
    }

}
