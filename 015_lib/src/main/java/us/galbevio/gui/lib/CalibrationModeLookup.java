/*
 * Maps calibration-mode wire numbers and names back to CalibrationMode constants through one
 * shared singleton. byCode indexes a sparse array filled once in the static block,
 * findValueByNumber forwards to it, and findValueByName picks candidates by string length before
 * comparing text. Unknown numbers and names yield null rather than throwing.
 */
package us.galbevio.gui.lib;

enum CalibrationModeLookup implements us.galbevio.gui.lib.EnumLookup {
    INSTANCE;

    // Indexed by wire number; numbers without a mode stay null
    private static final us.galbevio.gui.lib.CalibrationMode[] values;

    static {
        // Length 11 is the highest code, 10, plus one, so SPWL fits at the last index.
        values = new us.galbevio.gui.lib.CalibrationMode[11];
        values[0] = us.galbevio.gui.lib.CalibrationMode.NONE;
        values[1] = us.galbevio.gui.lib.CalibrationMode.NONIUS;
        values[2] = us.galbevio.gui.lib.CalibrationMode.NONLINEAR;
        values[3] = us.galbevio.gui.lib.CalibrationMode.HALL_OFFSET;
        values[10] = us.galbevio.gui.lib.CalibrationMode.SPWL;

    }

    public static us.galbevio.gui.lib.CalibrationMode byCode(int code) {
        // The range check keeps out-of-bounds indexes from throwing: byCode(10) gives SPWL,
        // byCode(7) hits an empty slot and gives null, and byCode(11) and byCode(-1) give null
        // without touching the array.
        return (code < 0 || code >= values.length) ? null : values[code];
    }

    @Override
    public final us.galbevio.gui.lib.EnumValue findValueByName(final CharSequence name) {
        // A null name throws NullPointerException here; a name whose length is not listed falls
        // through every switch to the null at the end.
        switch (name.length()) {
            case 4: {
                if (Strings.isEqual("NONE", name)) {
                    return us.galbevio.gui.lib.CalibrationMode.NONE;
                }
                if (Strings.isEqual("SPWL", name)) {
                    return us.galbevio.gui.lib.CalibrationMode.SPWL;
                }
                break;
            }
        }
        switch (name.length()) {
            case 6: {
                if (Strings.isEqual("NONIUS", name)) {
                    return us.galbevio.gui.lib.CalibrationMode.NONIUS;
                }
                break;
            }
        }
        switch (name.length()) {
            case 9: {
                if (Strings.isEqual("NONLINEAR", name)) {
                    return us.galbevio.gui.lib.CalibrationMode.NONLINEAR;
                }
                break;
            }
        }
        switch (name.length()) {
            case 11: {
                if (Strings.isEqual("HALL_OFFSET", name)) {
                    return us.galbevio.gui.lib.CalibrationMode.HALL_OFFSET;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public final us.galbevio.gui.lib.EnumValue findValueByNumber(final int value) {
        return byCode(value);
    }
}
