/*
 * Holds a six-byte MAC address, built from bytes or parsed from colon-separated hex. It prints as
 * uppercase hex with the shared ":" grouping and caches that text on first use. Equality, hashing
 * and ordering all work on the byte contents.
 */
package us.galbevio.gui.lib;

import java.util.Arrays;

public final class MacAddress implements Comparable {
	
	public static MacAddress fromBytes(final byte[] bytes) {
		return new MacAddress(bytes);
	}
	
	public static MacAddress parse(String str) {
		String[] bytes = Checks.checkNotNull(str).split("\\:");
		// The input must split into exactly six colon-separated parts.
		Checks.checkArgument(bytes.length == 6, "Could not parse \"%s\". Expected format \"01:23:45:67:89:AB.\"", str);
		byte[] addr = new byte[6];
        for (int i = 0; i < 6; i++) {
			int val = Integer.parseInt(bytes[i], 16);
			Checks.checkArgument(val <= 255, "out of range");
			addr[i] = (byte) val;
        }
		return fromBytes(addr);
	}
	
	
	/*============= output stuff ==============*/
	@Override
	public final String toString() {
		
		// The text is built lazily and kept. Concurrent first calls may each build it, but they
		// produce identical strings.
		if (text == null) {

			ByteGrouping config = format;
			final byte[] data = bytes;
			
			// This value only sizes the StringBuilder, so it affects capacity, not output.
			int strLen = ((Checks.checkNotNull(data).length + config.groupSize - 1) / config.groupSize);
			StringBuilder sb = new StringBuilder(strLen * (config.groupSize + config.separator.length()));

			int hitsInGroup = 0;
			for (int i = 0; i < data.length; ++i) {
				byte b = data[i];
				char leftNibble = HEX_ALPHABET.charAt((b & 0xF0) >> 4);
				sb.append(leftNibble);
				hitsInGroup++;
				// A separator follows every groupSize hex digits. With size 2 it never fires after
				// a left nibble, because the count is odd there. Bytes 01 AB therefore give
				// "01:AB".
				if (hitsInGroup % config.groupSize == 0) {
					sb.append(config.separator);
				}
				char rightNibble = HEX_ALPHABET.charAt(b & 0x0F);
				sb.append(rightNibble);
				hitsInGroup++;
				// Skipping the last byte keeps a trailing separator off the end.
				if (hitsInGroup % config.groupSize == 0 && i < data.length - 1) {
					sb.append(config.separator);
				}
			}
			text = sb.toString();
		}
		
		return text;
	}
	
	private String text = null;
	private static ByteGrouping format = ByteGrouping.of(":");
	
	/*============= The actual state ==============*/
	
	private MacAddress(byte[] bytes) {
		Checks.checkNotNull(bytes);
		Checks.checkArgument(bytes.length == 6, "Mac address must be 6 bytes.");
		// Copying the input keeps later changes to the caller's array from altering this address.
		this.bytes = Arrays.copyOf(bytes, 6);
	}
	private final byte[] bytes;

	
	/*============= Standard java Object helper methods ==============*/

	@Override
	public final boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (!(obj instanceof MacAddress))
			return false;

		MacAddress that = (MacAddress) obj;

		return Arrays.equals(this.bytes, that.bytes);
	}

	@Override
	public final int hashCode() {
		final int prime = 59;
		int result = 1;
		result = prime * result + Arrays.hashCode(bytes);

		return result;
	}
	
	@Override
	public final int compareTo(Object obj) {
		// An argument that is not a MacAddress throws ClassCastException.
		MacAddress other = (MacAddress) obj;
		return ByteArrays.BYTES_COMPARATOR.compare(this.bytes, other.bytes);
	}
	
	private static final String HEX_ALPHABET = "0123456789ABCDEF";

}
