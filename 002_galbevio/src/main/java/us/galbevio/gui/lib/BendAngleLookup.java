/*
 * Maps numbers and names back to BendAngle constants for the elbow message's binary and JSON
 * readers.
 */
package us.galbevio.gui.lib;

enum BendAngleLookup implements EnumLookup {
	INSTANCE;
	/**
	 * Slot 0 is never filled, so lookupByNumber(0) returns null, the same as an out-of-range 3 or
	 * -1.
	 */
	private static final BendAngle[] valuesByNumber = new BendAngle[3];
	static {
		valuesByNumber[1] = BendAngle.Degrees45;
		valuesByNumber[2] = BendAngle.Degrees90;
	}
	public static BendAngle lookupByNumber(int number) {
		return number >= 0 && number < valuesByNumber.length
				? valuesByNumber[number]
				: null;
	}
	@Override
	public final EnumValue findValueByName(CharSequence name) {
		// Both names have nine characters, so any other length returns null without comparing.
		if (name.length() == 9) {
			if (Strings.isEqual("Degrees45", name))
				return BendAngle.Degrees45;
			if (Strings.isEqual("Degrees90", name))
				return BendAngle.Degrees90;
		}
		return null;
	}
	@Override
	public final EnumValue findValueByNumber(int number) {
		return lookupByNumber(number);
	}
}
