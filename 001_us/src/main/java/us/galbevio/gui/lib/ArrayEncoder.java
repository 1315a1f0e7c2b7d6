/*
 * Writes a short, int or long into a byte array at an index, in the given byte order.
 */
package us.galbevio.gui.lib;

import java.nio.ByteOrder;

public interface ArrayEncoder {

    void putShort(short value, ByteOrder byteOrder, byte[] buffer, int index);

    void putInt(int value, ByteOrder byteOrder, byte[] buffer, int index);

    void putLong(long value, ByteOrder byteOrder, byte[] buffer, int index);

}
