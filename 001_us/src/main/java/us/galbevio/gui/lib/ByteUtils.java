package us.galbevio.gui.lib;

/**
 * Byte helpers of the string decoders.
 */
final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * Appends the UTF-8 text of length bytes of src from offset to out.
     */
    static void appendDecoded(byte[] src, int offset, int length, StringBuilder out) {
        out.append(new String(src, offset, length, Charsets.utf8));
    }

}
