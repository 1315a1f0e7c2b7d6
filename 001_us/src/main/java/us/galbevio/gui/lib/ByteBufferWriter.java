/*
 * Sends every write straight to a wrapped ByteBuffer, so the buffer's position, limit and byte
 * order are the writer's. Running past the limit raises the ByteBuffer's overflow exception.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writer that puts all bytes into a ByteBuffer
 *
 */
public final class ByteBufferWriter extends AbstractSink {

    private ByteBufferWriter(ByteBuffer buffer, int position) {
        super(position);
        this.buffer = buffer;
    }

    @Override
    public ByteOrder getOrder() {
        return buffer.order();
    }

    @Override
    public AbstractSink withOrder(ByteOrder order) {
        // Changes the shared buffer's order in place and returns this writer, not a copy.
        buffer.order(order);
        return this;
    }

    @Override
    public long position() {
        // Reports the buffer's own position, not the value given to the constructor.
        return buffer.position();
    }

    /**
     * Moves the buffer's position, so later writes overwrite from there; a position past the limit
     * is rejected by ByteBuffer.position.
     */
    @Override
    public void seek(long pos) {
        ((Buffer) buffer).position(Check.checkedCast(pos));
    }

    @Override
    public void writeBuffer(ByteBuffer source) {
        // Consumes all remaining bytes of source and advances both buffers' positions.
        buffer.put(source);
    }

    @Override
    public void writeBytes(byte[] bytes, int offset, int length) {
        buffer.put(bytes, offset, length);
    }

    @Override
    public void writeByte(byte value) throws IOException {
        buffer.put(value);
    }

    @Override
    public void writeShort(short value) throws IOException {
        buffer.putShort(value);
    }

    @Override
    public void writeInt(int value) throws IOException {
        buffer.putInt(value);
    }

    @Override
    public void writeLong(long value) throws IOException {
        buffer.putLong(value);
    }

    /**
     * Nothing to release; the buffer stays usable after close.
     */
    @Override
    public void close() throws IOException {
    }

    /**
     * The only public constructor; the byte argument is ignored.
     */
    public ByteBufferWriter(ByteBuffer buffer, int position, byte unused) {
        this(buffer, position);
    }

    private ByteBuffer buffer;
}
