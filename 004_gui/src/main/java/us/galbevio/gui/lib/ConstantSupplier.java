/*
 * Factory whose get returns the instance given at construction, which may be null. Two suppliers
 * are equal when Checks.equal accepts their instances.
 */
package us.galbevio.gui.lib;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.Nullable;

public final class ConstantSupplier<T> implements Factory<T>, Serializable {
    public ConstantSupplier(@Nullable T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return instance;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier<?> that = (ConstantSupplier<?>) obj;
            return Checks.equal(instance, that.instance);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array lets a null instance hash without a special case; null gives
        // 31.
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }

    private T instance;
}
