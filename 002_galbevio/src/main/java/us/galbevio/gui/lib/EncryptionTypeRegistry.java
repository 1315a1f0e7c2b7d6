/*
 * Singleton lookup for EncryptionType. Names are matched by length first and then exactly; numbers
 * are matched by index into an array where each position equals the constant's number.
 */
package us.galbevio.gui.lib;

enum EncryptionTypeRegistry implements EnumLookup {
    INSTANCE;

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // Only length 13 can match. A name of that length that differs falls through to default
        // and yields null.
        switch (name.length()) {
            case 13: // NO_ENCRYPTION
                if (Strings.isEqual("NO_ENCRYPTION", name)) {
                    return EncryptionType.NO_ENCRYPTION;
                }
            default:
                return null;
        }
    }

    private static final EncryptionType[] values;

    static {
        values = new EncryptionType[1];
        values[0] = EncryptionType.NO_ENCRYPTION;
    }

    public static EncryptionType findByNumber(final int number) {
        // Negative or too-large numbers give null; for example 0 gives NO_ENCRYPTION and 1 gives
        // null.
        if (number >= 0 && number < values.length) {
            return values[number];
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        return findByNumber(number);
    }
}
