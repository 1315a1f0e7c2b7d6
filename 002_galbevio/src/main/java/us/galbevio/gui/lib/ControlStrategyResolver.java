/*
 * Resolves ControlStrategy2 constants by number through a five-slot array indexed by code, and by
 * name through string comparisons grouped by length. As an enum with a single constant, it gives
 * one shared EnumLookup instance.
 */
package us.galbevio.gui.lib;

enum ControlStrategyResolver implements EnumLookup {
    INSTANCE;
    private static final ControlStrategy2[] valuesByCode;
    static {
        // Slot i must hold the constant whose code is i, so a new constant needs both a larger
        // array and a new slot.
        valuesByCode = new ControlStrategy2[5];
        valuesByCode[0] = ControlStrategy2.OFF;
        valuesByCode[1] = ControlStrategy2.DIRECT_PWM;
        valuesByCode[2] = ControlStrategy2.STRATEGY_2;
        valuesByCode[3] = ControlStrategy2.STRATEGY_3;
        valuesByCode[4] = ControlStrategy2.STRATEGY_4;
    }
    public static ControlStrategy2 forCode(final int code) {
        if (code < 0 || code >= valuesByCode.length) return null;
        return valuesByCode[code];
    }
    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // Checking the length first saves comparisons: only OFF has three characters, and the
        // other four names all have ten.
        if (name.length() == 3) {
            if (Strings.contentEquals("OFF", name)) return ControlStrategy2.OFF;
        }
        if (name.length() == 10) {
            if (Strings.contentEquals("DIRECT_PWM", name)) return ControlStrategy2.DIRECT_PWM;
            if (Strings.contentEquals("STRATEGY_2", name)) return ControlStrategy2.STRATEGY_2;
            if (Strings.contentEquals("STRATEGY_3", name)) return ControlStrategy2.STRATEGY_3;
            if (Strings.contentEquals("STRATEGY_4", name)) return ControlStrategy2.STRATEGY_4;
        }
        return null;
    }
    @Override
    public final EnumValue findValueByNumber(final int code) {
        return forCode(code);
    }
}
