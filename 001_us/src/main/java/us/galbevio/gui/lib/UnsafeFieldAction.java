/*
 * Reflectively reads the static field theUnsafe of sun.misc.Unsafe, making it accessible first,
 * inside a doPrivileged call.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

final class UnsafeFieldAction implements PrivilegedExceptionAction<Object> {
    @Override
    public final Object run() throws Exception {
        final Field field = Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (Unsafe) field.get(null);
    }
}
