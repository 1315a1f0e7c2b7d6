/*
 * Fit outcome codes, each with a name and a number, resolved from a number through
 * FitResultVerifier's array.
 */
package us.galbevio.gui.lib;

public enum FitResult implements EnumValue {

    NoResult("NoResult", 0),

    GaussianBump("GaussianBump", 1),
    ;

    @Override
    public final String getName() {
	return this.name;
    }

    @Override
    public final int getNumber() {
	return v;
    }

    public static FitResultVerifier getVerifier() {
	return FitResultVerifier.INSTANCE;
    }

    private final String name;
    private final int v;

    FitResult(final String name, final int value) {
	this.name = name;
	this.v = value;
    }

    /**
     * Returns null for any number outside 0 to 1 rather than throwing.
     */
    @SuppressWarnings("unused")
    public static FitResult forNumber(final int value) {
	return getVerifier().forNumber(value);
    }
}
