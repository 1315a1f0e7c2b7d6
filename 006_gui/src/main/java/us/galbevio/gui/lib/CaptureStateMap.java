package us.galbevio.gui.lib;

/**
 * Runtime lookup table for CaptureState.
 */
enum CaptureStateMap implements EnumLookup {

    /**
     * Stateless singleton returned by CaptureState.valueMap().
     */
    INSTANCE;

    private static final CaptureState[] valuesByNumber = CaptureState.values();

    /**
     * Out-of-range ids give null.
     */
    public static CaptureState lookupNumber(int id) {
        return id >= 0 && id < valuesByNumber.length ? valuesByNumber[id] : null;
    }

    @Override
    public final EnumValue findValueByName(CharSequence name) {
        for (CaptureState value : valuesByNumber) {
            if (Strings.isEqual(value.getName(), name)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(int number) {
        return lookupNumber(number);
    }

}
