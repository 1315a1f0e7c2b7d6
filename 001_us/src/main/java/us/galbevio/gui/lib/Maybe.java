package us.galbevio.gui.lib;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Holder for a value that may be absent
 */
public abstract class Maybe<T> implements Serializable {

    /**
     * All empty holders share one Absent instance.
     */
    public static <T> Maybe<T> empty() {
        return Absent.instance();
    }

    /**
     * Rejects null; use ofNullable when absence is allowed.
     */
    public static <T> Maybe<T> of(T val) {
        return new PresentOptional<>(Check.checkNotNull(val));
    }

    /**
     * Null maps to the shared empty instance instead of throwing.
     */
    public static <T> Maybe<T> ofNullable(@NullableDecl T val) {
        return val == null ? Absent.instance() : new PresentOptional<>(val);
    }

    /**
     * Only subclasses in this package can override
     */
    Maybe() {
    }

    /**
     * @return {@code true} if the instance is present; {@code false} otherwise
     */
    public abstract boolean isPresent();

    /**
     * @return the contained instance
     */
    public abstract T get();

    /**
     * @return if present, returns the value; otherwise returns {@code defaultValue}
     */
    public abstract T or(T defaultValue);

}
