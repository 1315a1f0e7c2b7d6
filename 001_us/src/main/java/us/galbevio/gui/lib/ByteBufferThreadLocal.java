package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

/**
 * Gives each thread its own 8kb heap ByteBuffer.
 */
final class ByteBufferThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        // Each thread gets its own 8192-byte heap buffer, so threads never share it.
        return ByteBuffer.allocate(8192);
    }
}
