package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

/**
 * Allocates and releases byte buffers.
 */
public interface BufferAllocator {

    ByteBuffer allocate(int size);

    /**
     * DefaultAllocator frees direct buffers here and leaves heap buffers to the garbage collector.
     */
    void release(ByteBuffer buffer);

}
