/*
 * Calls the delegate on the first get and returns that value afterwards, using double-checked
 * locking on the volatile initialized flag.
 */
package us.galbevio.gui.lib;

import java.io.Serializable;

public final class MemoizingSupplier<T> implements Factory<T>, Serializable {

    public MemoizingSupplier(Factory<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    T t = delegate.get();
                    value = t;
                    // initialized is written after value, so a thread that sees the flag set also
                    // sees the value.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override public final String toString() {
        return "Suppliers.memoize(" + delegate + ")";
    }

    private transient volatile boolean initialized;
    private Factory<T> delegate;
    private transient T value;
}
