package us.galbevio.gui.lib;

/**
 * Decodes encoded bytes into a String
 */
public interface StringDecoder {
    /**
     * Decodes the first length bytes of src.
     */
    String decode(byte[] src, int length);

    /**
     * Decodes length bytes of src starting at offset.
     */
    default String decode(byte[] src, int offset, int length) {
        return decode(offset == 0 ? src : java.util.Arrays.copyOfRange(src, offset, offset + length), length);
    }
}
