/*
 * Resolves FitResult constants by number, through an array whose index equals the number, or by
 * name, by switching on the name's length and then comparing content. No match gives null.
 */
package us.galbevio.gui.lib;

enum FitResultVerifier implements EnumLookup {
    INSTANCE;

    private static final FitResult[] constants =
	    new FitResult[2];

    static {

	constants[0] = FitResult.NoResult;

	constants[1] = FitResult.GaussianBump;

    }

    /**
     * Numbers such as 2 or -1 fail the bounds test and yield null without indexing the array.
     */
    public static FitResult forNumber(final int value) {
	return value >= 0 && value < constants.length
		? constants[value] : null;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
	// Only lengths 8 and 12 have candidates, so any other length returns null with no comparison.
	switch (name.length()) {

	case 8:
	    if (Strings.contentEquals("NoResult", name)) {
		return FitResult.NoResult;
	    }
	    break;

	case 12:
	    if (Strings.contentEquals("GaussianBump", name)) {
		return FitResult.GaussianBump;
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
