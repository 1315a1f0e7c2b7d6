/*
 * Maps ControlMode2 numbers and names back to constants for the generic EnumLookup interface.
 * Numbers index a fixed array that the static block fills once. Names are matched first by length
 * and then by a single string comparison.
 */
package us.galbevio.gui.lib;

enum ControlModeLookup implements EnumLookup {

    INSTANCE;

    @Override
    public final EnumValue findValueByNumber(final int number) {
        return forNumber(number);
    }

    /**
     * The index equals each constant's number, so the length must stay at the highest number plus
     * one.
     */
    private static final ControlMode2[] modesByNumber = new ControlMode2[5];

    public static ControlMode2 forNumber(final int number) {
        // The range check turns negative or too-large numbers, e.g. 5 or -1, into null instead of
        // an array index exception.
        return number >= 0 && number < modesByNumber.length ? modesByNumber[number] : null;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // Every mode name has a distinct length, so the length picks at most one candidate. A name
        // of matching length but different text, or of any other length, falls through to null.
        switch (name.length()) {
            case 3:
                if (Strings.isEqual("FOC", name)) {
                    return ControlMode2.FOC;
                }
                break;

            case 8:
                if (Strings.isEqual("DISABLED", name)) {
                    return ControlMode2.DISABLED;
                }
                break;

            case 16:
                if (Strings.isEqual("ELECTRONIC_BRAKE", name)) {
                    return ControlMode2.ELECTRONIC_BRAKE;
                }
                break;

            case 17:
                if (Strings.isEqual("BLOCK_COMMUTATION", name)) {
                    return ControlMode2.BLOCK_COMMUTATION;
                }
                break;

            case 18:
                if (Strings.isEqual("SINUSOIDAL_CONTROL", name)) {
                    return ControlMode2.SINUSOIDAL_CONTROL;
                }
                break;

            default:
                break;
        }
        return null;
    }

    static {
        modesByNumber[0] = ControlMode2.DISABLED;
        modesByNumber[1] = ControlMode2.BLOCK_COMMUTATION;
        modesByNumber[2] = ControlMode2.FOC;
        modesByNumber[3] = ControlMode2.SINUSOIDAL_CONTROL;
        modesByNumber[4] = ControlMode2.ELECTRONIC_BRAKE;
    }

}
