package us.galbevio.glue;

import java.nio.ByteBuffer;

public final class Unsafe9 {

    /**
     * Releases the memory of a direct or mapped buffer now instead of at garbage collection.
     */
    public static void invokeCleaner(ByteBuffer buffer) {
        UnsafeAccess.UNSAFE.invokeCleaner(buffer);
    }

    private Unsafe9() {
    }

}
