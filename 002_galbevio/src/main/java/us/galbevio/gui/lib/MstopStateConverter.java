/*
 * Turns numbers and names back into MstopState2 constants for EnumLookup users. Numbers go through
 * a two-slot table and names through a length switch.
 */
package us.galbevio.gui.lib;

enum MstopStateConverter implements EnumLookup {
    INSTANCE;

    private static final MstopState2[] valuesByNumber;

    static {

        // The size must match the constant count, because forNumber checks bounds against this
        // length.
        valuesByNumber = new MstopState2[2];

        valuesByNumber[0] = MstopState2.MSTOP_STATE_TRIGGERED;
        valuesByNumber[1] = MstopState2.MSTOP_STATE_NOT_TRIGGERED;
    }

    public static MstopState2 forNumber(int value) {
        return (value < 0 || value >= valuesByNumber.length) ? null : valuesByNumber[value];
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // Lengths 21 and 25 each map to one name, and the full compare guards against other
        // strings of the same length.
        switch (name.length()) {

            case 21: {
                if (Strings.isEqual("MSTOP_STATE_TRIGGERED", name)) {
                    return MstopState2.MSTOP_STATE_TRIGGERED;
                }
                break;
            }

            case 25: {
                if (Strings.isEqual("MSTOP_STATE_NOT_TRIGGERED", name)) {
                    return MstopState2.MSTOP_STATE_NOT_TRIGGERED;
                }
                break;
            }

        }

        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int value) {
        return forNumber(value);
    }

}
