/*
 * Calls the wrapped supplier at most once, on the first get, and caches the result, null included.
 */
package us.galbevio.gui.lib;

import java.util.function.Supplier;

public final class LazySupplier<T> implements Supplier<T> {
    private final Supplier<T> supplier;
    private transient T value;
    private transient volatile boolean initialized = false;

    public LazySupplier(Supplier<T> supplier) {
        this.supplier = Checks.notNull(supplier);
    }

    @Override
    public final T get() {
        // Double-checked locking: the volatile flag is written after the value, so a reader seeing
        // true also sees the value. If the supplier throws, the flag stays false and a later get
        // retries.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    T t = this.supplier.get();
                    this.value = t;
                    this.initialized = true;
                    return t;
                }
            }
        }

        return this.value;
    }
}
