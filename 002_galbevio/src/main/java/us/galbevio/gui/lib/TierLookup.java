/*
 * Maps names and numbers back to Tier constants, serving the enum lookup Block passes to its
 * readers and writers.
 */
package us.galbevio.gui.lib;

/**
 * Reverse lookup for Tier
 */
enum TierLookup
	implements EnumLookup {

	INSTANCE;

	private final static Tier[]			VALUES				= new Tier[4];

	static {
		VALUES[0] = Tier.ALL;
		VALUES[1] = Tier.APPLICATION;
		VALUES[2] = Tier.DATABASE;
		VALUES[3] = Tier.BOOTLOADER;
	}

	@Override
	public final EnumValue findValueByName(CharSequence name) {
		// The four names have distinct lengths 3, 8, 10 and 11, so the length picks one candidate
		// and a single comparison decides; "DATABASE" has length 8 and returns DATABASE.
		switch (name.length()) {
			case 3:
				if (Strings.contentEquals("ALL", name))
					return Tier.ALL;
				break;
			case 8:
				if (Strings.contentEquals("DATABASE", name))
					return Tier.DATABASE;
				break;
			case 10:
				if (Strings.contentEquals("BOOTLOADER", name))
					return Tier.BOOTLOADER;
				break;
			case 11:
				if (Strings.contentEquals("APPLICATION", name))
					return Tier.APPLICATION;
				break;
		}
		return null;
	}

	@Override
	public final EnumValue findValueByNumber(int number) {
		return byNumber(number);
	}

	/**
	 * Requires VALUES[i] to be the constant numbered i; 4 or -1 returns null.
	 */
	public static Tier byNumber(int number) {
		if (number < 0 || number >= VALUES.length)
			return null;
		return VALUES[number];
	}

}
