/*
 * Fetches the Unsafe singleton by reading its private static theUnsafe field reflectively, for use
 * inside AccessController.doPrivileged.
 */
package us.galbevio.gui.lib;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

final class UnsafeFieldAction implements PrivilegedExceptionAction {

  @Override
  public final Object run() throws Exception {
    Field theUnsafe = Unsafe.class.getDeclaredField( "theUnsafe" );
    theUnsafe.setAccessible( true );
    return (Unsafe) theUnsafe.get( null );
  }

}
