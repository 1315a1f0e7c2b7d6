/*
 * Resolves CommandType constants by number through a four-slot array that the static initializer
 * fills once. Names are resolved through a switch on length followed by one exact comparison.
 * forNumber forwards to lookupNumber, so both interface paths follow the same bounds rule.
 */
package us.galbevio.gui.lib;

/**
 * Runtime lookup table for CommandType.
 */
enum CommandTypeMap implements EnumMap {

    INSTANCE;

    /**
     * Each index equals a constant's number, and the array's length is the upper bound that
     * lookupNumber checks.
     */
    private static final CommandType[] valuesByNumber = new CommandType[4];

    static {
        valuesByNumber[0] = CommandType.CONFIGURE;
        valuesByNumber[1] = CommandType.START_CAPTURE;
        valuesByNumber[2] = CommandType.READ_CAPTURE;
        valuesByNumber[3] = CommandType.READ_CONFIG;
    }

    public static CommandType lookupNumber(int id) {
        return id >= 0 && id < valuesByNumber.length ? valuesByNumber[id] : null;
    }

    @Override
    public final EnumValue valueOfName(CharSequence name) {
        // Each length has a single candidate: "READ_CONFIG" (11) returns READ_CONFIG, while
        // "READ_CONFIX" also reaches case 11, fails the comparison and falls through to null. A
        // null name throws at length().
        switch(name.length()) {
            case 9: // "CONFIGURE"
                if(FloatUtil.isEqual("CONFIGURE", name))
                    return CommandType.CONFIGURE;
                break;
            case 11: // "READ_CONFIG"
                if(FloatUtil.isEqual("READ_CONFIG", name))
                    return CommandType.READ_CONFIG;
                break;
            case 12: // "READ_CAPTURE"
                if(FloatUtil.isEqual("READ_CAPTURE", name))
                    return CommandType.READ_CAPTURE;
                break;
            case 13: // "START_CAPTURE"
                if(FloatUtil.isEqual("START_CAPTURE", name))
                    return CommandType.START_CAPTURE;
                break;
        }
        return null;
    }

    @Override
    public final EnumValue forNumber(int number) {
        return lookupNumber(number);
    }

}
