/*
 * Wraps a Lazy in a memoizing supplier. Instances of either memoizing class come back unchanged,
 * Serializable ones go into MemoizingSupplier, and all others into MemoizingSupplier2.
 */
package us.galbevio.gui.lib;

import java.io.Serializable;

public class SyncWrappers {

    // Utility for quickly instantiating the correct wrapper
    public static <T> Lazy<T> wrap(final Lazy<T> func) {
        if (func instanceof MemoizingSupplier2 || func instanceof MemoizingSupplier)
            return func;
        if (func instanceof Serializable)
            return new MemoizingSupplier<>(func);
        return new MemoizingSupplier2<>(func);
    }

}
