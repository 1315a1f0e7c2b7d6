/*
 * Resolves EncoderType constants from a wire number or an exact name, and returns null for
 * anything that does not match.
 */
package us.galbevio.gui.lib;

enum EncoderTypeMap implements EnumLookup {
    INSTANCE;

    private static final EncoderType[] VALUES = EncoderType.values();

    /**
     * Array indexing works because each constant's number equals its position, 0 to 2, so -1 or 3
     * yield null.
     */
    public static EncoderType valueOf(int value) {
        return value >= 0 && value < VALUES.length
                ? VALUES[value]
                : null;
    }

    @Override
    public final EnumValue findValueByName(CharSequence value) {

        // Checking the length first avoids most string comparisons.
        if (value.length() == 4 && Strings.isEqual("None", value))
            return EncoderType.None;

        if (value.length() == 5 && Strings.isEqual("Zetec", value))
            return EncoderType.Zetec;

        if (value.length() == 17 && Strings.isEqual("IoBoardQuadrature", value))
            return EncoderType.IoBoardQuadrature;

        return null;
    }

    @Override

    public final EnumValue findValueByNumber(int value) {

        return valueOf(value);
    }

}
