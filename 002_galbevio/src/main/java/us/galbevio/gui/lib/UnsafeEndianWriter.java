package us.galbevio.gui.lib;

import java.nio.ByteOrder;

final class UnsafeEndianWriter implements EndianWriter {

    UnsafeEndianWriter() {
        UnsafeAccess.ensureAvailable();
    }

    @Override
    public final void writeShort(short v, ByteOrder order, byte[] b, int i) {
        // Unsafe stores in native order, so the bytes are swapped only when the requested order
        // differs.
        if (order != UnsafeAccess.NATIVE_ORDER) {
            v = Short.reverseBytes(v);
        }
        // There is no bounds check here. i must leave room for all of the value's bytes within b.
        UnsafeAccess.UNSAFE.putShort(b, UnsafeAccess.ARRAY_BASE_OFFSET + i, v);
    }

    @Override
    public final void writeInt(int v, ByteOrder order, byte[] b, int i) {
        if (order != UnsafeAccess.NATIVE_ORDER) {
            v = Integer.reverseBytes(v);
        }
        UnsafeAccess.UNSAFE.putInt(b, UnsafeAccess.ARRAY_BASE_OFFSET + i, v);
    }

    @Override
    public final void writeLong(long v, ByteOrder order, byte[] b, int i) {
        if (order != UnsafeAccess.NATIVE_ORDER) {
            v = Long.reverseBytes(v);
        }
        UnsafeAccess.UNSAFE.putLong(b, UnsafeAccess.ARRAY_BASE_OFFSET + i, v);
    }

}
