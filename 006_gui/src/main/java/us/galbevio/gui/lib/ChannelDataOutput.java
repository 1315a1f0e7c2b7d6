/*
 * Collects primitive values, strings and byte runs in a ByteBuffer kept in write mode and hands
 * them to a WritableByteChannel. Every write calls reserve first, which flushes buffered bytes
 * when the new value would not fit in the free space, so no value is split across two fills. flush
 * sends the buffered range and resets the buffer. close flushes, forces file content to storage
 * when the channel is a FileChannel, and closes the channel even if that fails.
 */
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
 * Buffered DataOutput on top of a WritableByteChannel. Buffers that are at
 * least as large as the internal buffer are written directly to the channel.
 */
public class ChannelDataOutput extends OutputStream implements DataOutput, Flushable, WritableByteChannel {

    /**
     * Opens the file read-write with a 32 KiB direct buffer; because the method declares no
     * checked exception, Exceptions.wrap must yield an unchecked one.
     */
    public static ChannelDataOutputFile open(File file) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            return new ChannelDataOutputFile(raf, ByteBuffer.allocateDirect(1024 * 32));
        } catch (FileNotFoundException e) {
            throw Exceptions.wrap(e);
        }
    }


    // ==== DataOutput ====

    @Override
    public void writeBoolean(boolean v) throws IOException {
        // One byte: 1 for true, 0 for false.
        writeByte(v ? 1 : 0);
    }

    @Override
    public void writeByte(int v) throws IOException {
        reserve(1);
        buffer.put((byte) v);
    }

    @Override
    public void writeShort(int v) throws IOException {
        reserve(2);
        buffer.putShort((short) v);
    }

    @Override
    public void writeInt(int v) throws IOException {
        reserve(4);
        buffer.putInt(v);
    }

    @Override
    public void writeLong(long v) throws IOException {
        reserve(8);
        buffer.putLong(v);
    }

    @Override
    public void writeFloat(float v) throws IOException {
        reserve(4);
        buffer.putFloat(v);
    }

    @Override
    public void writeDouble(double v) throws IOException {
        reserve(8);
        buffer.putDouble(v);
    }

    @Override
    public void writeChar(int v) throws IOException {
        reserve(2);
        buffer.putChar((char) v);
    }

    @Override
    public void writeChars(String s) throws IOException {
        // Shifting left by 4 and dividing by 8 gives two bytes per char, e.g. 5 chars reserve 80 /
        // 8 = 10 bytes; strings longer than half the capacity fail in reserve.
        reserve((requireNonNull(s).length() << 4) / 8);
        for (int i = 0; i < s.length(); i++) {
            buffer.putChar(s.charAt(i));
        }
    }

    @Override
    public void writeBytes(String s) throws IOException {
        int strlen = s.length();
        CharSequence s2;
        if ((s2 = s) == null) throw new NullPointerException();
        if (0 > s2.length() || strlen < 0 || strlen > s2.length() || strlen < 0)
            throw new IndexOutOfBoundsException();

        if (strlen != 0) {
            reserve(strlen);
            for (int i = 0; i < strlen; i++) {
                // Keeps only the low 8 bits of each char, e.g. 'é' (0xE9) stays 0xE9 but '€'
                // (0x20AC) becomes 0xAC.
                buffer.put((byte) s2.charAt(i));
            }
        }
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        // A source at least as large as the whole buffer bypasses it. Pending bytes are flushed
        // first to keep output order, then one direct channel write may take only part, and the
        // count reports how much. Smaller sources are copied in whole, so the count equals their
        // remaining size.
        if (requireNonNull(src).remaining() >= capacity) {
            flush();
            return channel.write(src);
        } else {
            reserve(src.remaining());
            int n = buffer.position();
            buffer.put(src);
            return buffer.position() - n;
        }
    }

    @Override
    @Deprecated
    public void writeUTF(String s) throws IOException {
        throw new IllegalStateException("UTF is not implemented");
    }

    // ==== OutputStream ====

    @Override
    public void write(byte[] byteBuf, int offset, int len) throws IOException {
        if (byteBuf == null) {
            throw new NullPointerException();
        } else if ((offset < 0) || (offset > byteBuf.length) || (len < 0) || ((offset + len) > byteBuf.length)
                || ((offset + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        // As with the typed writes, len above capacity throws IndexOutOfBoundsException rather
        // than being sent in pieces.
        reserve(len);
        buffer.put(byteBuf, offset, len);
    }

    @Override
    public void write(int b) throws IOException {
        writeByte(b);
    }

    @Override
    public void flush() throws IOException {
        // Channel writes repeat until every buffered byte is written, then the buffer is
        // cleared.
        if (buffer.position() > 0) {
            // Flip turns the current position into the limit so exactly the bytes written since
            // the last clear are sent; a channel write may accept only part, hence the loop.
            Buffer6.flip(buffer);
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
            Buffer6.clear(buffer);
        }
    }


    // ==== Resource ====

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
            if (channel instanceof FileChannel) {
                FileChannel fc = (FileChannel) channel;
                // force(false) pushes file content, but not metadata, to the storage device before
                // the channel closes.
                fc.force(false);
            }
        } finally {
            // Runs even when flush or force throws, so the channel never stays open after close.
            channel.close();
        }
    }


    // ==== Buffer Logic ====

   private void reserve(int numBytesNeeded) throws IOException {
        // Such a value would not fit even in an empty buffer, so flushing could not help.
        if (numBytesNeeded > capacity) {
            throw new IndexOutOfBoundsException("Buffer capacity is not large enough for " + numBytesNeeded + " bytes");
        }

        // Example with capacity 32768: at position 32766 only 2 bytes are free, so an 8-byte long
        // flushes 32766 bytes first and then lands at position 0.
        if (numBytesNeeded > (capacity - buffer.position())) {
            flush();
        }

    }

    private static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    ChannelDataOutput(WritableByteChannel channel, ByteBuffer buffer) {
        this.channel = requireNonNull(channel);
        this.buffer = requireNonNull(buffer);
        // The buffer is not cleared here, so any bytes before its position are sent on the first
        // flush.
        this.capacity = buffer.capacity();
    }

    private WritableByteChannel channel;
    public final ByteBuffer buffer;
    private int capacity;

}
