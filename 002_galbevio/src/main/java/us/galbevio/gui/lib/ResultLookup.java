/*
 * Maps names and numbers back to Result2 constants: names by checking length and then exact
 * content, numbers by array index.
 */
package us.galbevio.gui.lib;

/**
 * Reverse lookup for Result2
 */
enum ResultLookup
	implements EnumLookup {

	INSTANCE;

	/**
	 * Slot i must hold the constant numbered i, because byNumber indexes directly; numbers below 0
	 * or above 2 return null.
	 */
	private final static Result2[]		VALUES				= new Result2[3];

	static {
		VALUES[0] = Result2.OK;
		VALUES[1] = Result2.ERROR;
		VALUES[2] = Result2.OUT_OF_RANGE;
	}

	@Override
	public final EnumValue findValueByName(CharSequence name) {
		// A name is compared only with the constant of equal length, so a length other than 2, 5
		// or 12 returns null.
		if (name.length() == 2 && Strings.contentEquals("OK", name)) {
			return Result2.OK;
		} else if (name.length() == 5 && Strings.contentEquals("ERROR", name)) {
			return Result2.ERROR;
		} else if (name.length() == 12 && Strings.contentEquals("OUT_OF_RANGE", name)) {
			return Result2.OUT_OF_RANGE;
		}
		return null;
	}

	@Override
	public final EnumValue findValueByNumber(int number) {
		return byNumber(number);
	}

	public static Result2 byNumber(int number) {
		if (number < 0 || number >= VALUES.length)
			return null;
		return VALUES[number];
	}

}
