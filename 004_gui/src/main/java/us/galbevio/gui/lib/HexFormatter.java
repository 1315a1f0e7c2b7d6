package us.galbevio.gui.lib;

public final class HexFormatter {

    //
    // Constants
    //

    /**
     * All-zero MAC address, returned for the value 0.
     */
    public static MacAddress zeroMac = MacAddress.parse("00:00:00:00:00:00");

    /**
     * Per-thread cache of long values to MAC addresses.
     */
    private static final ThreadLocal<LruCache<MacAddress>> macCache = new MacCacheLocal();

    //
    // MacAddress
    //

    /**
     * Converts the lowest 6 bytes of a long to a MAC address.
     * The upper 2 bytes have to be zero.
     */
    public static MacAddress fromLong(final long value) {
        // Return zero instantly
        if (value == 0) {
            // Zero bypasses the per-thread cache and returns one shared instance.
            return zeroMac;
        }
        // Values wider than 48 bits are rejected rather than truncated.
        Checks.checkArgument(value >>> 48 == 0, "Expected upper 2 bytes to be zero");

        // Return cached value if possible
        final long key = value;
        MacAddress mac = macCache.get().get(key);
        if (mac == null) {
            // Convert long to mac address bytes
            final long lValue = value;
            // Most significant byte first: 0x0000AABBCCDDEEFF gives AA:BB:CC:DD:EE:FF.
            final byte[] mac_bytes = new byte[]{
                    (byte) (lValue >> 40 & 0xFF), (byte) (lValue >> 32 & 0xFF),
                    (byte) (lValue >> 24 & 0xFF), (byte) (lValue >> 16 & 0xFF),
                    (byte) (lValue >> 8 & 0xFF), (byte) (lValue & 0xFF)};

            // Cache mac address for reuse
            mac = MacAddress.fromBytes(mac_bytes);
            macCache.get().put(key, mac);
        }
        return mac;
    }

}
