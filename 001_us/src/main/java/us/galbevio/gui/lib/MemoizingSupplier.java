package us.galbevio.gui.lib;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class MemoizingSupplier<T> implements Lazy<T> {
    /**
     * Volatile because it is cleared after first use and read in toString without the lock.
     */
    private volatile Lazy<T> delegate;
    private volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    @NullableDecl
    private T value;

    MemoizingSupplier(Lazy<T> delegate) {
        this.delegate = Check.checkNotNull(delegate);
    }

    @Override
    public T get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If the delegate throws, nothing is stored and the next get calls it again.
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
    public String toString() {
        // A single read, so the null test and the printed value agree. Null means the value is
        // already computed.
        Lazy<T> delegate = this.delegate;
        return "Suppliers.memoize("
                + (delegate == null ? "<supplier that returned " + value + ">" : delegate)
                + ")";
    }
}
