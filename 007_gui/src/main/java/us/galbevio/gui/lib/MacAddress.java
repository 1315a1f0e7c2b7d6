/*
 * Holds a 48-bit hardware address packed into the low six bytes of a long, built either by parsing
 * colon-separated hex text or directly from a long. The text form is built on the first toString
 * call from MacFormat's separator and group size, then cached. Equality, hashing and ordering use
 * only the packed long.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Preconditions.checkArgument;
import static us.galbevio.gui.lib.Preconditions.checkNotNull;

public class MacAddress implements Comparable {

    private final long value;
    /**
     * Filled lazily by toString without synchronization, so concurrent first calls may each build
     * the same string.
     */
    private String cachedString = null;


    /**
     * Always the shared colon format with group size 2, because withSeparator returns DEFAULT for
     * ":".
     */
    private static MacFormat FORMAT = MacFormat.withSeparator(":");


    /**
     * @param mac address in the format "01:23:45:67:89:AB"
     * @return mac address
     */
    public static MacAddress parse(String mac) {
        String[] parts;
        // Splits on colons and requires exactly six parts; "01:23:45:67:89", with five parts,
        // fails here.
        checkArgument((parts = checkNotNull(mac).split("\\:")).length == 6,
                "Could not parse \"%s\". Expected format \"01:23:45:67:89:AB.\"", mac);

        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            int val;
            // Non-hex text makes parseInt throw NumberFormatException, and a part such as "1FF"
            // fails the 0xFF limit.
            checkArgument((val = Integer.parseInt(parts[i], 16)) <= 0xFF, "out of range");
            bytes[i] = (byte) val;
        }

        checkNotNull(bytes);
        checkArgument(bytes.length == 6, "Mac Address must have 6 bytes");
        long value = 0;
        // Byte 0 goes to bits 40 to 47 and byte 5 to bits 0 to 7; masking with 0xFFL stops sign
        // extension, so byte 0xAB adds 0xAB rather than a negative value.
        value |= (0xFFL & bytes[0]) << 40;
        value |= (0xFFL & bytes[1]) << 32;
        value |= (0xFFL & bytes[2]) << 24;
        value |= (0xFFL & bytes[3]) << 16;
        value |= (0xFFL & bytes[4]) << 8;
        value |= (0xFFL & bytes[5]);
        return new MacAddress(value);
    }

    public static MacAddress fromLong(long value) {
        return new MacAddress(value);
    }

    @Override
    public String toString() {
        if (cachedString == null) {
            MacFormat format = FORMAT;
            // Unpacks the long into six bytes, most significant first, reversing the packing in
            // parse.
            byte[] bytes = {(byte) (value >> 40 & 0xFF), (byte) (value >> 32 & 0xFF),
                    (byte) (value >> 24 & 0xFF), (byte) (value >> 16 & 0xFF),
                    (byte) (value >> 8 & 0xFF), (byte) (value & 0xFF)};
            // Group count rounds up: six bytes with groupSize 2 gives (6 + 1) / 2 = 3, so the
            // initial capacity is 3 * (2 + 1) = 9.
            int groups = (checkNotNull(bytes).length + format.groupSize - 1) / format.groupSize;
            StringBuilder builder = new StringBuilder(groups * (format.groupSize + format.separator.length()));

            // two hex digits per byte, with a separator after every group of digits except the last
            int digits = 0;
            for (int i = 0; i < 6; i++) {
                builder.append("0123456789ABCDEF".charAt((bytes[i] & 0xF0) >> 4));
                digits++;
                // digits counts the hex characters written; with groupSize 2 this check after a
                // high nibble never matches, so separators fall only between bytes.
                if (digits % format.groupSize == 0) {
                    builder.append(format.separator);
                }
                builder.append("0123456789ABCDEF".charAt(bytes[i] & 0xF));
                digits++;
                // The i < 5 test keeps a separator from trailing the last byte, giving
                // "01:23:45:67:89:AB".
                if (digits % format.groupSize == 0 && i < 5) {
                    builder.append(format.separator);
                }
            }
            cachedString = builder.toString();
        }
        return cachedString;
    }

    private MacAddress(long value) {
        // Only the low 48 bits may be set; fromLong(1L << 48) fails here.
        checkArgument(value >>> 48 == 0, "Expected upper 2 bytes to be zero");
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MacAddress))
            return false;
        return value == ((MacAddress) obj).value;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public int compareTo(Object o) {
        // A non-MacAddress argument throws ClassCastException.
        MacAddress other = ((MacAddress) o);
        return Preconditions.compare(this.value, other.value);
    }

}
