/*
 * Releases a direct ByteBuffer's native memory at once. The release path is picked by the Java
 * specification version, which is read once when the class loads.
 */
package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

/**
 * Assists with freeing direct byte buffers
 */
public final class BufferCleaner {

    /**
     * Free a direct byte buffer
     *
     * @param buffer to free
     */
    public static void free(final ByteBuffer buffer) {
        // Heap buffers have no native memory to release, so they are rejected.
        if (!buffer.isDirect()) {
            throw new IllegalArgumentException("buffer is non-direct");
        }
        if (isJava9OrLater) {
            us.galbevio.glue.Unsafe9.invokeCleaner(buffer);
        }
        else {
            us.galbevio.glue.DirectBuffer6.invokeCleaner(buffer);
        }

    }

    private static final boolean isJava9OrLater;

    static {
        final String version = System.getProperty("java.specification.version", "6");

        // Handles both version styles: "1.8" gives 8 and "17" gives 17. A missing property falls
        // back to "6".
        int major = Integer.parseInt(version.startsWith("1.") ? version.substring(2) : version);

        isJava9OrLater = major >= 9;
    }
}
