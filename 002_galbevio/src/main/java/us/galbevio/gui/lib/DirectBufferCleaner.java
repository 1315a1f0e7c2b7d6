/*
 * Lets a direct ByteBuffer be tracked as a Closeable; close hands the held buffer to
 * Unsafe9.invokeCleaner.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

import us.galbevio.glue.Unsafe9;

final class DirectBufferCleaner implements Closeable {

    DirectBufferCleaner(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void close() throws IOException {
        Unsafe9.invokeCleaner(buffer);
    }

    private ByteBuffer buffer;

}
