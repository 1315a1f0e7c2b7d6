/*
 * Present case of Maybe: it holds one value and always reports it. Equality and hashing go through
 * that value, so the value must not be null.
 */
package us.galbevio.gui.lib;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class PresentOptional<T> extends Maybe<T> {

    PresentOptional(T ref)   {
        this.value = ref;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return value;
    }

    @Override
    public T or(T defaultValue) {
        // The default is still checked for null, although the held value is returned either way.
        Check.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
        return value;
    }

    @Override
    public boolean equals(@NullableDecl Object obj) {
        if (obj instanceof PresentOptional) {
            PresentOptional<?> that = (PresentOptional<?>) obj;
            // Equal only to another present instance with an equal value.
            return value.equals(that.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant plus the value's hash, so equal values give equal hashes.
        return 0x598df91c + value.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + value + ")";
    }

    private final T value;

}
