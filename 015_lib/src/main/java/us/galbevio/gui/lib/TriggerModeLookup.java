/*
 * Resolves TriggerMode2 constants from wire numbers and names through one singleton. The static
 * block fills a dense five-slot array, byCode and findValueByNumber index it, and findValueByName
 * selects by length before comparing text. Anything unmatched yields null.
 */
package us.galbevio.gui.lib;

enum TriggerModeLookup implements us.galbevio.gui.lib.EnumLookup {
    INSTANCE;

    private static final us.galbevio.gui.lib.TriggerMode2[] values;

    static {
        values = new us.galbevio.gui.lib.TriggerMode2[5];
        values[0] = us.galbevio.gui.lib.TriggerMode2.DISABLED;
        values[1] = us.galbevio.gui.lib.TriggerMode2.IMMEDIATE;
        values[2] = us.galbevio.gui.lib.TriggerMode2.RISING_EDGE;
        values[3] = us.galbevio.gui.lib.TriggerMode2.FALLING_EDGE;
        values[4] = us.galbevio.gui.lib.TriggerMode2.CONTINUOUS;

    }

    public static us.galbevio.gui.lib.TriggerMode2 byCode(int code) {
        // Codes index directly, so byCode(3) gives FALLING_EDGE; negative codes and codes of 5 or
        // more return null without touching the array.
        return (code < 0 || code >= values.length) ? null : values[code];
    }

    @Override
    public final us.galbevio.gui.lib.EnumValue findValueByName(final CharSequence name) {
        // The five names have distinct lengths, 8 through 12, so at most one comparison runs:
        // "CONTINUOUS" has 10 characters and only the third switch tests it. A 7-character name
        // matches nothing and reaches the final null; a null name throws NullPointerException.
        switch (name.length()) {
            case 8: {
                if (Strings.isEqual("DISABLED", name)) {
                    return us.galbevio.gui.lib.TriggerMode2.DISABLED;
                }
                break;
            }
        }
        switch (name.length()) {
            case 9: {
                if (Strings.isEqual("IMMEDIATE", name)) {
                    return us.galbevio.gui.lib.TriggerMode2.IMMEDIATE;
                }
                break;
            }
        }
        switch (name.length()) {
            case 10: {
                if (Strings.isEqual("CONTINUOUS", name)) {
                    return us.galbevio.gui.lib.TriggerMode2.CONTINUOUS;
                }
                break;
            }
        }
        switch (name.length()) {
            case 11: {
                if (Strings.isEqual("RISING_EDGE", name)) {
                    return us.galbevio.gui.lib.TriggerMode2.RISING_EDGE;
                }
                break;
            }
        }
        switch (name.length()) {
            case 12: {
                if (Strings.isEqual("FALLING_EDGE", name)) {
                    return us.galbevio.gui.lib.TriggerMode2.FALLING_EDGE;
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
