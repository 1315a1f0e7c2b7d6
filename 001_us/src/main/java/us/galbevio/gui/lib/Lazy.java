package us.galbevio.gui.lib;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Value source that may be called many times. The memoizing wrappers call their delegate at most
 * once.
 */
public interface Lazy<T>  {

    /**
     * Retrieves the instance held by this {@code Supplier}.
     */
    @CanIgnoreReturnValue
    T get();

}
