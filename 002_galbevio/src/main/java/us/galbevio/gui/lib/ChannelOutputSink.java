package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

/**
 * Writes to a file channel through a buffer, which is flushed when full and on close.
 */
final class ChannelOutputSink implements OutputSink {

    ChannelOutputSink(FileChannel channel, ByteBuffer buffer) {
        this.channel = Preconditions.checkNotNull(channel);
        this.buffer = Preconditions.checkNotNull(buffer);
    }

    @Override
    public OutputSink open() {
        buffer.clear();
        buffer.order(ByteOrder.nativeOrder());
        return this;
    }

    @Override
    public ByteOrder order() {
        return buffer.order();
    }

    @Override
    public void writeByte(int value) throws IOException {
        ensureRemaining(1);
        buffer.put((byte) value);
    }

    @Override
    public void writeShort(short value) throws IOException {
        ensureRemaining(2);
        buffer.putShort(value);
    }

    @Override
    public void writeInt(int value) throws IOException {
        ensureRemaining(4);
        buffer.putInt(value);
    }

    @Override
    public void writeBytes(byte[] bytes) throws IOException {
        writeByteBuffer(ByteBuffer.wrap(bytes));
    }

    @Override
    public void writeByteBuffer(ByteBuffer src) throws IOException {
        if (src.remaining() <= buffer.remaining()) {
            buffer.put(src);
            return;
        }
        flush();
        while (src.hasRemaining()) {
            channel.write(src);
        }
    }

    private void ensureRemaining(int numBytes) throws IOException {
        if (buffer.remaining() < numBytes) {
            flush();
        }
    }

    @Override
    public void flush() throws IOException {
        buffer.flip();
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
        buffer.clear();
    }

    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            channel.close();
        }
    }

    private final FileChannel channel;
    private final ByteBuffer buffer;

}
