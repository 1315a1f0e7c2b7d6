/*
 * Maps CalibrationMode constants to and from their numbers and names through one enum instance
 * that implements EnumLookup. A static array indexed by number answers number lookups, and
 * findValueByNumber forwards to lookupNumber. Name lookups first switch on the name's length and
 * then make one exact comparison.
 */
package us.galbevio.gui.lib;

/**
 * Runtime lookup table for CalibrationMode.
 */
enum CalibrationModeMap implements EnumLookup {

    INSTANCE;

    /**
     * The size of 4 is the bound that lookupNumber checks, so adding a constant needs a larger
     * array and a new assignment in the static block.
     */
    private static final CalibrationMode[] valuesByNumber = new CalibrationMode[4];

    static {
        valuesByNumber[0] = CalibrationMode.NONE;
        valuesByNumber[1] = CalibrationMode.NONIUS;
        valuesByNumber[2] = CalibrationMode.NONLINEAR;
        valuesByNumber[3] = CalibrationMode.HALL_OFFSET;
    }

    public static CalibrationMode lookupNumber(int id) {
        // Any id outside 0..3, such as -1 or 4, gives null instead of throwing.
        return id >= 0 && id < valuesByNumber.length ? valuesByNumber[id] : null;
    }

    @Override
    public final EnumValue findValueByName(CharSequence name) {
        // The accepted names are NONLINEARITY and HALL_OFFSET_COMPENSATION, not the constant
        // names, so "NONLINEAR" (length 9) matches no case and gives null; a null name throws at
        // length().
        switch(name.length()) {
            case  4: // "NONE"
                if(Strings.isEqual("NONE", name))
                    return CalibrationMode.NONE;
                break;
            case  6: // "NONIUS"
                if(Strings.isEqual("NONIUS", name))
                    return CalibrationMode.NONIUS;
                break;
            case 12: // "NONLINEARITY"
                if(Strings.isEqual("NONLINEARITY", name))
                    return CalibrationMode.NONLINEAR;
                break;
            case 24: // "HALL_OFFSET_COMPENSATION"
                if(Strings.isEqual("HALL_OFFSET_COMPENSATION", name))
                    return CalibrationMode.HALL_OFFSET;
                break;
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(int number) {
        return lookupNumber(number);
    }

}
