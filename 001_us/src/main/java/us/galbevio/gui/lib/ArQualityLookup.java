/*
 * Single-instance lookup from a number or a name back to an ArQuality constant, over a table
 * filled once in the static block.
 */
package us.galbevio.gui.lib;

enum ArQualityLookup implements EnumLookup {
    INSTANCE;

    private static final ArQuality[] valuesByNumber;

    static {
        // Index i holds the constant whose ordinal is i; the size 7 and the bound in forNumber
        // both change when a constant is added.
        valuesByNumber = new ArQuality[7];
        valuesByNumber[0] = ArQuality.ArQualityNotAvailable;
        valuesByNumber[1] = ArQuality.ArQualityLimitedUnknown;
        valuesByNumber[2] = ArQuality.ArQualityLimitedInitializing;
        valuesByNumber[3] = ArQuality.ArQualityLimitedRelocalizing;
        valuesByNumber[4] = ArQuality.ArQualityLimitedExcessiveMotion;
        valuesByNumber[5] = ArQuality.ArQualityLimitedInsufficientFeatures;
        valuesByNumber[6] = ArQuality.ArQualityNormal;
    }

    public static ArQuality forNumber(int number) {
        // A negative number, or 7 and up, yields null rather than throwing.
        return number >= 0 && number < 7 ? valuesByNumber[number] : null;
    }

    @Override
    public final EnumValue findValueByNumber(int number) {
        return forNumber(number);
    }

    @Override
    public final EnumValue findValueByName(CharSequence name) {
        // Linear scan comparing getName by content; null when nothing matches.
        for (ArQuality value : ArQuality.values()) {
            if (value.getName().contentEquals(name)) {
                return value;
            }
        }
        return null;
    }
}
