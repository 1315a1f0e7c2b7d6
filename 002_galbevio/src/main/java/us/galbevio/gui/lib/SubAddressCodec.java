/*
 * Validates sub-addresses in the range 0 to 16383 and writes a record made of a two-byte length,
 * tagged varint source and destination, and then the payload without its first two bytes.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

public final class SubAddressCodec {

    public static int checkSubAddress(int subAddress) {
        if (subAddress < 0 || subAddress > 16383)
            throw new IllegalArgumentException("SubAddress out of range: " + subAddress);
        return subAddress;
    }

    static boolean isEnabledSubAddress(boolean enabled, int subAddress) {
        return enabled && subAddress > 0 && subAddress <= 0x3FFF;
    }

    /**
     * One marker byte plus the varint length: 1 to 127 fit in one byte and give 2, while 128 to
     * 16383 take two bytes and give 3; 0 and out-of-range values give 0.
     */
    static int subAddressLength(int subAddress) {
        if (subAddress > 0 && subAddress <= Byte.MAX_VALUE) return 2;
        if (subAddress > 0 && subAddress <= 0x3FFF) return 3;
        return 0;
    }

    public static void writeLengthPrefixed(int source, int dest, byte[] src, int srcOffset, int srcLength, ByteBuffer dst) {
        checkSubAddress(source);
        checkSubAddress(dest);

        // The length slot is reserved now and patched once the header is written, and it counts
        // every byte after itself. For source 5, dest 200 and srcLength 10 it comes to 2 + 3 + 8 =
        // 13.
        final int lengthTag = dst.position();
        dst.putShort((short) 0); // placeholder

        dst.put((byte) 0b00010000); // source
        writeVarint(source, dst);

        dst.put((byte) 0b00100000); // dest
        writeVarint(dest, dst);

        // Requires srcLength to be at least 2, because the first two bytes of src are skipped.
        int remaining = srcLength - 2;
        dst.putShort(lengthTag, (short) (dst.position() - (lengthTag + 2) + remaining));
        dst.put(src, srcOffset + 2, remaining); // copy rest
    }

    private static void writeVarint(int value, ByteBuffer dst) {
        // Emits seven bits at a time, low group first, and sets the top bit on every byte but the
        // last; 200 becomes 0xC8 0x01.
        while ((value & ~0x7F) != 0) {
            dst.put((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        dst.put((byte) value);
    }

}
