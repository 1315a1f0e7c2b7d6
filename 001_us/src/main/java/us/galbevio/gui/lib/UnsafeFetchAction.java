/*
 * Privileged action that reads the private static theUnsafe field of sun.misc.Unsafe by
 * reflection. setAccessible lifts the private access, and any reflective failure is thrown from
 * run.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

final class UnsafeFetchAction implements PrivilegedExceptionAction {
    @Override
    public Object run() throws Exception {
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        return (Unsafe) unsafeField.get(null);
    }
}
