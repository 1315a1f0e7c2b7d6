/*
 * Wraps a long id whose hex text is built once in the constructor. Equality, hashing and ordering
 * use only the numeric value.
 */
package us.galbevio.gui.lib;

// long id with its hex string form stored in the object
public class HexLongId implements Comparable {
    private long value;
    private String hex;

    public static HexLongId of(long value) {
        return new HexLongId(value);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof HexLongId && ((HexLongId) obj).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        // Lowercase hex without leading zeros. Negative values print as two's complement, e.g. -1
        // gives ffffffffffffffff.
        return hex;
    }

    private HexLongId(long value) {
        this.value = value;
        this.hex = Long.toHexString(value);
    }

    @Override
    public int compareTo(Object o) {
        // Raw Comparable, so comparing with a non-HexLongId throws ClassCastException.
        return Long.compare(this.value, ((HexLongId) o).value);
    }
}
