/*
 * Resolves TempState by number through a four-slot array, returning null outside 0 to 3. Names are
 * resolved by a length check followed by a full comparison.
 */
package us.galbevio.gui.lib;

/** Precondition: sorted by number */
enum TempStateMap implements EnumLookup {

    INSTANCE;

    public static TempState fromIndex(final int index) {
        if (index < 0 || index >= stateValues.length) {
            return null;
        }
        return stateValues[index];
    }

    /**
     * Indexed by state number.
     */
    private static final TempState[] stateValues = new TempState[4];

    static {
        stateValues[0] = TempState.TEMP_STATE_NORMAL;
        stateValues[1] = TempState.TEMP_STATE_CRITICAL;
        stateValues[2] = TempState.TEMP_STATE_EXCEED_MAX_MOTOR;
        stateValues[3] = TempState.TEMP_STATE_EXCEED_MAX_BOARD;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // NORMAL (17 characters) and CRITICAL (19) have unique lengths and are tested directly.
        // Both EXCEED_MAX names are 27 long, so that length needs two comparisons.
        if (name.length() == 17 && Strings.contentEquals("TEMP_STATE_NORMAL", name)) {
            return TempState.TEMP_STATE_NORMAL;
        } else if (name.length() == 19 && Strings.contentEquals("TEMP_STATE_CRITICAL", name)) {
            return TempState.TEMP_STATE_CRITICAL;
        }
        switch (name.length()) {
            case 27: {
                if (Strings.contentEquals("TEMP_STATE_EXCEED_MAX_MOTOR", name)) {
                    return TempState.TEMP_STATE_EXCEED_MAX_MOTOR;
                } else if (Strings.contentEquals("TEMP_STATE_EXCEED_MAX_BOARD", name)) {
                    return TempState.TEMP_STATE_EXCEED_MAX_BOARD;
                }
                break;
            }
        }
        // Any other name, including one of a matching length but different text, returns null.
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        return fromIndex(number);
    }

}
