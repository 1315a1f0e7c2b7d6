/*
 * Resolves PinType constants from an array position or an exact name through one singleton,
 * yielding null when nothing matches.
 */
package us.galbevio.gui.lib;

enum PinTypeRegistry implements EnumLookup {
	INSTANCE;

	/**
	 * An array position is the number findValueByNumber accepts; NOT_AVAILABLE sits at 0.
	 */
	private final static PinType[] modesByIndex = new PinType[5];
	static {
		modesByIndex[0] = PinType.NOT_AVAILABLE;
		modesByIndex[1] = PinType.DIGITAL_IN;
		modesByIndex[2] = PinType.DIGITAL_OUT;
		modesByIndex[3] = PinType.ANALOG_IN;
		modesByIndex[4] = PinType.PWM_OUT;
	}

	/**
	 * Indexes outside 0 to 4, such as 5, give null.
	 */
	public static PinType modeAt(final int index) {
		return index >= 0 && index < INSTANCE.modesByIndex.length ? INSTANCE.modesByIndex[index] : null;
	}

	@Override
	public final EnumValue findValueByName(final CharSequence name) {
		// Each name has a distinct length, so every case makes at most one string comparison.
		switch (name.length()) {
		case 7:
			if (Strings.contentEquals("PWM_OUT", name))
				return PinType.PWM_OUT;
			break;

		case 9:
			if (Strings.contentEquals("ANALOG_IN", name))
				return PinType.ANALOG_IN;
			break;

		case 10:
			if (Strings.contentEquals("DIGITAL_IN", name))
				return PinType.DIGITAL_IN;
			break;

		case 11:
			if (Strings.contentEquals("DIGITAL_OUT", name))
				return PinType.DIGITAL_OUT;
			break;

		case 13:
			if (Strings.contentEquals("NOT_AVAILABLE", name))
				return PinType.NOT_AVAILABLE;
			break;
		}
		return null;
	}

	@Override
	public final EnumValue findValueByNumber(final int index) {
		return modeAt(index);
	}
}
