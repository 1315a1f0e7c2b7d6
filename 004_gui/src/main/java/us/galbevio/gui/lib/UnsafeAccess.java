package us.galbevio.gui.lib;

import java.security.AccessController;

import sun.misc.Unsafe;

/**
 * Loaded once; all Unsafe users in the package share this instance.
 */
@SuppressWarnings("restriction")
public final class UnsafeAccess {

  /**
   * Hold the reference to the unsafe access
   */
  public static final Unsafe unsafe;

  static {

    // Detect the sun.misc.Unsafe object using Reflection
    try {
      // Any failure is rethrown unchecked, so class initialization fails and every class using it
      // fails too.
      unsafe = (Unsafe) AccessController.doPrivileged( new UnsafeFieldAction() );
    } catch ( Exception ex ) {
      throw new RuntimeException( ex );
    }

  }

}
