package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Utils.checkArgument;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Encoding and decoding of IPv4 addresses to and from integers, with a per-thread cache of the
 * decoded addresses.
 */
public final class Ipv4Addresses {


    /**
     * @param address To check
     * @return true if the address is a netmask
     */
    public static boolean isNetmask(InetAddress address) {
        // Throws for IPv6 addresses, because toInt only accepts Inet4Address.
        int i = toInt(address);
        checkArgument(i != 0, "0.0.0.0 is not a valid netmask");
        // set bits plus trailing zeros cover all 32 bits only for contiguous masks
        return Integer.bitCount(i) + Integer.numberOfTrailingZeros(i) == 32;
    }

    /**
     * @param ipv4 integer encoding of the address
     * @return the cached address for the encoding
     */
    public static InetAddress fromInt(int ipv4) {
        // Zero is answered from the shared wildcard without touching the cache.
        if (ipv4 == 0) {
            return anyAddress;
        }
        InetAddress res = addressCache.get().get(ipv4);
        if (res == null) {
            res = AddressParser.fromInt(ipv4);
            addressCache.get().put(ipv4, res);
        }
        return res;
    }

    /**
     * @param networkOrderAddress ipv4 to convert
     * @return the address encoded as an int
     */
    public static int toInt(InetAddress networkOrderAddress) {
        checkArgument(networkOrderAddress instanceof Inet4Address,
                "Only IPv4 addresses can be coerced to an integer.");
        // Uses the address hash code as its integer encoding only when the runtime was checked to
        // make them equal.
        return hashCodeConsistent ? networkOrderAddress.hashCode() : AddressParser.toInt(networkOrderAddress);
    }

    // Whether the hash code of an IPv4 address equals its integer encoding
    private static final boolean hashCodeConsistent = 0xC0A80AFF == AddressParser.fromInt(0xC0A80AFF).hashCode();
    private static final ThreadLocal<LruCache<InetAddress>> addressCache = new InetAddressCacheLocal();

    public static InetAddress anyAddress = AddressParser.fromInt(0);

    public static int fromOctets(int a0, int a1, int a2, int a3) {
        return ((a0 & 0xFF) << 24) | ((a1 & 0xFF) << 16) | ((a2 & 0xFF) << 8) | (a3 & 0xFF);
    }
}
