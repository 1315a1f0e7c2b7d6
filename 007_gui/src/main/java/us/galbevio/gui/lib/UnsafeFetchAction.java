/*
 * Privileged action that reads the private static theUnsafe field by reflection and returns its
 * Unsafe instance.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

final class UnsafeFetchAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws Exception {
        Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (Unsafe) field.get(null);
    }
}
