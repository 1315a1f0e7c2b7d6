/*
 * Looks up LinearityType by number or by name. Numbers index directly into a three-element array,
 * so fromIndex(3) or fromIndex(-1) returns null. Name lookup checks the length before the content,
 * and an unmatched name yields null.
 */
package us.galbevio.gui.lib;

/** Precondition: sorted by number */
enum LinearityTypeMap implements EnumLookup {

    INSTANCE;

    public static LinearityType fromIndex(final int index) {
        if (index < 0 || index >= values.length) {
            return null;
        }
        return values[index];
    }

    private static final LinearityType[] values = new LinearityType[3];

    static {
        values[0] = LinearityType.NONE;
        values[1] = LinearityType.NONIUS;
        values[2] = LinearityType.NONLINEARITY;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // The length test rejects most non-matching names before any character comparison.
        if (name.length() == 4 && Strings.contentEquals("NONE", name)) {
            return LinearityType.NONE;
        } else if (name.length() == 6 && Strings.contentEquals("NONIUS", name)) {
            return LinearityType.NONIUS;
        } else if (name.length() == 12 && Strings.contentEquals("NONLINEARITY", name)) {
            return LinearityType.NONLINEARITY;
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        return fromIndex(number);
    }

}
