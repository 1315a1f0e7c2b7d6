/*
 * Five status codes, each pairing a name with a number equal to its declaration position.
 * converter and forNumber both go through CreationStatusCodeMap, and forNumber returns null for
 * numbers outside 0 to 4.
 */
package us.galbevio.gui.lib;

public enum CreationStatusCode implements EnumValue {
    Unknown("Unknown", 0),
    Success("Success", 1),
    OtherError("OtherError", 2),
    FailureNumerical("FailureNumerical", 3),
    FailureLockedOut("FailureLockedOut", 4);

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    private final String name;
    private final int number;

    CreationStatusCode(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    public static CreationStatusCodeMap converter() {
        return CreationStatusCodeMap.INSTANCE;
    }

    public static CreationStatusCode forNumber(final int value) {
        return CreationStatusCodeMap.lookup(value);
    }
}
