/*
 * Reads the native memory address of a direct ByteBuffer through reflection on its "address"
 * field, which is located once by probing the class of a zero-capacity direct buffer.
 */
package us.galbevio.glue;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

class DirectBuffer6Fallback {

    private static final Field addressField;

    static {
        ByteBuffer buffer = ByteBuffer.allocateDirect(0);
        addressField = Jvm.getField(buffer.getClass(), "address");
    }

    static long getAddress(ByteBuffer buffer) {
        try {
            return addressField.getLong(buffer);
        } catch (IllegalAccessException ignored) {
            throw new AssertionError(ignored);
        }
    }

}
