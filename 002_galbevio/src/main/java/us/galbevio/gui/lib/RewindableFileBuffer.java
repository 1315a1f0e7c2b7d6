/*
 * Input over a file that can restart from byte zero.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import us.galbevio.glue.Buffer6;

public final class RewindableFileBuffer extends ChannelDataInput {

    RewindableFileBuffer(final RandomAccessFile file, final ByteBuffer buffer) {
        super(file.getChannel(), buffer);
        this.file = file;
    }

    public final RewindableFileBuffer rewind() throws IOException {
        // Leave the buffer empty so reading starts over from the file
        Buffer6.clear(buffer);
        Buffer6.flip(buffer);
        file.seek(0);
        return this;
    }

    private RandomAccessFile file;
}
