/*
 * Builds a BufferedDataOutput on the channel of a RandomAccessFile, using the given buffer.
 */
package us.galbevio.gui.lib;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class FileChannelReader extends BufferedDataOutput {

    FileChannelReader(RandomAccessFile dataReader, ByteBuffer buffer) {
        super(dataReader.getChannel(), buffer);
    }

}
