/*
 * Owns one mapped buffer together with its channel and backing file, so that one close, as called
 * by TempBufferPool.close, releases all three.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import us.galbevio.glue.Unsafe9;

final class TempMappedFile implements Closeable {

    TempMappedFile(ByteBuffer buffer, FileChannel channel, File file) {
        this.buffer = buffer;
        this.channel = channel;
        this.file = file;
    }

    @Override
    public final void close() throws IOException {
        // Releases the buffer first, then the channel, then the file; a failed delete is only
        // printed, not thrown.
        Unsafe9.invokeCleaner(buffer);
        channel.close();
        if (!file.delete()) {
            System.out.println("Could not delete temporary file: " + file);
        }
    }

    private ByteBuffer buffer;
    private FileChannel channel;
    private File file;

}
