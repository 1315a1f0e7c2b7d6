/*
 * Numbered algorithm choices, each pairing a name with a fixed number. Number lookups go through
 * AlgorithmVerifier's array, and forNumberOrDefault turns that lookup's null for an unknown number
 * into the caller's fallback.
 */
package us.galbevio.gui.lib;

public enum Algorithm implements EnumValue {

    EchoToEcho("EchoToEcho", 0),

    MockFunction("MockFunction", 1),

    Autocorrelation("Autocorrelation", 2),

    Standard("Standard", 3),

    MaxValue("MaxValue", 4),
    ;

    @Override
    public final String getName() {
	return this.name;
    }

    @Override
    public final int getNumber() {
	return v;
    }

    public static AlgorithmVerifier getVerifier() {
	return AlgorithmVerifier.INSTANCE;
    }

    private final String name;
    private final int v;

    Algorithm(final String name, final int value) {
	this.name = name;
	this.v = value;
    }

    public static Algorithm forNumber(final int value) {
	return getVerifier().forNumber(value);
    }

    /**
     * Example: forNumber(7) finds no constant and returns null, so this returns defaultValue,
     * while forNumber(3) gives Standard.
     */
    @SuppressWarnings("unused")
    public static Algorithm forNumberOrDefault(final int value, final Algorithm defaultValue) {
	final Algorithm result = forNumber(value);
	return result == null ? defaultValue : result;
    }
}
