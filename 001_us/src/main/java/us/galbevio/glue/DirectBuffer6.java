package us.galbevio.glue;

import java.nio.ByteBuffer;

import org.agrona.BufferUtil;

/**
 * Native address and release of direct buffers.
 */
public final class DirectBuffer6 {

    public static long getAddress(ByteBuffer buffer) {
        return BufferUtil.address(buffer);
    }

    public static void invokeCleaner(ByteBuffer buffer) {
        Unsafe9.invokeCleaner(buffer);
    }

    private DirectBuffer6() {
    }

}
