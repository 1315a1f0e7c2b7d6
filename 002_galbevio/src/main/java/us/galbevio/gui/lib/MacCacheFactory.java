/*
 * Creates a fresh LruCache for each thread that asks for one.
 */
package us.galbevio.gui.lib;

final class MacCacheFactory extends ThreadLocal {
@Override
protected final Object initialValue() {
return new LruCache(100);
}
}
