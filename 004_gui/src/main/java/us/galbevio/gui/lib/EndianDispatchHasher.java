/*
 * Hasher entry point that chooses the hash variant from the byte order reported by the given
 * MemoryAccess, not from the platform, so equal bytes hash equally under either order.
 */
package us.galbevio.gui.lib;

import java.nio.ByteOrder;

final class EndianDispatchHasher extends Hasher {

    public static final EndianDispatchHasher instance = new EndianDispatchHasher();

    private EndianDispatchHasher() {
        // use singleton
    }

    @Override
    public final <T> long hash(T hashable, MemoryAccess<T> native_, long offset, long length) {
        if (native_.byteOrder() == ByteOrder.LITTLE_ENDIAN) {
            return MemoryHasher.instance.hashBytes(native_, hashable, offset, length);
        } else {
            return BigEndianHasher.instance.hashBytes(native_, hashable, offset, length);
        }
    }

}
