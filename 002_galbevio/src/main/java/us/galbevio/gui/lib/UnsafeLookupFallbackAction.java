package us.galbevio.gui.lib;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

final class UnsafeLookupFallbackAction implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws Exception {
        // theUnsafe is a private static field, so it needs setAccessible, and get takes a null
        // receiver.
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        return (Unsafe) f.get(null);
    }
};
