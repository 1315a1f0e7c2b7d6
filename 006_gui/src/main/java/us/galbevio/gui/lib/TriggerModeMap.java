/*
 * Resolves TriggerMode constants by number through a five-slot array and by name through a switch
 * on name length. Each length from 8 to 12 holds exactly one name, so any name lookup needs at
 * most one comparison.
 */
package us.galbevio.gui.lib;

/**
 * Runtime lookup table for TriggerMode.
 */
enum TriggerModeMap implements EnumMap {

    INSTANCE;

    /**
     * Each index is a constant's number, and the length of 5 is the bound that lookupNumber
     * checks.
     */
    private static final TriggerMode[] valuesByNumber = new TriggerMode[5];

    static {
        valuesByNumber[0] = TriggerMode.DISABLED;
        valuesByNumber[1] = TriggerMode.IMMEDIATE;
        valuesByNumber[2] = TriggerMode.RISING_EDGE;
        valuesByNumber[3] = TriggerMode.FALLING_EDGE;
        valuesByNumber[4] = TriggerMode.CONTINUOUS;
    }

    public static TriggerMode lookupNumber(int id) {
        return id >= 0 && id < valuesByNumber.length ? valuesByNumber[id] : null;
    }

    @Override
    public final EnumValue valueOfName(CharSequence name) {
        // A null name throws at length(); a length outside 8..12, such as 7, returns null without
        // any comparison.
        switch(name.length()) {
            case  8: // "DISABLED"
                if(FloatUtil.isEqual("DISABLED", name))
                    return TriggerMode.DISABLED;
                break;
            case  9: // "IMMEDIATE"
                if(FloatUtil.isEqual("IMMEDIATE", name))
                    return TriggerMode.IMMEDIATE;
                break;
            case 10: // "CONTINUOUS"
                if(FloatUtil.isEqual("CONTINUOUS", name))
                    return TriggerMode.CONTINUOUS;
                break;
            case 11: // "RISING_EDGE"
                if(FloatUtil.isEqual("RISING_EDGE", name))
                    return TriggerMode.RISING_EDGE;
                break;
            case 12: // "FALLING_EDGE"
                if(FloatUtil.isEqual("FALLING_EDGE", name))
                    return TriggerMode.FALLING_EDGE;
                break;
        }
        return null;
    }

    @Override
    public final EnumValue forNumber(int number) {
        // Uses lookupNumber, so forNumber(-1) through the EnumMap interface also returns null.
        return lookupNumber(number);
    }

}
