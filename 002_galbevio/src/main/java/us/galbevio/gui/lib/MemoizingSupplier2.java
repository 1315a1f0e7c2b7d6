/*
 * Double-checked locking caches the first value the delegate produces, including null, then drops
 * the delegate. The volatile initialized flag is written after value, so a thread that reads it as
 * true also sees value.
 */
package us.galbevio.gui.lib;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Wraps a {@link Lazy} and computes its value only once
 */
final class MemoizingSupplier2<T> implements Lazy<T> {

    MemoizingSupplier2(Lazy<T> delegate) {
        this.delegate = Check.checkNotNull(delegate);
    }

    @Override
    public final T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    T t = delegate.get();
                    value = t;
                    initialized = true;
                    // Release the delegate to GC.
                    delegate = null;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // delegate is read once into a local because another thread may set it to null between the
        // check and the use.
        Lazy<T> currentDelegate = delegate;
        return "Suppliers.memoize("
                + (currentDelegate == null ? "<supplier that returned " + value + ">" : currentDelegate)
                + ")";
    }

    private volatile Lazy<T> delegate;
    private volatile boolean initialized;
    @NullableDecl
    private T value;
}
