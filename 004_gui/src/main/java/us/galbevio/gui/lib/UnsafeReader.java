/*
 * MemoryAccess over raw object memory through sun.misc.Unsafe, reporting the platform's native
 * byte order. The static block obtains the Unsafe instance by reflection and records array base
 * offsets, so callers address an array element as base offset plus its byte position.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

@SuppressWarnings({"restriction", "restriction"})
public final class UnsafeReader extends MemoryAccess<Object> {

    public static final UnsafeReader instance = new UnsafeReader();

    static final sun.misc.Unsafe unsafe;
    static final long booleanBaseOffset;
    public static final long byteBaseOffset;

    private UnsafeReader() {
        // use instance field for reuse of utility class
    }

    //
    // Array access
    //

    static {
        // Any reflective failure becomes an AssertionError, so the class fails to initialize
        // rather than running without Unsafe.
        try {
            Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);

            unsafe = (sun.misc.Unsafe) f.get(null);
            booleanBaseOffset = unsafe.arrayBaseOffset(boolean[].class);
            byteBaseOffset = unsafe.arrayBaseOffset(byte[].class);
            unsafe.arrayBaseOffset(char[].class);
            unsafe.arrayBaseOffset(short[].class);
            unsafe.arrayBaseOffset(int[].class);
            unsafe.arrayBaseOffset(long[].class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final long getLong(Object target, long index) {
        // index is a raw offset within target, for example byteBaseOffset + 3 for element 3 of a
        // byte array.
        return unsafe.getLong(target, index);
    }

    @Override
    public final long getUnsignedInt(Object target, long index) {
        // Masking drops sign extension: an int of -1 returns 4294967295.
        return getInt(target, index) & 0xFFFFFFFFL;
    }

    @Override
    public final int getInt(Object target, long index) {
        return unsafe.getInt(target, index);
    }

    @Override
    public final int getUnsignedShort(Object target, long index) {
        // Same masking for shorts: a stored -1 returns 65535.
        return unsafe.getShort(target, index) & 0xFFFF;
    }

    @Override
    public final int getUnsignedByte(Object target, long index) {
        return getByte(target, index) & 0xFF;
    }

    @Override
    public final int getByte(Object target, long index) {
        return unsafe.getByte(target, index);
    }

    @Override
    public final ByteOrder byteOrder() {
        return ByteOrder.nativeOrder();
    }

}
