package us.galbevio.gui.lib;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Maps a value of one type to a value of another type.
 */
public interface Transformer3<F, T> {

    /**
     * May return null and accepts null input; callers decide how to treat both.
     */
    @NullableDecl
    @CanIgnoreReturnValue
    T transform(@NullableDecl F from);

}
