/*
 * Maps TriggerMode numbers and names back to constants; forNumber indexes a table filled in the
 * static block, and findValueByName narrows candidates by length.
 */
package us.galbevio.gui.lib;

enum TriggerModeConverter implements EnumLookup {

    INSTANCE;

    public static TriggerMode forNumber(final int value) {
        // Returns null outside 0 to 2, so 3 or -1 never reach the array.
        return value >= 0 && value < valuesByNumber.length ? valuesByNumber[value] : null;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence key) {
        // Only lengths 2 and 13 are compared; "TT" and "PR" share length 2 and are told apart by
        // content.
        switch (key.length()) {
            case 2:

                if (Strings.contentEquals("TT", key)) {
                    return TriggerMode.TT;
                }

                if (Strings.contentEquals("PR", key)) {
                    return TriggerMode.PR;
                }

                break;
            case 13:

                if (Strings.contentEquals("NoTriggerMode", key)) {
                    return TriggerMode.NoTriggerMode;
                }

                break;
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int value) {
        return forNumber(value);
    }

    private static final TriggerMode[] valuesByNumber;

    static {
        // Each slot index equals its constant's number.
        valuesByNumber = new TriggerMode[3];
        valuesByNumber[0] = TriggerMode.NoTriggerMode;
        valuesByNumber[1] = TriggerMode.TT;
        valuesByNumber[2] = TriggerMode.PR;
    }


}
