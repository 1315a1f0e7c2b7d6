/*
 * Keeps a reusable payload in a heap ByteBuffer whose backing array is also exposed as array, so
 * bytes can be written straight into the array and then marked with setLength, which sets position
 * to 0 and limit to the byte count. copyFrom and readFrom both fill the array from index 0 and
 * then call setLength.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;

public class BytesEvent extends TimestampedEvent {

    @Override
    public String toString() {
        return "BytesEvent(super=" + super.toString() + ", length=" + this.remaining() + ")";
    }

    protected BytesEvent(int maxPacketSize) {
        // A payload longer than maxPacketSize makes the copies and setLength throw.
        buffer = ByteBuffer.allocate(maxPacketSize);
        array = buffer.array();
    }

    public final int remaining() {
        return buffer.limit() - buffer.position();
    }

    public final int getLength() {
        return remaining();
    }

    /**
     * Copies length bytes in as the payload.
     */
    public final void copyFrom(byte[] source, int offset, int length) {
        System.arraycopy(source, offset, array, 0, length);
        setLength(length);
    }

    /**
     * Copies the source's remaining bytes in as the payload.
     */
    public final void readFrom(ByteBuffer source) {
        int length = source.remaining();
        source.get(array, 0, length);
        setLength(length);
    }

    public final void setLength(int byteCount) {
        Buffer6.setPosition(buffer, 0);
        Buffer6.setLimit(buffer, byteCount);
    }

    public final ByteBuffer buffer;
    public final byte[] array;
}
