/*
 * Wraps another ArrayEncoder and checks, before each write, that the target array has room for the
 * value's full width at the given index. If the check fails it throws
 * ArrayIndexOutOfBoundsException and the wrapped encoder is never called, so nothing is written.
 */
package us.galbevio.gui.lib;

import java.nio.ByteOrder;

public final class ByteWriterBoundsChecked implements ArrayEncoder {
    public ByteWriterBoundsChecked() {
    }

    @Override
    public final void putShort(short s, ByteOrder byteOrder, byte[] bytes, int i) {
        checkBounds(bytes, i, 2);
        this.writer.putShort(s, byteOrder, bytes, i);
    }

    @Override
    public final void putInt(int value, ByteOrder byteOrder, byte[] bytes, int index) {
        checkBounds(bytes, index, 4);
        this.writer.putInt(value, byteOrder, bytes, index);
    }

    @Override
    public final void putLong(long l, ByteOrder byteOrder, byte[] bytes, int i) {
        checkBounds(bytes, i, 8);
        this.writer.putLong(l, byteOrder, bytes, i);
    }

    /**
     * maxSize is the byte width of the value. For example, an 8-byte array accepts a putInt at
     * index 4 (4 + 4 = 8) but rejects index 5 (5 + 4 = 9 > 8).
     */
    private static void checkBounds(byte[] bytes, int i, int maxSize) {
        if (bytes == null || i < 0 || i + maxSize > bytes.length) {
            throw new ArrayIndexOutOfBoundsException();
        }

    }

    public ByteWriterBoundsChecked(ArrayEncoder writer) {
        this.writer = writer;
    }

    private ArrayEncoder writer;
}
