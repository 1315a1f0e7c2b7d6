/*
 * Singleton lookup from a number or a name to StatusCode2. Numbers index the VALUES array
 * directly, so the array order must match each code's number. Name lookup checks the length first
 * and only then compares content, returning null for any name it does not match.
 */
package us.galbevio.gui.lib;

enum StatusCodeMap implements EnumLookup {

    INSTANCE;

    /**
     * Example: 1 returns Success, while 3 or -1 fall outside 0..2 and return null.
     */
    public static StatusCode2 forNumber(int value) {
        if (value < 0 || value >= VALUES.length)
            return null;
        return VALUES[value];
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        if (name.length() == 7) {
            if (Strings.contentEquals("Unknown", name))
                return StatusCode2.Unknown;
            if (Strings.contentEquals("Success", name))
                return StatusCode2.Success;
        }
        if (name.length() == 10 && Strings.contentEquals("OtherError", name))
            return StatusCode2.OtherError;
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        return forNumber(number);
    }

    private static final StatusCode2[] VALUES = new StatusCode2[3];

    static {
        VALUES[0] = StatusCode2.Unknown;
        VALUES[1] = StatusCode2.Success;
        VALUES[2] = StatusCode2.OtherError;
    }

}
