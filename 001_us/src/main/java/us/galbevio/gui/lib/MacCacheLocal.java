/*
 * Gives each thread its own LruCache, constructed with 100, for MacAddresses.
 */
package us.galbevio.gui.lib;

final class MacCacheLocal extends ThreadLocal {


    @Override
    protected final LruCache initialValue() {
        return new LruCache<>(100);
    }


}
