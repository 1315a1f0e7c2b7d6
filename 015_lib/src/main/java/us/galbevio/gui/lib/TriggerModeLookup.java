package us.galbevio.gui.lib;

/**
 * Converts between TriggerMode and its wire number or name; unknown input yields null.
 */
enum TriggerModeLookup implements us.galbevio.gui.lib.EnumLookup {
    INSTANCE;

    private static final us.galbevio.gui.lib.TriggerMode[] values;

    static {
        // The size equals the number of modes, because the numbers are dense from 0.
        values = new us.galbevio.gui.lib.TriggerMode[5];
        values[0] = us.galbevio.gui.lib.TriggerMode.DISABLED;
        values[1] = us.galbevio.gui.lib.TriggerMode.IMMEDIATE;
        values[2] = us.galbevio.gui.lib.TriggerMode.RISING_EDGE;
        values[3] = us.galbevio.gui.lib.TriggerMode.FALLING_EDGE;
        values[4] = us.galbevio.gui.lib.TriggerMode.CONTINUOUS;

    }

    /**
     * Returns null for negative codes and for codes of 5 or more.
     */
    public static us.galbevio.gui.lib.TriggerMode byCode(int code) {
        return (code < 0 || code >= values.length) ? null : values[code];
    }

    @Override
    public final us.galbevio.gui.lib.EnumValue forName(final CharSequence name) {
        switch (name.length()) {
            case 8: {
                if (NameUtil.isEqual("DISABLED", name)) {
                    return us.galbevio.gui.lib.TriggerMode.DISABLED;
                }
                break;
            }
        }
        switch (name.length()) {
            case 9: {
                if (NameUtil.isEqual("IMMEDIATE", name)) {
                    return us.galbevio.gui.lib.TriggerMode.IMMEDIATE;
                }
                break;
            }
        }
        switch (name.length()) {
            case 10: {
                if (NameUtil.isEqual("CONTINUOUS", name)) {
                    return us.galbevio.gui.lib.TriggerMode.CONTINUOUS;
                }
                break;
            }
        }
        switch (name.length()) {
            case 11: {
                if (NameUtil.isEqual("RISING_EDGE", name)) {
                    return us.galbevio.gui.lib.TriggerMode.RISING_EDGE;
                }
                break;
            }
        }
        switch (name.length()) {
            case 12: {
                if (NameUtil.isEqual("FALLING_EDGE", name)) {
                    return us.galbevio.gui.lib.TriggerMode.FALLING_EDGE;
                }
                break;
            }
        }
        // Matching is exact and case-sensitive; anything else gives null.
        return null;
    }

    @Override
    public final us.galbevio.gui.lib.EnumValue forNumber(final int value) {
        return byCode(value);
    }
}
