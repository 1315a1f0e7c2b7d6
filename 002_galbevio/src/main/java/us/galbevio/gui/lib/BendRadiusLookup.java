/*
 * Maps numbers and names back to BendRadius constants for the elbow message's readers.
 */
package us.galbevio.gui.lib;

enum BendRadiusLookup implements EnumLookup {
	INSTANCE;
	/**
	 * Index 0 is never filled, so only 1 and 2 resolve; 0, 3 or a negative number give null.
	 */
	private static final BendRadius[] valuesByNumber = new BendRadius[3];
	static {
		valuesByNumber[1] = BendRadius.Short;
		valuesByNumber[2] = BendRadius.Long;
	}
	public static BendRadius lookupByNumber(int number) {
		return number >= 0 && number < valuesByNumber.length
				? valuesByNumber[number]
				: null;
	}
	@Override
	public final EnumValue findValueByName(CharSequence name) {
		// The length picks the only candidate: "Long" has four characters and "Short" has five.
		if (name.length() == 4) {
			if (Strings.isEqual("Long", name))
				return BendRadius.Long;
		}
		if (name.length() == 5) {
			if (Strings.isEqual("Short", name))
				return BendRadius.Short;
		}
		return null;
	}
	@Override
	public final EnumValue findValueByNumber(int number) {
		return lookupByNumber(number);
	}
}
