/*
 * An equality and hashing strategy for a type T. The final methods deal with identity and null,
 * and subclasses supply doEquivalent and doHash, which only ever see non-null values.
 */
package us.galbevio.gui.lib;

import com.google.errorprone.annotations.ForOverride;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class Equivalence<T> {
    protected Equivalence() {
    }

    public final boolean equivalent(@NullableDecl T a, @NullableDecl T b) {
        // The same reference, including two nulls, is equal without a call; exactly one null is
        // unequal.
        if (a == b) {
            return true;
        } else if (a != null && b != null) {
            return this.doEquivalent(a, b);
        } else {
            return false;
        }
    }

    @ForOverride
    protected abstract boolean doEquivalent(T a, T b);

    public final int hash(@NullableDecl T t) {
        // Null always hashes to 0, so doHash only receives non-null values.
        return t == null ? 0 : this.doHash(t);
    }

    @ForOverride
    protected abstract int doHash(T t);
}
