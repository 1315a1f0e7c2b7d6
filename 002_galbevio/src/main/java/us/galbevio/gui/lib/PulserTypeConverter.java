/*
 * Maps PulserType numbers and names back to constants; forNumber indexes a table filled in the
 * static block, and findValueByName narrows candidates by length.
 */
package us.galbevio.gui.lib;

enum PulserTypeConverter implements EnumLookup {

    INSTANCE;

    public static PulserType forNumber(final int value) {
        // Anything outside 0 to 2, such as -1 or 3, gives null instead of an array exception.
        return value >= 0 && value < valuesByNumber.length ? valuesByNumber[value] : null;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence key) {
        // Branches on length first, so only four- and five-character keys are compared at all.
        switch (key.length()) {
            case 4:

                if (Strings.contentEquals("None", key)) {
                    return PulserType.None;
                }

                if (Strings.contentEquals("Mock", key)) {
                    return PulserType.Mock;
                }

                break;
            case 5:

                if (Strings.contentEquals("OpBox", key)) {
                    return PulserType.OpBox;
                }

                break;
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int value) {
        return forNumber(value);
    }

    private static final PulserType[] valuesByNumber;

    static {
        // Each slot index must equal its constant's number.
        valuesByNumber = new PulserType[3];
        valuesByNumber[0] = PulserType.None;
        valuesByNumber[1] = PulserType.OpBox;
        valuesByNumber[2] = PulserType.Mock;
    }


}
