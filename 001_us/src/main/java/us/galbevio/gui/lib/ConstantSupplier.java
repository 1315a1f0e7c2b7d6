/*
 * Wraps one fixed, possibly null value as a serializable Lazy. Each call to get returns that same
 * value, and equals and hashCode depend on that value alone.
 */
package us.galbevio.gui.lib;

import java.io.Serializable;
import java.util.Arrays;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ConstantSupplier<T>
        implements Serializable, Lazy<T> {
    @NullableDecl
    private T instance;

    public ConstantSupplier(@NullableDecl T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj instanceof ConstantSupplier) {
            @SuppressWarnings("unchecked") // type erasure
                    ConstantSupplier<?> that = (ConstantSupplier<?>) obj;
            return Preconditions2.equal(instance, that.instance);
        }
        return false;
    }

    @Override public int hashCode() {
        // Arrays.hashCode over a one-element array gives 31 plus the element's hash, so a null
        // instance hashes to 31.
        return Arrays.hashCode(new Object[] { instance });
    }

    @Override public String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }
}
