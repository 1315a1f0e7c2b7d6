/*
 * Resolves TriggerSource constants from wire numbers and names through one singleton. The static
 * block fills a 14-slot array once; byIndex and findValueByNumber read it, while findValueByName
 * groups candidate names by length and compares text only within the matching group. Unmatched
 * numbers and names give null.
 */
package us.galbevio.gui.lib;

enum SourceLookup implements us.galbevio.gui.lib.EnumLookup {
    INSTANCE;

    // Indexed by wire number; numbers without a source stay null
    private static final us.galbevio.gui.lib.TriggerSource[] sources;


    static {
        // Size 14 is one past the highest wire number, 13, held by MD_ENC_B2.
        sources = new us.galbevio.gui.lib.TriggerSource[14];
        sources[0] = us.galbevio.gui.lib.TriggerSource.INNER;
        sources[1] = us.galbevio.gui.lib.TriggerSource.OUTER;
        sources[2] = us.galbevio.gui.lib.TriggerSource.DEFLECTION;
        sources[3] = us.galbevio.gui.lib.TriggerSource.HALLS;
        sources[10] = us.galbevio.gui.lib.TriggerSource.MD_ENC_A1;
        sources[11] = us.galbevio.gui.lib.TriggerSource.MD_ENC_A2;
        sources[12] = us.galbevio.gui.lib.TriggerSource.MD_ENC_B1;
        sources[13] = us.galbevio.gui.lib.TriggerSource.MD_ENC_B2;

    }

    public static us.galbevio.gui.lib.TriggerSource byIndex(int index) {
        // For example byIndex(12) gives MD_ENC_B1, byIndex(6) finds an empty slot and gives null,
        // and byIndex(14) fails the bounds test and gives null.
        return (index < 0 || index >= sources.length) ? null : sources[index];
    }

    @Override
    public final us.galbevio.gui.lib.EnumValue findValueByName(final CharSequence name) {
        // Names sharing a length are tried in turn: "HALLS" has 5 characters and is reached after
        // "INNER" and "OUTER" fail. A null name throws NullPointerException from name.length().
        switch (name.length()) {
            case 5: {
                if (Strings.isEqual("INNER", name)) {
                    return us.galbevio.gui.lib.TriggerSource.INNER;
                }
                if (Strings.isEqual("OUTER", name)) {
                    return us.galbevio.gui.lib.TriggerSource.OUTER;
                }
                if (Strings.isEqual("HALLS", name)) {
                    return us.galbevio.gui.lib.TriggerSource.HALLS;
                }
                break;
            }
        }
        switch (name.length()) {
            // All four encoder names have 9 characters, so a 9-character name may need up to four
            // comparisons.
            case 9: {
                if (Strings.isEqual("MD_ENC_A1", name)) {
                    return us.galbevio.gui.lib.TriggerSource.MD_ENC_A1;
                }
                if (Strings.isEqual("MD_ENC_A2", name)) {
                    return us.galbevio.gui.lib.TriggerSource.MD_ENC_A2;
                }
                if (Strings.isEqual("MD_ENC_B1", name)) {
                    return us.galbevio.gui.lib.TriggerSource.MD_ENC_B1;
                }
                if (Strings.isEqual("MD_ENC_B2", name)) {
                    return us.galbevio.gui.lib.TriggerSource.MD_ENC_B2;
                }
                break;
            }
        }
        switch (name.length()) {
            case 10: {
                if (Strings.isEqual("DEFLECTION", name)) {
                    return us.galbevio.gui.lib.TriggerSource.DEFLECTION;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public final us.galbevio.gui.lib.EnumValue findValueByNumber(final int value) {
        return byIndex(value);
    }
}
