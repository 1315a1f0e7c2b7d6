package us.galbevio.gui.lib;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class ModuleLookup {

    private static final ThreadLocal<LruCache<InetSocketAddress>> socketCache;

    static {
        socketCache = new SocketAddressCacheLocal();
    }

    //
    // InetSocketAddress <-> long
    //

    /**
     * Packs address and port into a long key that can be used for caching
     */
    private static long packAddressPort(long addr, long port) {
        // The address is masked to 32 bits so a negative int cannot overwrite the port: address -1
        // with port 16665 gives (16665 << 32) | 0xFFFFFFFF.
        return (port << 32) | (addr & 0xFFFFFFFFL);
    }

    /**
     * Returns a cached socket address for the given IPv4 address and port 16665.
     */
    public static InetSocketAddress toSocketAddress(InetAddress addr) {
        // Key: port in the upper 32 bits, IPv4 address in the lower 32 bits
        long packed = packAddressPort(IpAddresses.addressToInt(addr), 16665L);

        // Return cached value or create and cache new one
        InetSocketAddress result = socketCache.get().get(packed);
        if (result == null) {
            // Unpacks the key: the low 32 bits are the address and the high bits are the port.
            result = new InetSocketAddress(IpAddresses.intToAddress((int) packed), (int) (packed >>> 32));
            socketCache.get().put(packed, result);
        }
        return result;
    }

    /**
     * Returns the first instance cached on this thread for the same IPv4 address and port, sharing
     * entries with toSocketAddress.
     */
    public static InetSocketAddress canonicalSocketAddress(InetSocketAddress socketAddress) {
        Checks.checkNotNull(socketAddress);
        long hash = packAddressPort(IpAddresses.addressToInt(socketAddress.getAddress()), socketAddress.getPort());
        InetSocketAddress result = socketCache.get().get(hash);
        if (result == null) {
            result = socketAddress;
            socketCache.get().put(hash, result);
        }
        return result;
    }

}
