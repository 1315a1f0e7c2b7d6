/*
 * Status codes, each with a name and a number, resolved from a number through
 * ResponseStatusVerifier. Response uses them to accept or drop incoming status values.
 */
package us.galbevio.gui.lib;

public enum ResponseStatus implements EnumValue {

    Unknown("Unknown", 0),

    Success("Success", 1),

    OtherError("OtherError", 2),

    PartiallyDefinedGate("PartiallyDefinedGate", 3),
    ;

    @Override
    public final String getName() {
	return this.name;
    }

    @Override
    public final int getNumber() {
	return number;
    }

    public static ResponseStatusVerifier getVerifier() {
	return ResponseStatusVerifier.INSTANCE;
    }

    private final String name;
    private final int number;

    ResponseStatus(final String name, final int value) {
	this.name = name;
	this.number = value;
    }

    /**
     * Numbers outside 0 to 3 yield null.
     */
    public static ResponseStatus forNumber(final int value) {
	return getVerifier().forNumber(value);
    }
}
