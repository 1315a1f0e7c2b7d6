package us.galbevio.gui.lib;

import java.nio.ByteBuffer;

final public class DirectBuffers {

    private static final boolean JAVA_9_OR_LATER;

    static {
        // strip the "1." prefix of old version strings to get the major version
        String version = System.getProperty("java.specification.version", "6");
        // For example, "1.8" becomes 8 and "11" stays 11. "0.9" and a missing property both count
        // as 6, which selects the legacy cleaner.
        JAVA_9_OR_LATER = Integer.parseInt(version.equals("0.9") ? "6"
                : version.startsWith("1.") ? version.substring(2) : version) >= 9;
    }

    public static void freeDirectBuffer(ByteBuffer buffer) {
        // Only direct buffers own native memory that can be freed.
        if (!buffer.isDirect()) {
            throw new IllegalArgumentException("buffer is non-direct");
        }
        if (JAVA_9_OR_LATER) {
            us.galbevio.glue.Unsafe9.invokeCleaner(buffer);
        } else {
            us.galbevio.glue.DirectBuffer6.invokeCleaner(buffer);
        }
    }

}
