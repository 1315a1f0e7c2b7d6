/*
 * Declares a closeable byte sink with a switchable byte order, a readable position, seeking, and
 * single, bulk and ByteBuffer writes. It also declares unwrap and a deflater wrapper.
 * AppSettings.wrap returns an OutputStreamSink as one.
 */
package us.galbevio.gui.lib;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.Deflater;

public interface BinaryOutput extends Closeable {

    BinaryOutput unwrap();

    BinaryOutput withOrder(ByteOrder order);

    ByteOrder getOrder();

    long position() throws IOException;

    /**
     * Not every sink can seek; OutputStreamSink throws IllegalStateException here.
     */
    void seek(long pos) throws IOException;

    void writeByte(byte value) throws IOException;

    void writeBytes(byte[] bytes, int offset, int length) throws IOException;

    void writeShort(short value) throws IOException;

    void writeInt(int value) throws IOException;

    void writeInts(int[] values, int length) throws IOException;

    void writeLong(long value) throws IOException;

    BinaryOutput withDeflater(Deflater deflater);

    void writeBuffer(ByteBuffer buffer) throws IOException;

}
