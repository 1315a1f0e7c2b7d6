/*
 * Allocates heap buffers up to 4096 bytes and direct buffers above that, both in native byte
 * order; release frees only direct buffers, leaving heap buffers to garbage collection.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

final class DefaultAllocator implements BufferAllocator {

    @Override
    public final ByteBuffer allocate(int size) {
        ByteBuffer buffer;
        if (size <= 4096) {
            buffer = ByteBuffer.allocate(size);
        } else {
            buffer = ByteBuffer.allocateDirect(size);
        }
        buffer.order(MatrixShape.NATIVE_ORDER);
        return buffer;
    }

    @Override
    public final void release(ByteBuffer buffer) {
        if (buffer.isDirect())
            BufferCleaner.free(buffer);
    }

}
