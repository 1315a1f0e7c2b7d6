package us.galbevio.gui.lib;

@SuppressWarnings("ALL")
public final class MacAddress implements Comparable<MacAddress> {

    /**
     * Parses a colon separated mac address consisting of 6 hexadecimal bytes,
     * e.g. BA:98:FE:76:54:32
     *
     * @param address a string representation of the Mac Address using the colon ':' delimiter
     * @return MacAddress representation of the given string
     */
    public static MacAddress parse(final String address) {

        // Extract bytes
        final String[] splits = Check.checkNotNull(address)
                .split("\\:");
        // Splitting on ':' must yield exactly six groups; an empty string, a trailing colon or
        // dash separators fail here.
        Check.checkArgument(splits.length == 6, "Could not parse \"%s\". Expected format \"01:23:45:67:89:AB.\"", address);
        final byte[] bytes = new byte[splits.length];
        for (int i = 0; i < splits.length; i++) {
            // Each group is parsed as base 16, so "BA" gives 186; a non-hex group throws
            // NumberFormatException, and a sign such as "-1" parses and passes the upper bound.
            final int ord = Integer.parseInt(splits[i], 16);
            // A group like "1FF" parses to 511, which would not fit in one byte without this
            // bound.
            Check.checkArgument(ord <= 0xff, "out of range");
            bytes[i] = (byte) ord;
        }

        // Check length
        Check.checkNotNull(bytes);
        Check.checkArgument(bytes.length == 6, "Mac Address must have 6 bytes");
        // Masking with 0xFFL keeps a negative byte from sign-extending; bytes BA:98:FE:76:54:32
        // pack to 0xBA98FE765432.
        long l = (bytes[0] & 0xFFL) << 40 |
                (bytes[1] & 0xFFL) << 32 |
                (bytes[2] & 0xFFL) << 24 |
                (bytes[3] & 0xFFL) << 16 |
                (bytes[4] & 0xFFL) << 8 |
                (bytes[5] & 0xFFL);

        // Fast Mac Address creation
        return new MacAddress(l);
    }

    /**
     * @param l long representation of Mac address where the physical mac address occupies the lower 6 bytes
     * @return MacAddress representation of given long input
     */
    public static MacAddress fromLong(long l) {
        // The constructor still rejects any value with bits set above the lower 48.
        return new MacAddress(l);
    }

    /**
     * @param bytes the 6 bytes of the address, most significant first
     * @return MacAddress representation of the given bytes
     */
    public static MacAddress fromBytes(final byte[] bytes) {
        Check.checkArgument(bytes.length == 6, "Mac Address must have 6 bytes");
        return new MacAddress((bytes[0] & 0xFFL) << 40 |
                (bytes[1] & 0xFFL) << 32 |
                (bytes[2] & 0xFFL) << 24 |
                (bytes[3] & 0xFFL) << 16 |
                (bytes[4] & 0xFFL) << 8 |
                (bytes[5] & 0xFFL));
    }

    /**
     * @return a colon separated mac address. Example BA:98:FE:76:54:32
     */
    @Override
    public final String toString() {
        // The text is built lazily on first call and cached; races only rebuild an equal string.
        if (text == null) {
            text = formatMacAddress(
                    toBytes(address),
                    macAddressDelimiter
            );
        }
        return text;
    }

    private String text = null;

    /**
     * EUI-48 address stored in the lower 6 bytes
     */
    private final long address;

    private MacAddress(long address) {
        // Only 48 bits are meaningful, so a value like 1L << 48 is refused rather than silently
        // truncated by toBytes.
        Check.checkArgument((address >>> 48) == 0, "Expected upper 2 bytes to be zero");
        this.address = address;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object instanceof MacAddress) {
            MacAddress m = (MacAddress) object;
            // Equality and ordering depend only on the packed long, so parsing "ba:98:..." and
            // "BA:98:..." gives equal objects.
            return address == m.address;
        }
        return false; // only MacAddress can be equal
    }

    @Override
    public final int hashCode() {
        // Folds the high word into the low word, the same scheme as Long.hashCode.
        return (int) (address ^ address >>> 32);
    }

    @Override
    public final int compareTo(MacAddress o) {
        return Long.compare(this.address, o.address);
    }

    private static String formatMacAddress(final byte[] data, final Delimiter delimiterEntry) {
        Check.checkNotNull(data);
        final int length = data.length;
        // Capacity is (symbol length + distance) per group of distance characters; for ":" and a
        // distance of 2 over six bytes that is 3 * 3 = 9, which only sizes the buffer.
        final StringBuilder sb = new StringBuilder((delimiterEntry.symbol.length() + delimiterEntry.distance) * ((length + delimiterEntry.distance - 1) / delimiterEntry.distance));
        int counter = 0;

        for (int i = 0; i < length; i++) {

            // High nibble first, so byte 0xBA prints "B" then "A".
            sb.append(hexCharacters.charAt((data[i] & 0xff & 0xF0) >> 4));
            counter++;

            // A symbol after the high nibble appears only when distance is odd, for example 1.
            if (counter % delimiterEntry.distance == 0) {
                sb.append(delimiterEntry.symbol);
            }

            sb.append(hexCharacters.charAt(data[i] & 0xff & 0x0F));
            counter++;

            if (counter % delimiterEntry.distance == 0) {
                // No symbol after the last byte, so the output never ends with a delimiter.
                if (i < length - 1) {
                    sb.append(delimiterEntry.symbol);
                }
            }

        }
        return sb.toString();
    }

    private static Delimiter macAddressDelimiter = Delimiter.of(":");

    private static final String hexCharacters = "0123456789ABCDEF";

    /**
     * Big-endian order, the inverse of the packing in parse: bytes[0] is bits 40 to 47.
     */
    private static byte[] toBytes(long address) {
        final int numBytes = 6;
        final byte[] bytes = new byte[numBytes];
        bytes[0] = (byte) ((address >> 40) & 0xFF);
        bytes[1] = (byte) ((address >> 32) & 0xFF);
        bytes[2] = (byte) ((address >> 24) & 0xFF);
        bytes[3] = (byte) ((address >> 16) & 0xFF);
        bytes[4] = (byte) ((address >> 8) & 0xFF);
        bytes[5] = (byte) (address & 0xFF);
        return bytes;
    }

}
