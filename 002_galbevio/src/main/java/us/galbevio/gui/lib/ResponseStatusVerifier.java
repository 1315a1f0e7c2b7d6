/*
 * Resolves ResponseStatus constants by number, through an array whose index equals the number, or
 * by name, by switching on the name's length and then comparing exact content. Unmatched input
 * yields null.
 */
package us.galbevio.gui.lib;

enum ResponseStatusVerifier implements EnumLookup {
    INSTANCE;

    /**
     * Slot i must hold the constant whose number is i, because forNumber indexes the array
     * directly.
     */
    private static final ResponseStatus[] constants =
	    new ResponseStatus[4];

    static {

	constants[0] = ResponseStatus.Unknown;

	constants[1] = ResponseStatus.Success;

	constants[2] = ResponseStatus.OtherError;

	constants[3] = ResponseStatus.PartiallyDefinedGate;

    }

    public static ResponseStatus forNumber(final int value) {
	return value >= 0 && value < constants.length
		? constants[value] : null;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
	// "Unknown" and "Success" both have 7 characters, so that case tries both comparisons in turn;
	// a null name throws from length().
	switch (name.length()) {

	case 7:
	    if (Strings.contentEquals("Unknown", name)) {
		return ResponseStatus.Unknown;
	    }
	    if (Strings.contentEquals("Success", name)) {
		return ResponseStatus.Success;
	    }
	    break;

	case 10:
	    if (Strings.contentEquals("OtherError", name)) {
		return ResponseStatus.OtherError;
	    }
	    break;

	case 20:
	    if (Strings.contentEquals("PartiallyDefinedGate", name)) {
		return ResponseStatus.PartiallyDefinedGate;
	    }
	    break;

	default:
	    break;
	}
	return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int value) {
	return forNumber(value);
    }
}
