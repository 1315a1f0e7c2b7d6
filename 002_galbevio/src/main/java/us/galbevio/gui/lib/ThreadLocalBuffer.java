/*
 * Gives each thread its own 8192-byte heap ByteBuffer, created on first access.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

final class ThreadLocalBuffer extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return ByteBuffer.allocate(8192);
    }
}
