/*
 * String access singleton whose class initialization requires String to declare value and offset
 * fields; if either is missing, an AssertionError fails initialization and Hasher then falls back
 * to SafeStringAccess.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;

/**
 * String access for JVMs whose String still has an offset field
 */
@SuppressWarnings("restriction")
enum LegacyStringAccess implements StringAccess {

    INSTANCE;

    static {
        try {
            Field valueField = String.class.getDeclaredField("value");
            UnsafeReader.unsafe.objectFieldOffset(valueField);

            Field offsetField = String.class.getDeclaredField("offset");
            UnsafeReader.unsafe.objectFieldOffset(offsetField);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

}
