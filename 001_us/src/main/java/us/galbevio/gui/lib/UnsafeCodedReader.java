package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * Coded input that reads fixed-width little-endian values from the byte array in one Unsafe access
 * each; reads that would pass the limit go to the plain reader, which refuses them.
 */
final class UnsafeCodedReader extends CodedInput {

    private static final boolean SWAP = UnsafeAccess.NATIVE_ORDER != ByteOrder.LITTLE_ENDIAN;

    UnsafeCodedReader() {
        UnsafeAccess.ensureAvailable();
    }

    @Override
    public int readRawLittleEndian32() throws IOException {
        if (limit - position < 4) {
            return super.readRawLittleEndian32();
        }
        final int value = UnsafeAccess.UNSAFE.getInt(buffer, UnsafeAccess.ARRAY_BASE_OFFSET + position);
        position += 4;
        return SWAP ? Integer.reverseBytes(value) : value;
    }

    @Override
    public long readRawLittleEndian64() throws IOException {
        if (limit - position < 8) {
            return super.readRawLittleEndian64();
        }
        final long value = UnsafeAccess.UNSAFE.getLong(buffer, UnsafeAccess.ARRAY_BASE_OFFSET + position);
        position += 8;
        return SWAP ? Long.reverseBytes(value) : value;
    }

}
