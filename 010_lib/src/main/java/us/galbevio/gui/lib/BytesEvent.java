/*
 * Event carrying a fixed-capacity heap buffer whose position-to-limit range is the payload. The
 * put methods copy bytes in and flip, while setLength marks bytes written straight into array.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;

public class BytesEvent extends TimestampedEvent {

    @Override
    public String toString() {
        return "BytesEvent(super=" + super.toString() + ", length=" + getLength() + ")";
    }

    protected BytesEvent(int bufferSize) {
        buffer = ByteBuffer.allocate(bufferSize);
        array = buffer.array();
    }

    public final int getLength() {
        // Counts the remaining bytes: position 0 and limit 64 gives 64.
        return buffer.limit() - buffer.position();
    }

    public final void setLength(int length) {
        Buffer6.setPosition(buffer, 0);
        Buffer6.setLimit(buffer, length);
    }

    public final void putBytes(byte[] bytes, int offset, int length) {
        Buffer6.clear(buffer);
        // Copying more than the buffer's capacity throws BufferOverflowException.
        buffer.put(bytes, offset, length);
        Buffer6.flip(buffer);
    }

    public final void putBuffer(ByteBuffer buffer) {
        Buffer6.clear(this.buffer);
        // Consumes the source's remaining bytes and advances its position.
        this.buffer.put(buffer);
        Buffer6.flip(this.buffer);
    }

    public final ByteBuffer buffer;
    public final byte[] array;
}
