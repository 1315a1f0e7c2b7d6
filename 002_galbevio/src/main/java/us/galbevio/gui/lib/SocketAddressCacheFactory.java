/*
 * Hands each thread its own LruCache when first requested.
 */
package us.galbevio.gui.lib;

final class SocketAddressCacheFactory extends ThreadLocal {
@Override
protected final Object initialValue() {
return new LruCache(100);
}
}
