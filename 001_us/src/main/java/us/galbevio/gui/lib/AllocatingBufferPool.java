/*
 * Hands out ByteBuffers by size, with small ones on the heap and large ones direct. Every buffer
 * gets its order from UnsafeAccess.NATIVE_ORDER.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

final class AllocatingBufferPool implements BufferPool {

    @Override
    public final ByteBuffer allocate(final int capacity) {
        final ByteBuffer buf;
        // A capacity of 4096 gets a heap buffer; 4097 gets a direct one.
        if(capacity <= 4096) {
            buf = ByteBuffer.allocate(capacity);
        } else {
            buf = ByteBuffer.allocateDirect(capacity);
        }
        buf.order(UnsafeAccess.NATIVE_ORDER);
        return buf;
    }

    @Override
    public final void release(final ByteBuffer buf) {
        // Heap buffers are left alone; only direct ones go to BufferCleaner.free.
        if(buf.isDirect()) {
            BufferCleaner.free(buf);
        }
    }
}
