/*
 * Turns long keys into MacAddress objects, reusing one instance per key in a per-thread cache and
 * falling back to the broadcast address.
 */
package us.galbevio.gui.lib;

/**
 * Per-thread cache of MAC addresses by their long encoding.
 */
public final class MacAddresses {

    public static MacAddress macFor(boolean setupRequired, long key) {
        if (!setupRequired) {
            return MacAddresses.BROADCAST;
        }
        // A MAC address fits in the low 48 bits; a key such as 0x0001000000000000 has upper bits
        // set and yields BROADCAST instead of a cached entry.
        if ((key >>> 48) != 0) {
            System.err.println("Received invalid mac address. Expected upper 2 bytes to be zero.");
            return MacAddresses.BROADCAST;
        }
        MacAddress res = cache.get().get(key);
        if (res == null) {
            res = MacAddress.fromLong(key);
            cache.get().put(key, res);
        }
        return res;
    }

    private static final ThreadLocal<LruCache<MacAddress>> cache = new MacCacheLocal();

    public static MacAddress BROADCAST = MacAddress.parse("FF:FF:FF:FF:FF:FF");
}
