/*
 * Compares any objects by their own equals and hashCode, shared through a single instance.
 */
package us.galbevio.gui.lib;

import java.io.Serializable;

/**
 * Equivalence that delegates to {@link Object#equals} and {@link Object#hashCode}.
 */
public final class ObjectEquivalence extends Equivalence<Object> implements Serializable {
    public static final ObjectEquivalence INSTANCE = new ObjectEquivalence();

    /**
     * Package-private, so code outside this package uses INSTANCE.
     */
    ObjectEquivalence() {
    }

    @Override
    protected final boolean doEquivalent(Object a, Object b) {
        return a.equals(b);
    }

    @Override
    protected final int doHash(Object o) {
        return o.hashCode();
    }

}
