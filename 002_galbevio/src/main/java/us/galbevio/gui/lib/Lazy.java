/*
 * Supplies a value on demand; callers may ignore the returned value.
 */
package us.galbevio.gui.lib;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public interface Lazy<T> {

    @CanIgnoreReturnValue
    T get();

}
