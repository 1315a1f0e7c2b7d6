/*
 * Turns a byte range into a String through a per-thread cache. The key is a 64-bit hash of exactly
 * those bytes, taken with the default Hasher.
 */
package us.galbevio.gui.lib;

final class DefaultStringDecoder implements StringDecoder {
  @Override
  public final String decode ( final byte[] bytes , final int offset , final int length ) {
    Checks . checkNotNull ( bytes );

    final Hasher hasher = Hasher . getDefault ( );

    // The last test catches int overflow. Example: offset 2147483647 with length 1 wraps offset +
    // length to a negative number, which would otherwise pass the upper-bound test.
    if ( length >= 0 && offset >= 0 && offset + length <= bytes . length && offset + length >= 0 ) {
      // strings are cached per thread by the hash of their raw bytes
      final long hash = hasher . hash ( bytes , UnsafeReader . instance , UnsafeReader . byteBaseOffset + offset , length );

      String value;

      // On a miss the bytes are decoded by ArrayCodedReader.utf8Decoder and stored under the hash,
      // so later calls on this thread with equal bytes reuse that String.
      if ( ( value = StringPool . cache . get ( ) . get ( hash ) ) == null ) {
        value = ArrayCodedReader . utf8Decoder . decode ( bytes , offset , length );

        StringPool . cache . get ( ) . put ( hash , value );
      }

      return value;
    }

    // This is reached on a negative offset or length, a range past the array's end, or an
    // overflowing sum. A null array has already failed in checkNotNull.
    throw new IndexOutOfBoundsException ( );
  }  /* decode */

  @Override
  public final String decode ( final byte[] bytes , final int length ) {
    return decode ( bytes , 0 , length );
  }



}  /* DefaultStringDecoder */
