/*
 * Supplies a new 4096-byte direct ByteBuffer on every create call.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

public final class ByteBufferFactory implements EventFactory<ByteBuffer> {

    @Override
    public ByteBuffer create() {
        return ByteBuffer.allocateDirect(4096);
    }

}
