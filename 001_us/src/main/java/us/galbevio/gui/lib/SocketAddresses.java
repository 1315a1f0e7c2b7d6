/*
 * Builds InetSocketAddress instances from long keys, or canonicalises existing ones, through one
 * per-thread cache shared by both paths.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.checkNotNull;

import java.net.InetSocketAddress;

/**
 * Per-thread cache of socket addresses by their long encoding.
 */
public final class SocketAddresses {


    public static InetSocketAddress fromKey(long key) {
        InetSocketAddress res = cache.get().get(key);
        if (res == null) {
            // The low 32 bits give the IPv4 address and bits 32 to 47 give the port; higher bits
            // are ignored here but still form part of the cache key.
            res = new InetSocketAddress(Ipv4Addresses.fromInt((int) key),
                    (int) ((key >>> 32) & 0xffff));
            cache.get().put(key, res);
        }
        return res;
    }

    public static InetSocketAddress canonical(InetSocketAddress address) {
        checkNotNull(address);
        long addr = Ipv4Addresses.toInt(address.getAddress());
        long port = (address.getPort() & 0xffFFL) << 32;
        long key = addr & 0xffFFffFFL | port;
        // The key carries only the address and the port, so the first instance seen for that pair
        // in this thread is returned for every equal address afterwards.
        InetSocketAddress res = cache.get().get(key);
        if (res == null) {
            res = address;
            cache.get().put(key, res);
        }
        return res;
    }

    private static final ThreadLocal<LruCache<InetSocketAddress>> cache = new SocketCacheLocal();
}
