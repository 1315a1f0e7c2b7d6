/*
 * Supplies a separate LruCache per thread, built on first access.
 */
package us.galbevio.gui.lib;

final class EndpointCacheFactory extends ThreadLocal {
@Override
protected final Object initialValue() {
return new LruCache(100);
}
}
