/*
 * Holds the replaceable StringDecoder and the per-thread string cache that DefaultStringDecoder
 * reads and fills.
 */
package us.galbevio.gui.lib;

public final class StringPool {
  public static StringDecoder decoder = new DefaultStringDecoder ( );

  static final ThreadLocal < LruCache < String > > cache = new ThreadLocalCache ( );

}  /* StringPool */
