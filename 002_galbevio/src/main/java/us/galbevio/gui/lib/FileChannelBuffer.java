/*
 * Wraps the random-access file's channel and the given buffer as a ChannelDataOutput for writing.
 */
package us.galbevio.gui.lib;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class FileChannelBuffer extends ChannelDataOutput {

    FileChannelBuffer(final RandomAccessFile file, final ByteBuffer buffer) {
        super(file.getChannel(), buffer);
    }

}
