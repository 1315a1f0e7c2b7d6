/*
 * Supplies a new 4096-byte direct ByteBuffer on each create call.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

public final class DirectBufferFactory implements EventFactory<ByteBuffer> {
    @Override
    public ByteBuffer create() {
        return ByteBuffer.allocateDirect(BUFFER_SIZE);
    }

    private final static int BUFFER_SIZE = 4096;
}
