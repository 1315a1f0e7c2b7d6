/*
 * Resolves SafetyLimitStateProto constants by number or by name. Numbers 0 to 5 index an array
 * filled in number order, and anything outside that range returns null. Names are first grouped by
 * length in a switch, then compared in full, and an unknown name returns null.
 */
package us.galbevio.gui.lib;

/** Precondition: sorted by number */
enum SafetyLimitStateMap implements EnumLookup {

    INSTANCE;

    public static SafetyLimitStateProto fromIndex(final int index) {
        if (index < 0 || index >= stateValues.length) {
            return null;
        }
        return stateValues[index];
    }

    /**
     * Each array position equals the constant's number, so a new state needs a larger array and
     * the next free index.
     */
    private static final SafetyLimitStateProto[] stateValues = new SafetyLimitStateProto[6];

    static {
        stateValues[0] = SafetyLimitStateProto.SAFETY_LIMIT_STATE_BELOW;
        stateValues[1] = SafetyLimitStateProto.SAFETY_LIMIT_STATE_AT_LOWER;
        stateValues[2] = SafetyLimitStateProto.SAFETY_LIMIT_STATE_INSIDE;
        stateValues[3] = SafetyLimitStateProto.SAFETY_LIMIT_STATE_AT_UPPER;
        stateValues[4] = SafetyLimitStateProto.SAFETY_LIMIT_STATE_ABOVE;
        stateValues[5] = SafetyLimitStateProto.SAFETY_LIMIT_STATE_UNINITIALIZED;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // Each length is the shared 19-character prefix SAFETY_LIMIT_STATE_ plus a suffix. BELOW
        // and ABOVE both give 24, INSIDE gives 25, AT_LOWER and AT_UPPER give 27, and
        // UNINITIALIZED gives 32.
        switch (name.length()) {
            case 24: {
                if (Strings.contentEquals("SAFETY_LIMIT_STATE_BELOW", name)) {
                    return SafetyLimitStateProto.SAFETY_LIMIT_STATE_BELOW;
                } else if (Strings.contentEquals("SAFETY_LIMIT_STATE_ABOVE", name)) {
                    return SafetyLimitStateProto.SAFETY_LIMIT_STATE_ABOVE;
                }
                // A name whose length matches but whose text matches neither candidate breaks out
                // to the null return.
                break;
            }
            case 25: {
                if (Strings.contentEquals("SAFETY_LIMIT_STATE_INSIDE", name)) {
                    return SafetyLimitStateProto.SAFETY_LIMIT_STATE_INSIDE;
                }
                break;
            }
            case 27: {
                if (Strings.contentEquals("SAFETY_LIMIT_STATE_AT_LOWER", name)) {
                    return SafetyLimitStateProto.SAFETY_LIMIT_STATE_AT_LOWER;
                } else if (Strings.contentEquals("SAFETY_LIMIT_STATE_AT_UPPER", name)) {
                    return SafetyLimitStateProto.SAFETY_LIMIT_STATE_AT_UPPER;
                }
                break;
            }
            case 32: {
                if (Strings.contentEquals("SAFETY_LIMIT_STATE_UNINITIALIZED", name)) {
                    return SafetyLimitStateProto.SAFETY_LIMIT_STATE_UNINITIALIZED;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        // Numbers and indexes coincide, so this is the same bounds-checked array lookup as
        // fromIndex.
        return fromIndex(number);
    }

}
