/*
 * Event wrapping a heap ByteBuffer of fixed capacity, whose backing array is exposed as array. The
 * copy methods reset the buffer through Buffer6, put the source bytes and flip it through Buffer6.
 * setLength marks the first len bytes as content, and getLength is limit minus position. A source
 * longer than the capacity makes put throw BufferOverflowException.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;

public class BytesEvent extends TimestampedEvent {

    protected BytesEvent(int bufferSize) {
        this.buffer = ByteBuffer.allocate(bufferSize);
        this.array = buffer.array();
    }

    public final int getLength() {
        return buffer.limit() - buffer.position();
    }

    public final void setLength(int len) {
        Buffer6.setPosition(buffer, 0);
        Buffer6.setLimit(buffer, len);
    }

    public final void copyFromArray(byte[] source, int offset, int length) {
        Buffer6.clear(buffer);
        buffer.put(source, offset, length);
        Buffer6.flip(buffer);
    }

    public final void copyFromBuffer(ByteBuffer source) {
        Buffer6.clear(buffer);
        buffer.put(source);
        Buffer6.flip(buffer);
    }

    public final ByteBuffer buffer;
    public final byte[] array; // backing array of the buffer

    @Override
    public String toString() {
        return "BytesEvent(" +
                "super=" + super.toString() +
                ", length=" + getLength() +
                ')';
    }
}
