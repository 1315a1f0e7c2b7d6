/*
 * Gives each thread its own LruCache, created on first get.
 */
package us.galbevio.gui.lib;

final class AddressCacheFactory extends ThreadLocal {
@Override
protected final Object initialValue() {
return new LruCache((byte) 0);
}
}
