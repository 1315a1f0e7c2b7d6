/*
 * Reads primitive values, lines and raw byte runs from a ReadableByteChannel through one
 * ByteBuffer kept in read mode, where position marks the next unread byte and limit marks the end
 * of valid data. Every typed read first calls ensureAvailable or ensureBytes. These compact the
 * unread tail to the front and refill from the channel only when fewer bytes remain than needed.
 * The value is then taken with the buffer's own getters, so byte order follows the buffer's
 * setting. The read-only view shares the buffer's memory and serves only as the copy source during
 * compaction.
 */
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
 * Buffered DataInput on top of a ReadableByteChannel. Unread data is moved to
 * the front of the buffer before it gets refilled, so a single read may never
 * need more bytes than the buffer capacity.
 */
public class ChannelDataInput extends InputStream implements DataInput, ReadableByteChannel {

    /**
     * Uses a 32 KiB direct buffer (1024 * 32 = 32768 bytes), which is also the largest single
     * value ensureAvailable will accept; the file is opened read-only, so a missing file surfaces
     * as FileNotFoundException.
     */
    public static ChannelDataInputFile open(File file) throws FileNotFoundException {
        RandomAccessFile raf = new RandomAccessFile(requireNonNull(file), "r");
        return new ChannelDataInputFile(raf, ByteBuffer.allocateDirect(1024 * 32));
    }

    @Override
    public int read() throws IOException {
        // Masks off sign extension so a 0xFF byte reads as 255 rather than -1, which is kept for
        // end of stream.
        if (ensureAvailable(1)) {
            return buffer.get() & 0xff;
        }
        return -1;
    }

    @Override
    public int available() throws IOException {
        // Refills only when the buffer is empty, so the count is what is currently buffered, not
        // what the channel may still hold.
        if (ensureAvailable(1)) {
            return buffer.remaining();
        }
        return 0;
    }


    // ==== DataInput ====

    @Override
    public void readFully(byte[] bytes) throws IOException {
        readFully(bytes, 0, requireNonNull(bytes).length);
    }

    @Override
    public void readFully(byte[] bytes, int byteOffset, int byteCount) throws IOException {
        requireNonNull(bytes);
        // A count above the buffer capacity fails inside ensureAvailable with
        // IndexOutOfBoundsException, so one call reads at most capacity bytes.
        if (byteCount < 0) throw new IndexOutOfBoundsException();
        ensureBytes(byteCount);
        buffer.get(bytes, byteOffset, byteCount);
    }

    @Override
    public int skipBytes(int byteCount) throws IOException {
        // Consumes one byte at a time. End of stream stops the loop and the count actually skipped
        // is returned, e.g. asking for 10 with 4 left returns 4; a count of zero or less returns
        // 0.
        int i = 0;
        try {
            for (; i < byteCount; ++i) {
                readByte();
            }
        } catch (EOFException e) {
            // suppress
        }
        return i;
    }

    @Override
    public boolean readBoolean() throws IOException {
        return readByte() != 0;
    }

    @Override
    public byte readByte() throws IOException {
        ensureBytes(1);
        return buffer.get();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return readByte() & 0xff;
    }

    @Override
    public short readShort() throws IOException {
        ensureBytes(2);
        return buffer.getShort();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return readShort() & 0xffff;
    }

    @Override
    public char readChar() throws IOException {
        ensureBytes(2);
        return buffer.getChar();
    }

    @Override
    public int readInt() throws IOException {
        ensureBytes(4);
        return buffer.getInt();
    }

    @Override
    public long readLong() throws IOException {
        ensureBytes(8);
        return buffer.getLong();
    }

    @Override
    public float readFloat() throws IOException {
        ensureBytes(4);
        return buffer.getFloat();
    }

    @Override
    public double readDouble() throws IOException {
        ensureBytes(8);
        return buffer.getDouble();
    }

    @Override
    public String readLine() throws IOException {
        // The builder is created on first use and reused by later calls; each byte becomes one
        // char unchanged, so multi-byte text is not decoded.
        if (lineBuilder == null) lineBuilder = new StringBuilder();
        lineBuilder.setLength(0);

        try {
            while (true) {
                int c = readUnsignedByte();
                switch (c) {

                    // NewLine
                    case '\n':
                        break;

                    // Carriage return
                    case '\r':
                        // For "\r\n" both bytes are consumed; if the byte after '\r' is anything
                        // else, the position steps back one so it starts the next line. If nothing
                        // follows, '\r' alone ends the line.
                        if (available() > 0 && readUnsignedByte() != '\n') {
                            Buffer6.setPosition(buffer, buffer.position() - 1);
                        }
                        break;

                    // Character
                    default:
                        lineBuilder.append((char) c);
                        continue;
                }
                break;
            }
        } catch (EOFException e) {
            // A final line without terminator is still returned; end of stream with nothing
            // collected yields null.
            if (lineBuilder.length() > 0) return lineBuilder.toString();
            return null;
        }

        return lineBuilder.toString();
    }

    @Override
    @Deprecated
    public String readUTF() throws IOException {
        throw new IllegalStateException("UTF is not implemented");
    }


    // ==== ReadableByteChannel ====

    @Override
    public int read(ByteBuffer dst) throws IOException {
        // The starting position of dst is kept so the transferred count can be computed from how
        // far it moved.
        int numBytes = requireNonNull(dst).position();
        if (buffer.remaining() > 0) {
            int limit = buffer.limit();
            // Narrowing the limit makes put copy no more than dst can hold; without it put would
            // throw BufferOverflowException when more is buffered than dst has room for.
            Buffer6.setLimit(buffer, buffer.position() + Math.min(buffer.remaining(), dst.remaining()));
            dst.put(buffer);
            Buffer6.setLimit(buffer, limit);
        }
        // Only tops up from the channel directly, bypassing the internal buffer, when dst still
        // has room.
        if (dst.remaining() > 0) channel.read(dst);
        int bytesRead;
        // Zero bytes moved is reported as -1, which includes a dst that had no room to begin with.
        if ((bytesRead = dst.position() - numBytes) == 0) return -1;
        return bytesRead;
    }

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }


    // ==== Buffer Logic ====

    public final boolean ensureAvailable(int numBytesNeeded) throws IOException {
        // Any read after close fails here, even when bytes are still buffered.
        if (!channel.isOpen()) throw new ClosedChannelException();
        // Compaction can never make room for more than the whole buffer, so such requests are
        // rejected up front.
        if (numBytesNeeded > capacity) {
            throw new IndexOutOfBoundsException("Buffer capacity is not large enough for " + numBytesNeeded + " bytes");
        }
        if (buffer.remaining() < numBytesNeeded) {

            // Buffer.clear() without data loss
            Buffer6.setLimit(readOnlyBuffer, buffer.limit());
            Buffer6.setPosition(readOnlyBuffer, buffer.position());
            Buffer6.clear(buffer); // sets position = 0, limit = capacity
            if (readOnlyBuffer.remaining() > 0) {
                // The copy goes into the same memory. Moving the unread region to the front is
                // safe even when source and target overlap.
                buffer.put(readOnlyBuffer);
            }
            // A single channel read may return fewer bytes than asked for, or -1, and is not
            // repeated. Example: 8 needed, 3 left, the channel supplies 2, so 5 remain, false is
            // returned and ensureBytes throws EOFException.
            channel.read(buffer);

            // Reset
            Buffer6.flip(buffer);
        }
        return buffer.remaining() >= numBytesNeeded;
    }

    private void ensureBytes(int byteCount) throws IOException {
        if (!ensureAvailable(byteCount)) throw new EOFException();
    }

    private static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    ChannelDataInput(ReadableByteChannel channel, ByteBuffer buffer) {
        this.channel = requireNonNull(channel);
        this.buffer = requireNonNull(buffer);
        this.capacity = buffer.capacity();

        // Initialize as empty buffer
        Buffer6.clear(this.buffer);
        // Flipping the cleared buffer sets limit to 0, so remaining() is 0 and the first
        // ensureAvailable call triggers a refill.
        Buffer6.flip(this.buffer);

        // Maintain read-only counterpart for shifting data
        this.readOnlyBuffer = this.buffer.asReadOnlyBuffer();

    }

    private ReadableByteChannel channel;
    private int capacity;
    public final ByteBuffer buffer;
    /**
     * Has its own position and limit over the same memory; ensureAvailable copies the buffer's
     * bounds into it before clearing, so the unread range is still addressable as the copy source.
     */
    public final ByteBuffer readOnlyBuffer;

    private StringBuilder lineBuilder = null;

}
