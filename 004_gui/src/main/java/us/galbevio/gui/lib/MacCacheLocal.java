/*
 * Per-thread MAC address cache of 100 entries, created on first use.
 */
package us.galbevio.gui.lib;

final class MacCacheLocal extends ThreadLocal<LruCache<MacAddress>> {

    @Override
    protected final LruCache<MacAddress> initialValue() {
        return new LruCache<MacAddress>(100);
    }
}
