/*
 * Wraps a long together with its hexadecimal text, which is computed once. Equality, hashing and
 * ordering all use the numeric value.
 */
package us.galbevio.gui.lib;

/**
 * A class for compact storage and comparison of 64bit values
 */
final public class LongHexId implements Comparable<LongHexId> {

    public static LongHexId of(long id) {
        return new LongHexId(id);
    }

    @Override
    final public boolean equals(final Object object) {
        return object == this || (object instanceof LongHexId && ((LongHexId) object).value == value);
    }

    @Override
    final public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does.
        return (int) (value ^ value >>> 32);
    }

    @Override
    final public String toString() {
        return hexString;
    }

    private LongHexId(long value) {
        this.value = value;
        // Long.toHexString treats the value as unsigned, so 255 gives "ff" and -1 gives
        // "ffffffffffffffff".
        this.hexString = Long.toHexString(value);
    }

    @Override
    final public int compareTo(final LongHexId longHexId) {
        // Ordering is signed, so -1 sorts before 0 even though its hex text looks larger.
        return Long.compare(value, longHexId.value);
    }

    private long value;
    private String hexString;

}
