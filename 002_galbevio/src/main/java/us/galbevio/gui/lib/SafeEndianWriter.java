package us.galbevio.gui.lib;

import java.nio.ByteOrder;

/**
 * Writes bytes with plain array stores. If the array is too short, it throws
 * ArrayIndexOutOfBoundsException after the earlier bytes have already been written.
 */
final class SafeEndianWriter implements EndianWriter {

    @Override
    public final void writeShort(short v, ByteOrder order, byte[] b, int i) {
        // Any order other than LITTLE_ENDIAN, including null, is written big-endian.
        if (order == ByteOrder.LITTLE_ENDIAN) {
            // Little-endian puts the low byte first: 0x1234 at i gives b[i]=0x34 and b[i+1]=0x12.
            b[i] = (byte) (0xFF & (v));
            b[i + 1] = (byte) (0xFF & (v >>> 8));
        } else {
            b[i] = (byte) (0xFF & (v >>> 8));
            b[i + 1] = (byte) (0xFF & (v));
        }
    }

    @Override
    public final void writeInt(int v, ByteOrder order, byte[] b, int i) {
        if (order == ByteOrder.LITTLE_ENDIAN) {
            b[i] = (byte) (0xFF & (v));
            b[i + 1] = (byte) (0xFF & (v >>> 8));
            b[i + 2] = (byte) (0xFF & (v >>> 16));
            b[i + 3] = (byte) (0xFF & (v >>> 24));
        } else {
            // Big-endian puts the high byte first: 0x01020304 gives 01 02 03 04. The 0xFF mask
            // makes >>> and >> give the same byte.
            b[i] = (byte) (0xFF & (v >>> 24));
            b[i + 1] = (byte) (0xFF & (v >>> 16));
            b[i + 2] = (byte) (0xFF & (v >>> 8));
            b[i + 3] = (byte) (0xFF & (v));
        }
    }

    @Override
    public final void writeLong(long v, ByteOrder order, byte[] b, int i) {
        if (order == ByteOrder.LITTLE_ENDIAN) {
            b[i] = (byte) (0xFF & (v));
            b[i + 1] = (byte) (0xFF & (v >>> 8));
            b[i + 2] = (byte) (0xFF & (v >>> 16));
            b[i + 3] = (byte) (0xFF & (v >>> 24));
            b[i + 4] = (byte) (0xFF & (v >>> 32));
            b[i + 5] = (byte) (0xFF & (v >>> 40));
            b[i + 6] = (byte) (0xFF & (v >>> 48));
            b[i + 7] = (byte) (0xFF & (v >>> 56));
        } else {
            b[i] = (byte) (0xFF & (v >>> 56));
            b[i + 1] = (byte) (0xFF & (v >>> 48));
            b[i + 2] = (byte) (0xFF & (v >>> 40));
            b[i + 3] = (byte) (0xFF & (v >>> 32));
            b[i + 4] = (byte) (0xFF & (v >>> 24));
            b[i + 5] = (byte) (0xFF & (v >>> 16));
            b[i + 6] = (byte) (0xFF & (v >>> 8));
            b[i + 7] = (byte) (0xFF & (v));
        }
    }

}
