/*
 * Wraps a long as a value object with equality by value and lowercase hex text. The text is
 * computed once in the constructor.
 */
package us.galbevio.gui.lib;

public final class LongId {

    public static LongId of(long id) {
        // A zero id returns the shared ZERO instance, so no new object is created.
        return id == 0 ? ZERO : new LongId(id);
    }

    public static final LongId ZERO = new LongId(0);

    @Override
    public final boolean equals(Object that) {
        return
                that == this ||
                        that instanceof LongId && ((LongId) that).id == id;
    }

    @Override
    public final int hashCode() {
        // Folds the high 32 bits into the low 32 bits, as Long.hashCode does.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public final String toString() {
        return hexEncoded;
    }

    private long id;
    private String hexEncoded;

    private LongId(long id) {
        this.id = id;
        // Negative ids print in two's complement, for example -1 gives "ffffffffffffffff".
        hexEncoded = Long.toHexString(id);
    }

}
