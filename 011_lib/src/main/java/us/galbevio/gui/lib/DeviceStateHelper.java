/*
 * Maps DeviceState2 names and numbers to constants through a single enum instance, which
 * DeviceState2.converter and forNumber hand out. Name lookup checks the length first and then
 * compares literals. Number lookup indexes a static array filled once when the class loads.
 */
package us.galbevio.gui.lib;

/**
 * Name and number lookup for DeviceState2.
 */
enum DeviceStateHelper implements EnumLookup {

    INSTANCE;

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // The length check skips every literal comparison for names that cannot match: STATE_0 to
        // STATE_5 have seven characters and STATE_ERROR has eleven.
        if (name.length() == 7) {
            if (MessageUtils.nameEquals("STATE_0", name)) return DeviceState2.STATE_0;
            if (MessageUtils.nameEquals("STATE_1", name)) return DeviceState2.STATE_1;
            if (MessageUtils.nameEquals("STATE_2", name)) return DeviceState2.STATE_2;
            if (MessageUtils.nameEquals("STATE_3", name)) return DeviceState2.STATE_3;
            if (MessageUtils.nameEquals("STATE_4", name)) return DeviceState2.STATE_4;
            if (MessageUtils.nameEquals("STATE_5", name)) return DeviceState2.STATE_5;
        }
        if (name.length() == 11) {
            if (MessageUtils.nameEquals("STATE_ERROR", name)) return DeviceState2.STATE_ERROR;
        }
        return null;
    }

    /**
     * Negative and too-large numbers give null instead of throwing; for example 6 returns
     * STATE_ERROR and 7 returns null.
     */
    public static DeviceState2 getState(final int number) {
        return (number < 0 || number >= states.length) ? null : states[number];
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        return getState(number);
    }

    /**
     * The array index equals each state's number, so getState can read it directly without
     * searching.
     */
    private static final DeviceState2[] states;

    static {
        states = new DeviceState2[7];
        states[0] = DeviceState2.STATE_0;
        states[1] = DeviceState2.STATE_1;
        states[2] = DeviceState2.STATE_2;
        states[3] = DeviceState2.STATE_3;
        states[4] = DeviceState2.STATE_4;
        states[5] = DeviceState2.STATE_5;
        states[6] = DeviceState2.STATE_ERROR;
    }
}
