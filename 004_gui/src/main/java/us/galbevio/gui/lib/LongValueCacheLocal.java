/*
 * Per-thread LongId cache of 100 entries, built lazily the first time a thread asks.
 */
package us.galbevio.gui.lib;

final class LongValueCacheLocal extends ThreadLocal<LruCache<LongId>> {

    @SuppressWarnings("Convert2Diamond")
    @Override
    protected final LruCache<LongId> initialValue() {
        return new LruCache<LongId>(100);
    }
}
