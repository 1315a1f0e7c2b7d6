package us.galbevio.gui.lib;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * A function from {@code F} to {@code T}.
 */
public interface Converter<F, T> {

    /**
     * Callers may drop the result. Both input and output may be null.
     */
    @CanIgnoreReturnValue
    @NullableDecl
    T convert(@NullableDecl F input);
}
