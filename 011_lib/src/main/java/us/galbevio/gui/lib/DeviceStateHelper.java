package us.galbevio.gui.lib;

/**
 * Name and number lookup for DeviceState.
 */
enum DeviceStateHelper implements EnumLookup {

    INSTANCE;

    @Override
    public final NamedEnum forName(final CharSequence name) {
        // Checking length first avoids comparing names that cannot match; any other length returns
        // null.
        if (name.length() == 7) {
            if (MessageUtil.nameEquals("STATE_0", name)) return DeviceState.STATE_0;
            if (MessageUtil.nameEquals("STATE_1", name)) return DeviceState.STATE_1;
            if (MessageUtil.nameEquals("STATE_2", name)) return DeviceState.STATE_2;
            if (MessageUtil.nameEquals("STATE_3", name)) return DeviceState.STATE_3;
            if (MessageUtil.nameEquals("STATE_4", name)) return DeviceState.STATE_4;
            if (MessageUtil.nameEquals("STATE_5", name)) return DeviceState.STATE_5;
        }
        if (name.length() == 11) {
            if (MessageUtil.nameEquals("STATE_ERROR", name)) return DeviceState.STATE_ERROR;
        }
        return null;
    }

    public static DeviceState getState(final int number) {
        // Out-of-range numbers, including negatives, give null instead of throwing.
        return (number < 0 || number >= states.length) ? null : states[number];
    }

    @Override
    public final NamedEnum forNumber(final int number) {
        return getState(number);
    }

    private static final DeviceState[] states;

    static {
        // The array index equals each state's number, so adding a state needs a bigger array and a
        // new entry here.
        states = new DeviceState[7];
        states[0] = DeviceState.STATE_0;
        states[1] = DeviceState.STATE_1;
        states[2] = DeviceState.STATE_2;
        states[3] = DeviceState.STATE_3;
        states[4] = DeviceState.STATE_4;
        states[5] = DeviceState.STATE_5;
        states[6] = DeviceState.STATE_ERROR;
    }
}
