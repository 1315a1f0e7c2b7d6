package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Where a MAT file is written, in the byte order of its buffer.
 */
interface OutputSink extends Closeable, Flushable {

    /**
     * Readies the sink for writing in native order and returns it.
     */
    OutputSink open();

    ByteOrder order();

    void writeByte(int value) throws IOException;

    void writeShort(short value) throws IOException;

    void writeInt(int value) throws IOException;

    void writeBytes(byte[] bytes) throws IOException;

    /**
     * Writes the buffer's remaining bytes as they stand.
     */
    void writeByteBuffer(ByteBuffer buffer) throws IOException;

}
