/*
 * Serializable memoizing Lazy. The first get runs the delegate under the instance lock and caches
 * the result, and later calls read the cache. Only the delegate is serialized, because initialized
 * and value are transient. A deserialized copy therefore calls the delegate again on its first
 * get.
 */
package us.galbevio.gui.lib;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class SerializableMemoizingSupplier<T> implements Serializable, Lazy<T> {
    /**
     * Kept after the first get, so that a serialized copy still has a delegate to call.
     */
    private Lazy<T> delegate;
    private transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    @NullableDecl
    private transient T value;

    SerializableMemoizingSupplier(Lazy<T> delegate) {
        this.delegate = Check.checkNotNull(delegate);
    }

    @Override
    public T get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    T t = delegate.get();
                    value = t;
                    // Set after value, so a thread that sees true through this volatile field also
                    // sees value.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        // Shows the cached result once initialized, and the delegate before that.
        return "Suppliers.memoize("
                + (initialized ? "<supplier that returned " + value + ">" : delegate)
                + ")";
    }
}
