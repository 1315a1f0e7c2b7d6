package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Coded output into a ByteBuffer (direct or not): the bytes go from index 0 up to the buffer's
 * capacity; the buffer's own position and limit are left to the caller.
 */
public final class BufferCodec extends CodedOutput {

    private ByteBuffer target;

    public BufferCodec wrap(final ByteBuffer target) {
        this.target = target;
        this.buffer = null;
        this.offset = 0;
        this.position = 0;
        this.limit = target.capacity();
        return this;
    }

    @Override
    public void writeRawByte(final byte value) throws IOException {
        if (position == limit) {
            throw new OutOfSpaceException(limit - offset);
        }
        target.put(position++, value);
    }

    @Override
    public void writeRawBytes(final byte[] values, final int off, final int length) throws IOException {
        if (limit - position < length) {
            throw new OutOfSpaceException(limit - offset);
        }
        target.put(position, values, off, length);
        position += length;
    }

}
