package us.galbevio.gui.lib;

/**
 * Decodes encoded bytes into a String
 */
public interface StringDecoder {
    /**
     * Decodes the first length bytes of src.
     */
    String decode(byte[] src, int length);
}
