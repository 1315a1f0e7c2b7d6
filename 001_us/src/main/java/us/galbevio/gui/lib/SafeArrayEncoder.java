package us.galbevio.gui.lib;

import java.nio.ByteOrder;

/**
 * Writes primitives byte by byte, for JVMs without Unsafe.
 */
final class SafeArrayEncoder implements ArrayEncoder {

    @Override
    public final void putShort(short value, ByteOrder byteOrder, byte[] buffer, int index) {
        put(value, 2, byteOrder, buffer, index);
    }

    @Override
    public final void putInt(int value, ByteOrder byteOrder, byte[] buffer, int index) {
        put(value, 4, byteOrder, buffer, index);
    }

    @Override
    public final void putLong(long value, ByteOrder byteOrder, byte[] buffer, int index) {
        put(value, 8, byteOrder, buffer, index);
    }

    private static void put(long value, int size, ByteOrder byteOrder, byte[] buffer, int index) {
        for (int i = 0; i < size; i++) {
            int shift = 8 * (byteOrder == ByteOrder.BIG_ENDIAN ? size - 1 - i : i);
            buffer[index + i] = (byte) (value >>> shift);
        }
    }

}
