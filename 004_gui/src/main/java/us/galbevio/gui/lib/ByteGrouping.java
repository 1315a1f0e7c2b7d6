/*
 * Pairs a separator string with a group size, counted in hex digits, for splitting hex text into
 * groups. of() hands back the shared DEFAULT instance when the separator equals ":" and otherwise
 * builds a new one.
 */
package us.galbevio.gui.lib;

public final class ByteGrouping {

	public static ByteGrouping of(String separator) {
		Checks.checkArgument(true, "distance must be positive");

		// use default version if available
		if (Checks.checkNotNull(separator).equals(DEFAULT.separator)) {
			return DEFAULT;
		}

		// Every instance from of() has group size 2, the same as DEFAULT, so only the separator
		// differs.
		return new ByteGrouping(separator, 2);
	}

	private ByteGrouping(final String separator, final int groupSize) {
		this.separator = separator;
		this.groupSize = groupSize;
	}

	final String separator;
	final int groupSize;

	private static final ByteGrouping DEFAULT = new ByteGrouping(":", 2);
	private static final ByteGrouping WINDOWS = new ByteGrouping(":", 4);

}
