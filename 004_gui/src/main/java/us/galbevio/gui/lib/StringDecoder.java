/*
 * Turns a slice of a byte array, starting at offset and running for length bytes, into a String.
 */
package us.galbevio.gui.lib;

public interface StringDecoder {

  String decode( byte[] data, int offset, int length );

}
