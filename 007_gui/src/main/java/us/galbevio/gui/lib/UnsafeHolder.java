/*
 * Obtains the Unsafe instance once during class initialization. A failure is rethrown unchecked,
 * so the class fails to initialize.
 */
package us.galbevio.gui.lib;

import java.security.AccessController;

import sun.misc.Unsafe;

public final class UnsafeHolder {
    public static final Unsafe UNSAFE;

    static {
        Unsafe temp;
        try {
            temp = (Unsafe) AccessController.doPrivileged(new UnsafeFetchAction());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        UNSAFE = temp;
    }
}
