package us.galbevio.gui.lib;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Calls the delegate once and caches the returned value.
 *
 * @param <T> type of the supplied value
 */
final class MemoizingSupplier<T> implements Serializable, Lazy<T> {

    private Lazy<T> delegate;
    /**
     * The volatile flag publishes value: it is written after value, so a reader that sees true
     * also sees the value.
     */
    private transient volatile boolean initialized;

    @NullableDecl
    private transient T value; // null until initialized

    MemoizingSupplier(final Lazy<T> delegate) {
        this.delegate = Check.checkNotNull(delegate);
    }

    @Override
    public final T get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // The delegate runs at most once even under concurrent first calls; a null
                    // result is cached like any other.
                    T t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // Shows the delegate until the first get, then the cached value.
        return "Suppliers.memoize("
                + (initialized ? "<supplier that returned " + value + ">" : delegate)
                + ")";
    }

}
