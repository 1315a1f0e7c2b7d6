/*
 * Resolves CommandType2 constants from wire numbers and names through one singleton. The static
 * block fills a dense four-slot array, byCode and findValueByNumber index it, and findValueByName
 * narrows by length before comparing text. Misses yield null.
 */
package us.galbevio.gui.lib;

enum CommandTypeLookup implements us.galbevio.gui.lib.EnumLookup {
    INSTANCE;

    private static final us.galbevio.gui.lib.CommandType2[] values;

    static {
        values = new us.galbevio.gui.lib.CommandType2[4];
        values[0] = us.galbevio.gui.lib.CommandType2.CONFIGURE;
        values[1] = us.galbevio.gui.lib.CommandType2.START_CAPTURE;
        values[2] = us.galbevio.gui.lib.CommandType2.READ_CAPTURE;
        values[3] = us.galbevio.gui.lib.CommandType2.READ_CONFIG;

    }

    public static us.galbevio.gui.lib.CommandType2 byCode(int code) {
        // Codes 0 to 3 index directly, so byCode(2) gives READ_CAPTURE; anything outside that
        // range returns null before the array is touched.
        return (code < 0 || code >= values.length) ? null : values[code];
    }

    @Override
    public final us.galbevio.gui.lib.EnumValue findValueByName(final CharSequence name) {
        // Each of the four names has a distinct length, so at most one comparison runs:
        // "READ_CONFIG" has 11 characters and only the second switch tests it. A null name throws
        // NullPointerException at name.length().
        switch (name.length()) {
            case 9: {
                if (Strings.isEqual("CONFIGURE", name)) {
                    return us.galbevio.gui.lib.CommandType2.CONFIGURE;
                }
                break;
            }
        }
        switch (name.length()) {
            case 11: {
                if (Strings.isEqual("READ_CONFIG", name)) {
                    return us.galbevio.gui.lib.CommandType2.READ_CONFIG;
                }
                break;
            }
        }
        switch (name.length()) {
            case 12: {
                if (Strings.isEqual("READ_CAPTURE", name)) {
                    return us.galbevio.gui.lib.CommandType2.READ_CAPTURE;
                }
                break;
            }
        }
        switch (name.length()) {
            case 13: {
                if (Strings.isEqual("START_CAPTURE", name)) {
                    return us.galbevio.gui.lib.CommandType2.START_CAPTURE;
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
