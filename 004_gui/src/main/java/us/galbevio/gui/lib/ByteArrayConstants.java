package us.galbevio.gui.lib;

import java.nio.ByteOrder;

/**
 * Constants for byte[] access via Unsafe
 */
public final class ByteArrayConstants {

  /**
   * Decides whether fixed-width values need a byte swap.
   */
  static final ByteOrder nativeOrder = ByteOrder.nativeOrder();
  /**
   * Added to an array index to form the Unsafe address of that byte element.
   */
  static final long arrayBaseOffset = UnsafeAccess.UNSAFE.arrayBaseOffset( byte[].class );

}
