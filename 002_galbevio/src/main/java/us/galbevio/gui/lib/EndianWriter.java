package us.galbevio.gui.lib;

import java.nio.ByteOrder;

/**
 * Each method writes the value's 2, 4 or 8 bytes into b, starting at index i, in the given order.
 */
public interface EndianWriter {
    void writeShort(short v, ByteOrder order, byte[] b, int i);

    void writeInt(int v, ByteOrder order, byte[] b, int i);

    void writeLong(long v, ByteOrder order, byte[] b, int i);
}
