/*
 * Maps CreationStatusCode constants to and from their numbers and names through a single enum
 * instance. Numbers index a static array, and names are matched by exact text. Adding a code means
 * updating the array size, its entries and the name checks.
 */
package us.galbevio.gui.lib;

enum CreationStatusCodeMap implements EnumLookup {
    INSTANCE;

    private static final CreationStatusCode[] values;
    static {
        values = new CreationStatusCode[5];
        values[0] = CreationStatusCode.Unknown;
        values[1] = CreationStatusCode.Success;
        values[2] = CreationStatusCode.OtherError;
        values[3] = CreationStatusCode.FailureNumerical;
        values[4] = CreationStatusCode.FailureLockedOut;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // Compares only against names of the same length: 7 for Unknown and Success, 10 for
        // OtherError, and 16 for the two Failure names. Any other name gives null.
        if (name.length() == 7) {
            if (Strings.contentEquals("Unknown", name)) return CreationStatusCode.Unknown;
            if (Strings.contentEquals("Success", name)) return CreationStatusCode.Success;
        }
        if (name.length() == 10) {
            if (Strings.contentEquals("OtherError", name)) return CreationStatusCode.OtherError;
        }
        if (name.length() == 16) {
            if (Strings.contentEquals("FailureNumerical", name)) return CreationStatusCode.FailureNumerical;
            if (Strings.contentEquals("FailureLockedOut", name)) return CreationStatusCode.FailureLockedOut;
        }
        return null;
    }

    public static CreationStatusCode lookup(final int value) {
        // Negative or too-large numbers give null instead of an array error; for example, 4 gives
        // FailureLockedOut and 5 gives null.
        if (value < 0 || value >= values.length)
            return null;
        return values[value];
    }

    @Override
    public final EnumValue findValueByNumber(final int value) {
        return lookup(value);
    }
}
