package us.galbevio.gui.lib;

import java.nio.charset.StandardCharsets;

/**
 * Shared empty array and the plain UTF-8 decoder (without a string cache).
 */
public final class ByteConstants {

    private ByteConstants() {
    }

    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final StringDecoder STRING_DECODER = (src, length) -> new String(src, 0, length, StandardCharsets.UTF_8);

}
