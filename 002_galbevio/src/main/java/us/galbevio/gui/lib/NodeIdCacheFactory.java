/*
 * Returns a new per-thread LruCache on first use by that thread.
 */
package us.galbevio.gui.lib;

final class NodeIdCacheFactory extends ThreadLocal {
@Override
protected final Object initialValue() {
return new LruCache(100);
}
}
