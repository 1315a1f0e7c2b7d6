/*
 * Lists the partition identifiers, each with a name and a number, and maps numbers back to
 * constants through TierLookup.
 */
package us.galbevio.gui.lib;

/**
 * Partition identifiers
 */
public enum Tier
	implements EnumValue {

	ALL("ALL", 0),
	APPLICATION("APPLICATION", 1),
	DATABASE("DATABASE", 2),
	BOOTLOADER("BOOTLOADER", 3);

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final int getNumber() {
		return number;
	}

	/**
	 * Get linked enum lookup instance
	 */
	public static TierLookup getLookup() {
		return TierLookup.INSTANCE;
	}

	/**
	 * Get enum with associated number.
	 */
	public static Tier forNumber(int number) {
		return TierLookup.byNumber(number);
	}

	private Tier(String name, int number) {
		this.name = name;
		this.number = number;
	}

	private final String name;
	/**
	 * Package-visible so Block.setPartition can read it directly.
	 */
	final int number;

}
