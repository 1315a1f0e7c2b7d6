/*
 * Reads length-prefixed strings and fixed-width numbers from a byte array, overriding the
 * inherited CodedInput reads with faster paths. reset installs the array and sets bufferStart,
 * bufferEnd, limit and position, and every later read advances position. readString decodes in
 * place when the whole string lies before limit, and otherwise copies the bytes through
 * readRawByte into a per-thread scratch array. readFixed32 and readFixed64 load four or eight
 * bytes with one Unsafe access when they fit, and defer to the superclass otherwise.
 */
package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Coded input over a byte array that reads fixed-width values via Unsafe.
 */
public final class ArrayCodedReader extends CodedInput {

  final private StringDecoder stringDecoder;
  /**
   * Base added to position to form an Unsafe address; positions are absolute array indexes, so
   * this stays the byte-array base offset.
   */
  private long bufferOffset;

  public static ArrayCodedReader newInstance( final StringDecoder stringDecoder ) {
    return new ArrayCodedReader( null, 0, 0, stringDecoder );
  }

  private ArrayCodedReader( final byte[] buffer, final int offset, final int length, final StringDecoder stringDecoder ) {
    super();
    this.stringDecoder = stringDecoder;
    reset( null, 0, 0 );
  }

  public final CodedInput reset( final byte[] buffer, final int offset, final int length ) {
    // position is an absolute array index, so only the array base offset is added
    bufferOffset = ByteArrayConstants.arrayBaseOffset;
    this.buffer = buffer;
    bufferStart = offset;
    limit = bufferEnd = offset + length;
    position = offset;
    return this;
  }

  public final static StringDecoder utf8Decoder = new Utf8StringDecoder();
  private final static ThreadLocal<byte[]> threadLocalBuffer = new ThreadLocalBuffer();
  final static Charset utf8Charset = Charset.forName( "UTF-8" );

  @Override
  public final String readString() throws IOException {
    final int size = readRawVarint32();
    // For example, position 10 and limit 20 accept sizes up to 10 on the fast path; size 11 takes
    // the slow path.
    if( size <= (limit - position) ) {
      // Fast path: decode directly from the buffer
      final String result = stringDecoder.decode( buffer, position, size );
      position += size;
      return result;
    } else {
      // slow path: get the bytes from threadlocal buffer and copy them over,
      // growing the buffer only as bytes actually arrive
      byte[] data = threadLocalBuffer.get();
      int capacity = data == null ? 0 : data.length;
      for( int i = 0; i < size; i++ ) {
        final byte value = readRawByte();
        if( i >= capacity ) {
          // Doubles from at least 16 but never past size: for size 100 and no buffer, capacity
          // goes 16, 32, 64, then 100; the long arithmetic keeps capacity*2 from overflowing.
          final int newCapacity = (int) Math.min( (long) size, Math.max( 16L, (long) capacity * 2 ) );
          data = data == null ? new byte[newCapacity] : Arrays.copyOf( data, newCapacity );
          capacity = newCapacity;
          threadLocalBuffer.set( data );
        }
        data[i] = value;
      }
      // Only the first size bytes are decoded, since the scratch array may be longer from an
      // earlier call.
      return stringDecoder.decode( data, 0, size );
    }
  }

  @Override
  public final int readFixed32() throws IOException {
    if( position+4 > limit ) return super.readFixed32();
    final int result = UnsafeAccess.UNSAFE.getInt( buffer, bufferOffset + position );
    position += 4;
    // Little-endian is the expected byte order, so the loaded value is swapped only on big-endian
    // hosts.
    return ByteArrayConstants.nativeOrder == ByteOrder.LITTLE_ENDIAN ? result : Integer.reverseBytes( result );
  }

  @Override
  public final long readFixed64() throws IOException {
    if( position+8 > limit ) return super.readFixed64();
    final long result = UnsafeAccess.UNSAFE.getLong( buffer, bufferOffset + position );
    position += 8;
    return ByteArrayConstants.nativeOrder == ByteOrder.LITTLE_ENDIAN ? result : Long.reverseBytes( result );
  }

}
