/*
 * Maps numbers and names back to ResultCode constants through a single enum instance.
 */
package us.galbevio.gui.lib;

enum ResultCodeLookup implements EnumLookup {
    INSTANCE;

    /**
     * Indexed by ordinal and sized for the three constants assigned below.
     */
    private static final ResultCode[] VALUES = new ResultCode[3];

    static {
        VALUES[ResultCode.OK.ordinal()] = ResultCode.OK;
        VALUES[ResultCode.ERROR.ordinal()] = ResultCode.ERROR;
        VALUES[ResultCode.OUT_OF_RANGE.ordinal()] = ResultCode.OUT_OF_RANGE;
    }

    @Override
    public EnumValue findValueByNumber(int value) {
        return fromNumber(value);
    }

    @Override
    public EnumValue findValueByName(CharSequence name) {
        for (ResultCode value : ResultCode.values()) {
            if (value.getName().contentEquals(name)) {
                return value;
            }
        }
        return null;
    }

    public static ResultCode fromNumber(int value) {
        // Rejects both -1 and 3 with null instead of letting the array index throw.
        if(value < 0 || value >= VALUES.length){
            return null;
        }
        return VALUES[value];
    }
}
