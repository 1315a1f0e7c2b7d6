/*
 * String access singleton that only requires String to declare a value field; a missing field
 * fails class initialization and Hasher falls back to SafeStringAccess.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;

/**
 * String access for HotSpot 1.7.0_06 and later
 */
@SuppressWarnings("restriction")
enum ModernStringAccess implements StringAccess {

    INSTANCE;

    static {
        try {
            Field valueField = String.class.getDeclaredField("value");
            UnsafeReader.unsafe.objectFieldOffset(valueField);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

}
