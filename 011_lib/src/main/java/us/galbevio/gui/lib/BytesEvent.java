/*
 * Wraps a heap ByteBuffer sized at construction and exposes its backing array for indexed reads.
 * put and putBuffer clear the buffer, write from position zero and flip it, which leaves position
 * at 0 and limit at the byte count; setLimit sets that window directly.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;

/**
 * Wrapper for bytes with size determined at runtime
 */
public class BytesEvent extends BaseEvent {

    public final ByteBuffer buffer;
    public final byte[] array;

    @Override
    public String toString() {
        return "BytesEvent(" +
                "super=" + super.toString() + ", " +
                "length=" + getLength() + ")";
    }

    protected BytesEvent(int size) {
        buffer = ByteBuffer.allocate(size);
        array = buffer.array();
    }

    /**
     * The result is limit minus position, so putting 10 bytes gives 10.
     */
    public final int getLength() {
        return buffer.limit() - buffer.position();
    }

    public final void setLimit(int number) {
        Buffer6.setPosition(buffer, 0);
        Buffer6.setLimit(buffer, number);
    }

    public final void put(byte[] packet, int offset, int length) {
        Buffer6.clear(buffer);
        buffer.put(packet, offset, length);
        Buffer6.flip(buffer);
    }

    public final void putBuffer(ByteBuffer inputBuffer) {
        Buffer6.clear(buffer);
        buffer.put(inputBuffer);
        Buffer6.flip(buffer);
    }

}
