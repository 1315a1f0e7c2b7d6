/*
 * Decodes byte slices as UTF-8 using the charset held by ArrayCodedReader; the two-argument form
 * starts at offset 0.
 */
package us.galbevio.gui.lib;

final class Utf8StringDecoder implements StringDecoder {

  @Override
  public final String decode( final byte[] data, final int offset, final int len ) {
    return new String( data, offset, len, ArrayCodedReader.utf8Charset );
  }

  @Override
  public final String decode( final byte[] data, final int len ) {
    return decode( data, 0, len );
  }

}
