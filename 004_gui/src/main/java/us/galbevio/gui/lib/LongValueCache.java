package us.galbevio.gui.lib;

public final class LongValueCache {

    private static final ThreadLocal<LruCache<LongId>> cache;

    static {
        cache = new LongValueCacheLocal();
    }

    /**
     * Equal values yield the same instance only within one thread and only while the entry stays
     * cached.
     */
    public static LongId getValue(final long value) {

        // Return cached instance if possible. The cache is kept per thread.
        LongId result = cache.get().get(value);

        // Add entry for reuse
        if (result == null) {
            result = LongId.of(value);
            cache.get().put(value, result);
        }

        return result;
    }

}
