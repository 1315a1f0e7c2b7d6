package us.galbevio.glue;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Native address and release of direct buffers.
 */
public final class DirectBuffer6 {

    public static long getAddress(ByteBuffer buffer) {
        if (!buffer.isDirect()) throw new IllegalArgumentException("Not a direct buffer");
        return UnsafeAccess.UNSAFE.getLong(buffer, ADDRESS_OFFSET);
    }

    public static void invokeCleaner(ByteBuffer buffer) {
        Unsafe9.invokeCleaner(buffer);
    }

    private static final long ADDRESS_OFFSET;

    static {
        try {
            ADDRESS_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(Buffer.class.getDeclaredField("address"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private DirectBuffer6() {
    }

}
