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
 * Allows writable channels to be used as OutputStreams and DataOutputs
 *
 */
public class ChannelDataOutput extends OutputStream implements DataOutput, Flushable, WritableByteChannel {

    /**
     * The file is opened for read and write, with a 32 KiB direct buffer; FileNotFoundException is
     * rethrown unchecked.
     */
    public static FileChannelBuffer open(File file) {
        try {
            return new FileChannelBuffer(
                    new RandomAccessFile(file, "rw"),
                    ByteBuffer.allocateDirect(0x8000));
        } catch (FileNotFoundException e) {
            throw Throwables.propagate(e);
        }
    }

    @Override
    public void writeBoolean(boolean v) throws IOException {
        writeByte(v ? 1 : 0);
    }

    @Override
    public void writeByte(int v) throws IOException {
        reserveBytes(Byte.BYTES);
        buffer.put((byte) v);
    }

    @Override
    public void writeShort(int v) throws IOException {
        reserveBytes(Short.BYTES);
        buffer.putShort((short) v);
    }

    @Override
    public void writeInt(int v) throws IOException {
        reserveBytes(Integer.BYTES);
        buffer.putInt(v);
    }

    @Override
    public void writeLong(long v) throws IOException {
        reserveBytes(Long.BYTES);
        buffer.putLong(v);
    }

    @Override
    public void writeFloat(float v) throws IOException {
        reserveBytes(Float.BYTES);
        buffer.putFloat(v);
    }

    @Override
    public void writeDouble(double v) throws IOException {
        reserveBytes(Double.BYTES);
        buffer.putDouble(v);
    }

    @Override
    public void writeChar(int v) throws IOException {
        reserveBytes(Character.BYTES);
        buffer.putChar((char) v);
    }

    @Override
    public void writeChars(String s) throws IOException {
        // Each char takes two bytes, so a string longer than half the buffer capacity throws
        // IndexOutOfBoundsException.
        reserveBytes(requireNonNull(s).length() * Character.SIZE / Byte.SIZE);
        for (int i = 0; i < s.length(); i++)
            buffer.putChar(s.charAt(i));
    }

    @Override
    public void writeBytes(String s) throws IOException {
        rangeCheck(requireNonNull(s).length(), 0, s.length());
        if (s.length() == 0) return;
        reserveBytes(s.length());
        for (int i = 0; i < s.length(); i++) {
            // Only the low 8 bits of each char are written.
            buffer.put((byte) s.charAt(i));
        }
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        // Data at least as large as the buffer skips buffering: pending bytes are flushed first so
        // output order is kept.
        if (requireNonNull(src).remaining() >= capacity) {
            // If exceeding capacity, flush the buffer and write directly to channel
            flush();
            return channel.write(src);
        } else {
            // Buffer it
            reserveBytes(src.remaining());
            // The result is the number of bytes copied into the buffer, not bytes written to the
            // channel.
            int startPos = buffer.position();
            buffer.put(src);
            return buffer.position() - startPos;
        }
    }

    @Deprecated
    @Override
    public void writeUTF(String s) throws IOException {
        throw new IllegalStateException("UTF is not implemented");
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        rangeCheck(requireNonNull(b).length, off, len);
        // Returning early avoids flushing for an empty write.
        if (len == 0) return;
        if (len >= capacity) {
            // Data at least as large as the buffer is written directly after pending bytes.
            flush();
            ByteBuffer src = ByteBuffer.wrap(b, off, len);
            while (src.hasRemaining())
                channel.write(src);
            return;
        }
        reserveBytes(len);
        buffer.put(b, off, len);
    }

    @Override
    public void write(int b) throws IOException {
        writeByte(b);
    }

    @Override
    public void flush() throws IOException {
        // Nothing is written to the channel when no bytes are pending.
        if (buffer.position() > 0) {
            Buffer6.flip(buffer);
            while (buffer.hasRemaining())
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
            flush();
            // For file channels, content is forced to the device before closing; file metadata is
            // not.
            if (channel instanceof FileChannel) {
                ((FileChannel) channel).force(false);
            }
        } finally {
            // Runs even when flush or force fails, so the channel is always closed.
            channel.close();
        }
    }

    // ---------------------------------------------------------------------
    // Internals
    // ---------------------------------------------------------------------

    /**
     * Ensures that the buffer has "at least" len number of bytes remaining. If
     * the buffer does not contain the stipulated number of bytes, then it is
     * flushed. After the return of this method, there can be no guarantee on the
     * minimum capacity of this buffer without another method call.
     *
     * @param len the number of bytes the user would like to make available to write
     * @throws IOException if the underlying stream has exceptions
     */
    private void reserveBytes(int len) throws IOException {
        if (len > capacity) throw new IndexOutOfBoundsException(
                "Buffer capacity is not large enough for " + len + " bytes");

        // Flushes only when the requested bytes no longer fit after the current position.
        if (len > (capacity - buffer.position()))
            flush();
    }

    private static void rangeCheck(int arrLen, int off, int len) {
        if (off < 0 || off > arrLen || len < 0 ||
                off + len > arrLen || off + len < 0)
            throw new IndexOutOfBoundsException();
    }

    private static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    // ---------------------------------------------------------------------
    // Internal members
    // ---------------------------------------------------------------------

    /**
     * The raw transfer channel
     */
    private WritableByteChannel channel;
    private ByteBuffer buffer;
    private int capacity;

    ChannelDataOutput(WritableByteChannel channel, ByteBuffer buffer) {
        this.channel = requireNonNull(channel);
        this.buffer = requireNonNull(buffer);
        this.capacity = buffer.capacity();
    }

}
