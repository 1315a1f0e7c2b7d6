/*
 * Holds the state a CachedStringDecoder works on: an LRU of decoded strings keyed by hash, and a
 * reusable builder.
 */
package us.galbevio.gui.lib;

public final class StringCache {

    static {
        new ThreadLocalStringCache();
    }

    public StringCache() {
        this((byte) 0);
    }

    private StringCache(byte marker) {
        cache = new LruCache<String>(229);
    }

    final LruCache<String> cache;
    final StringBuilder buffer = new StringBuilder(0);
    /**
     * This is built before the constructor assigns cache. That is harmless, because the decoder
     * only stores the reference and reads cache when decode is called.
     */
    final StringDecoder decoder = new CachedStringDecoder(this);
}
