package us.galbevio.gui.lib;

import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Helper class to manage IP address conversions and caching
 */
public final class IpAddresses {

    //
    // Constants
    //

    /**
     * Always maps to '0.0.0.0'
     */
    public static InetAddress anyAddress = AddressParser.fromInt(0);

    /**
     * Indicates if the hashCode of an InetAddress matches its int value,
     * so that the hashCode can be used as a fast path.
     */
    private static final boolean addressHashMatches = -1062728961 == AddressParser.fromInt(-1062728961).hashCode();

    //
    // Address caching
    //

    /**
     * Per-thread cache of int values to addresses
     */
    private static final ThreadLocal<LruCache<InetAddress>> addressCache = new IpAddressCacheLocal();

    //
    // API
    //

    public static boolean isNetmask(InetAddress netmask) {
        // True only when the set bits form one run starting at the top bit: 0xFFFFFF00 gives 24 +
        // 8 = 32, while 0xFF00FF00 gives 16 + 8 = 24.
        final int mask = addressToInt(netmask);
        Checks.checkArgument(mask != 0, "0.0.0.0 is not a valid netmask");
        // Masking keeps the lowest bit unsigned, so 0x80000000 yields 31 rather than a negative
        // input.
        return Integer.bitCount(mask) + LongMathUtil.log2(Integer.lowestOneBit(mask) & 0xFFFFFFFFL, RoundingMode.UNNECESSARY) == 32;
    }

    /**
     * Converts an int to its IPv4 address, using a per-thread cache.
     */
    public static InetAddress intToAddress(final int value) {
        // Catch 0.0.0.0 as we just take the original value (no allocations!)
        if (value == 0) {
            // Bypasses the cache; zero always returns the same shared instance.
            return anyAddress;
        }

        // Return cached value or create and cache new one
        InetAddress addr = addressCache.get().get(value);
        // Each thread has its own cache, so there is no locking; different threads may hold
        // distinct but equal instances.
        if (addr == null) {
            addr = AddressParser.fromInt(value);
            addressCache.get().put(value, addr);
        }

        return addr;
    }

    /**
     * Converts a valid IPv4 address to its int value
     */
    public static int addressToInt(final InetAddress addr) {
        Checks.checkArgument(addr instanceof Inet4Address, "Only IPv4 addresses can be coerced to an integer.");
        // This fast path is decided once at class load by comparing hashCode with the int value of
        // one sample address.
        if (addressHashMatches) {
            return addr.hashCode();
        } else {
            return AddressParser.toInt(addr);
        }
    }

}
