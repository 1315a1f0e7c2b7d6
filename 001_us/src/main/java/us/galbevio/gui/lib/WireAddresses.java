/*
 * Packs an IPv4 address, a port and a 14-bit value passed as the checksum into one long key. It
 * rebuilds SocketEndpoint values from such keys. Endpoints are cached per thread, and their
 * InetSocketAddress part comes from SocketAddresses, which decodes the same low 48 bits.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.checkNotNull;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Packs socket endpoints into long keys and caches the resulting endpoints per thread.
 */
public final class WireAddresses {

    public static long packKey(SocketEndpoint address) {
        // The endpoint's port field is passed in the checksum slot.
        return packAddressKey(checkNotNull(address).getAddress(), address.socketAddress.getPort(),
                address.port);
    }

    public static long packSocketKey(InetSocketAddress address, int msgChecksum) {
        return packAddressKey(address.getAddress(), address.getPort(), msgChecksum);
    }

    private static long packAddressKey(InetAddress addr, int port, int msgChecksum) {
        int addrKey = Ipv4Addresses.toInt(addr);
        return packFields(addrKey, port, msgChecksum);
    }

    /**
     * Layout: address in bits 0 to 31, port in bits 32 to 47, checksum in bits 48 to 61. For
     * address 0xC0A80A01, port 2000 and checksum 5, the key is 0x000507D0C0A80A01; a checksum
     * above 14 bits is truncated, so 0x4001 becomes 1.
     */
    private static long packFields(int networkOrder, int port, int checksum) {
        long addrKey = networkOrder & 0xffffFFFFL;
        long portKey = (port & 0xffffL) << 32;
        long checksumKey = (checksum & 0x3fffL) << 48;
        return addrKey | portKey | checksumKey;
    }

    public static SocketEndpoint cachedAddress(InetSocketAddress address, int port) {
        // The port argument goes into the checksum slot, not the port bits.
        return fromKey(packSocketKey(address, port));
    }

    public static SocketEndpoint fromKey(long key) {
        SocketEndpoint res = cache.get().get(key);
        if (res == null) {
            res = createAddress(key);
            cache.get().put(key, res);
        }
        return res;
    }

    private static SocketEndpoint createAddress(long key) {
        InetSocketAddress socket = SocketAddresses.fromKey(key);
        // Recovers the 14-bit value from bits 48 to 61, the reverse of packFields.
        int response = (int) ((key >>> 48) & 0x3fff);
        return SocketEndpoint.of(socket, response);
    }

    private static final ThreadLocal<LruCache<SocketEndpoint>> cache = new AddressCacheLocal();

    /**
     * Wildcard endpoint: any address, port 0, checksum 0.
     */
    public static final SocketEndpoint WILDCARD =
            SocketEndpoint.of(new InetSocketAddress(Ipv4Addresses.anyAddress, 0), 0);

}
