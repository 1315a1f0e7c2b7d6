/*
 * Holds a value that is always present: isPresent is true, get and or return the stored value, and
 * equality compares stored values with any other PresentOptional.
 */
package us.galbevio.gui.lib;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class PresentOptional<T> extends PathResolver<T> {
    PresentOptional(T reference) {
        this.value = reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final T get() {
        return value;
    }

    @Override
    public final T or(T defaultValue) {
        // The default is passed to Checks.checkNotNull with a message pointing to orNull, then
        // ignored in favour of the stored value.
        Checks.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
        return value;
    }

    @Override
    public final boolean equals(@NullableDecl Object object) {
        if (object instanceof PresentOptional) {
            PresentOptional<?> other = (PresentOptional<?>) object;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0x598df91c + value.hashCode();
    }

    @Override
    public final String toString() {
        return "Optional.of(" + value + ")";
    }

    private final T value;
}
