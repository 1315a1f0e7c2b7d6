package us.galbevio.gui.lib;

import java.io.IOException;
import java.nio.ByteOrder;

/**
 * Coded output over a byte array that writes fixed-width values via Unsafe.
 */
public final class ArrayCodedWriter extends CodedOutput {

  private long bufferOffset;

  public static ArrayCodedWriter newInstance() {
    return new ArrayCodedWriter( null, 0, 0 );
  }

  /**
   * Arguments are ignored; the writer starts empty until reset is called.
   */
  private ArrayCodedWriter( final byte[] buffer, final int offset, final int len ) {
    super();
    reset( null, 0, 0 );
  }

  /**
   * Limit and position are absolute array indices; offset 2 and length 8 give limit 10.
   */
  public final ArrayCodedWriter reset( final byte[] buffer, final int offset, final int len ) {
    this.buffer = buffer;
    limit = offset + len;
    position = this.offset = offset;
    // position is an absolute array index, so only the array base offset is added
    bufferOffset = ByteArrayConstants.arrayBaseOffset;
    return this;
  }

  @Override
  public final void writeFixed32( final int value ) throws IOException {
    // Near the end of the window the superclass handles the write, including any overflow
    // handling.
    if( position+4 > limit ) {
      super.writeFixed32( value );
      return;
    }

    final int writeValue;
    // Stored so the bytes land little-endian in memory whatever the host order.
    if( ByteArrayConstants.nativeOrder == ByteOrder.LITTLE_ENDIAN ) {
      writeValue = value;
    } else {
      writeValue = Integer.reverseBytes( value );
    }

    // Writes with no bounds check of its own; the window test above is the only guard.
    UnsafeAccess.UNSAFE.putInt( buffer, bufferOffset + position, writeValue );
    position += 4;
  }

}
