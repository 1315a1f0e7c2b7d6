/*
 * Maps Algorithm numbers and names back to constants. A static array indexed by number serves
 * number lookups, and a switch on name length narrows name lookups before an exact content
 * comparison. Both lookups return null when nothing matches.
 */
package us.galbevio.gui.lib;

enum AlgorithmVerifier implements EnumLookup {
    INSTANCE;

    /**
     * Slot i must hold the constant whose number is i, because forNumber indexes the array by
     * number directly.
     */
    private static final Algorithm[] constants =
	    new Algorithm[5];

    static {

	constants[0] = Algorithm.EchoToEcho;

	constants[1] = Algorithm.MockFunction;

	constants[2] = Algorithm.Autocorrelation;

	constants[3] = Algorithm.Standard;

	constants[4] = Algorithm.MaxValue;

    }

    /**
     * Negative or too-large numbers, such as -1 or 5, fail the range test and yield null without
     * touching the array.
     */
    public static Algorithm forNumber(final int value) {
	return value >= 0 && value < constants.length
		? constants[value] : null;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
	// Length picks the candidates first: "MaxValue" has 8 characters, fails the Standard
	// comparison and matches the second check. A null name throws here from length().
	switch (name.length()) {

	case 8:
	    if (Strings.contentEquals("Standard", name)) {
		return Algorithm.Standard;
	    }
	    if (Strings.contentEquals("MaxValue", name)) {
		return Algorithm.MaxValue;
	    }
	    break;

	case 10:
	    if (Strings.contentEquals("EchoToEcho", name)) {
		return Algorithm.EchoToEcho;
	    }
	    break;

	case 12:
	    if (Strings.contentEquals("MockFunction", name)) {
		return Algorithm.MockFunction;
	    }
	    break;

	case 15:
	    if (Strings.contentEquals("Autocorrelation", name)) {
		return Algorithm.Autocorrelation;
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
