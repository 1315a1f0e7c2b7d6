/*
 * Turns endpoint or raw long keys into LongHexId values, reusing one instance per key in a
 * per-thread cache.
 */
package us.galbevio.gui.lib;

public final class DeviceIds {

    public static LongHexId idOf(SocketEndpoint address) {
        // The endpoint's packed key is always looked up with responded set to true.
        long key = WireAddresses.packKey(address);
        return idForKey(true, key);
    }

    public static LongHexId idFor(boolean responded, long key) {
        // Fixed upper bits are ORed into the key before lookup, so these ids never share cache
        // entries with idOf keys that lack those bits.
        return idForKey(responded, 0x7a000000000000L | key);
    }

    public static LongHexId idForKey(boolean responded, long key) {
        if (!responded) {
            // Unanswered lookups all share the single ZERO id and never touch the cache.
            return ZERO;
        }
        LongHexId res = cache.get().get(key);
        if (res == null) {
            res = LongHexId.of(key);
            cache.get().put(key, res);
        }
        return res;
    }

    private static final ThreadLocal<LruCache<LongHexId>> cache = new IdCacheLocal();

    public static final LongHexId ZERO = LongHexId.of(0L);
}
