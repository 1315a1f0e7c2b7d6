package us.galbevio.gui.lib;

enum ControlModeLookup implements EnumDescriptor {

    INSTANCE;

    @Override
    public final ProtoEnum fromNumber(final int number) {
        return forNumber(number);
    }

    /**
     * Holds numbers 0 to 4; a new constant needs a bigger array and an entry in the static block.
     */
    private static final ControlMode[] modesByNumber = new ControlMode[5];

    public static ControlMode forNumber(final int number) {
        // Out-of-range or negative numbers give null instead of throwing.
        return number >= 0 && number < modesByNumber.length ? modesByNumber[number] : null;
    }

    @Override
    public final ProtoEnum fromName(final CharSequence name) {
        // Switching on length first means at most one string compare per lookup; matching is exact
        // and case-sensitive, and anything unknown gives null.
        switch (name.length()) {
            case 3:
                if (ProtoUtil.contentEquals("FOC", name)) {
                    return ControlMode.FOC;
                }
                break;

            case 8:
                if (ProtoUtil.contentEquals("DISABLED", name)) {
                    return ControlMode.DISABLED;
                }
                break;

            case 16:
                if (ProtoUtil.contentEquals("ELECTRONIC_BRAKE", name)) {
                    return ControlMode.ELECTRONIC_BRAKE;
                }
                break;

            case 17:
                if (ProtoUtil.contentEquals("BLOCK_COMMUTATION", name)) {
                    return ControlMode.BLOCK_COMMUTATION;
                }
                break;

            case 18:
                if (ProtoUtil.contentEquals("SINUSOIDAL_CONTROL", name)) {
                    return ControlMode.SINUSOIDAL_CONTROL;
                }
                break;

            default:
                break;
        }
        return null;
    }

    static {
        modesByNumber[0] = ControlMode.DISABLED;
        modesByNumber[1] = ControlMode.BLOCK_COMMUTATION;
        modesByNumber[2] = ControlMode.FOC;
        modesByNumber[3] = ControlMode.SINUSOIDAL_CONTROL;
        modesByNumber[4] = ControlMode.ELECTRONIC_BRAKE;
    }

}
