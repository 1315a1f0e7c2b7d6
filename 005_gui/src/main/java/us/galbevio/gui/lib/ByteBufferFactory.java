package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

/**
 * Each instance is a new direct 4096-byte buffer, allocated outside the Java heap.
 */
public final class ByteBufferFactory implements ObjectFactory {

    @Override
    public Object newInstance() {
        return ByteBuffer.allocateDirect(4096);
    }

}
