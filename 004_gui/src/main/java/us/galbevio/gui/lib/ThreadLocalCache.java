/*
 * Gives each thread its own LruCache of strings, built with 1009 on that thread's first get.
 */
package us.galbevio.gui.lib;

final class ThreadLocalCache extends ThreadLocal < LruCache < String > > {
  @Override
  protected final LruCache < String > initialValue ( ) {
    return new LruCache < String > ( 1009 );
  }

}  /* ThreadLocalCache */
