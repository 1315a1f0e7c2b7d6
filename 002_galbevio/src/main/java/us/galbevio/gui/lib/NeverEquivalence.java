package us.galbevio.gui.lib;

import java.io.Serializable;

/**
 * An equivalence under which no two objects are equivalent.
 * Hashes by identity.
 */
public final class NeverEquivalence
        extends Equivalence<Object>
        implements Serializable {

    /**
     * Stateless shared instance.
     */
    public final static NeverEquivalence INSTANCE = new NeverEquivalence();

    @Override
    protected final boolean doEquivalent(Object a, Object b) {
        // Never equivalent, not even to itself.
        return false;
    }

    @Override
    protected final int doHash(Object t) {
        // Identity hashing stays consistent with the fact that no two objects are ever equal.
        return System.identityHashCode(t);
    }

    NeverEquivalence() {
    }

}
