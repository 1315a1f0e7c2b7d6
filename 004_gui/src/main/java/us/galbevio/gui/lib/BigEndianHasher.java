/*
 * Singleton variant of MemoryHasher whose long and int reads are byte-reversed, so memory laid out
 * big-endian yields the same word values the little-endian hash path expects.
 */
package us.galbevio.gui.lib;

final class BigEndianHasher extends MemoryHasher {

    static final BigEndianHasher instance = new BigEndianHasher();

    private BigEndianHasher() {
        super((byte) 0);
    }

    @Override
    final <T> long readLong(MemoryAccess<T> native_, T target, long index) {
        return Long.reverseBytes(super.readLong(native_, target, index));
    }

    @Override
    final <T> int readInt(MemoryAccess<T> native_, T target, long index) {
        return Integer.reverseBytes(super.readInt(native_, target, index));
    }

}
