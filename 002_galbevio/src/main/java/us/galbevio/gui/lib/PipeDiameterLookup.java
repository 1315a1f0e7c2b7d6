/*
 * Maps numbers and names back to PipeDiameter constants for FourPointElbow's binary and JSON
 * handling.
 */
package us.galbevio.gui.lib;

enum PipeDiameterLookup implements EnumLookup {
	INSTANCE;
	/**
	 * Sixteen constants use indexes 1 to 16; index 0 stays null, so 0, 17 and negative numbers all
	 * give null.
	 */
	private static final PipeDiameter[] valuesByNumber = new PipeDiameter[17];
	static {
		valuesByNumber[1] = PipeDiameter.Inch2;
		valuesByNumber[2] = PipeDiameter.Inch2_5;
		valuesByNumber[3] = PipeDiameter.Inch3;
		valuesByNumber[4] = PipeDiameter.Inch3_5;
		valuesByNumber[5] = PipeDiameter.Inch4;
		valuesByNumber[6] = PipeDiameter.Inch5;
		valuesByNumber[7] = PipeDiameter.Inch6;
		valuesByNumber[8] = PipeDiameter.Inch8;
		valuesByNumber[9] = PipeDiameter.Inch10;
		valuesByNumber[10] = PipeDiameter.Inch12;
		valuesByNumber[11] = PipeDiameter.Inch14;
		valuesByNumber[12] = PipeDiameter.Inch16;
		valuesByNumber[13] = PipeDiameter.Inch18;
		valuesByNumber[14] = PipeDiameter.Inch20;
		valuesByNumber[15] = PipeDiameter.Inch22;
		valuesByNumber[16] = PipeDiameter.Inch24;
	}
	public static PipeDiameter lookupByNumber(int number) {
		return number >= 0 && number < valuesByNumber.length
				? valuesByNumber[number]
				: null;
	}
	@Override
	public final EnumValue findValueByName(CharSequence name) {
		// Names are grouped by length before comparing: five characters for Inch2 to Inch8, six
		// for the two-digit sizes, and seven for the two with an underscore. For example,
		// "Inch2_5" reaches only the length-7 group, while "Inch7" passes through the length-5
		// checks without a match and returns null.
		if (name.length() == 5) {
			if (Strings.isEqual("Inch2", name))
				return PipeDiameter.Inch2;
			if (Strings.isEqual("Inch3", name))
				return PipeDiameter.Inch3;
			if (Strings.isEqual("Inch4", name))
				return PipeDiameter.Inch4;
			if (Strings.isEqual("Inch5", name))
				return PipeDiameter.Inch5;
			if (Strings.isEqual("Inch6", name))
				return PipeDiameter.Inch6;
			if (Strings.isEqual("Inch8", name))
				return PipeDiameter.Inch8;
		}
		if (name.length() == 6) {
			if (Strings.isEqual("Inch10", name))
				return PipeDiameter.Inch10;
			if (Strings.isEqual("Inch12", name))
				return PipeDiameter.Inch12;
			if (Strings.isEqual("Inch14", name))
				return PipeDiameter.Inch14;
			if (Strings.isEqual("Inch16", name))
				return PipeDiameter.Inch16;
			if (Strings.isEqual("Inch18", name))
				return PipeDiameter.Inch18;
			if (Strings.isEqual("Inch20", name))
				return PipeDiameter.Inch20;
			if (Strings.isEqual("Inch22", name))
				return PipeDiameter.Inch22;
			if (Strings.isEqual("Inch24", name))
				return PipeDiameter.Inch24;
		}
		if (name.length() == 7) {
			if (Strings.isEqual("Inch2_5", name))
				return PipeDiameter.Inch2_5;
			if (Strings.isEqual("Inch3_5", name))
				return PipeDiameter.Inch3_5;
		}
		return null;
	}
	@Override
	public final EnumValue findValueByNumber(int number) {
		// Uses the same range check as lookupByNumber and returns the result as an EnumValue.
		return lookupByNumber(number);
	}
}
