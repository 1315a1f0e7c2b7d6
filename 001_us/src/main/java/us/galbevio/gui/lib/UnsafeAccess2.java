/*
 * Loads the sun.misc.Unsafe instance once, when the class is initialized, and exposes it as a
 * shared constant.
 */
package us.galbevio.gui.lib;

import java.security.AccessController;

import sun.misc.Unsafe;

public final class UnsafeAccess2 {

    public static final Unsafe UNSAFE;

    static {
        final Unsafe uns;
        try {
            uns = (Unsafe) AccessController.doPrivileged(new UnsafeFieldAction());
        } catch (Exception ex) {
            // Wrapping the error makes class initialization fail, so UNSAFE is never left unset.
            throw new RuntimeException(ex);
        }
        UNSAFE = uns;
    }

}
