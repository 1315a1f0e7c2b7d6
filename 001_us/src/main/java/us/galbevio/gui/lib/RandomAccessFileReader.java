/*
 * Builds a BufferedDataInput on a RandomAccessFile's channel and keeps the file in a public field.
 */
package us.galbevio.gui.lib;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class RandomAccessFileReader extends BufferedDataInput {

    public final RandomAccessFile file;

    RandomAccessFileReader(RandomAccessFile file,
            ByteBuffer buffer) {
        super(file.getChannel(), buffer);
        this.file = file;
    }

}
