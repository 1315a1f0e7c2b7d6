/*
 * Maps PipeDiameter codes and names back to constants through a single enum instance. The static
 * table answers code queries and parse answers name queries, and both return null when nothing
 * matches.
 */
package us.galbevio.gui.lib;

enum PipeDiameterLookup implements EnumLookup {

    INSTANCE;

    /**
     * Indexed directly by code, so it needs 17 slots for codes 1 to 16; slot 0 stays null, so code
     * 0 finds nothing.
     */
    private static final PipeDiameter[] byCode = new PipeDiameter[17];
    static {
        byCode[0x1] = PipeDiameter.Inch2;
        byCode[0x2] = PipeDiameter.Inch2_5;
        byCode[0x3] = PipeDiameter.Inch3;
        byCode[0x4] = PipeDiameter.Inch3_5;
        byCode[0x5] = PipeDiameter.Inch4;
        byCode[0x6] = PipeDiameter.Inch5;
        byCode[0x7] = PipeDiameter.Inch6;
        byCode[0x8] = PipeDiameter.Inch8;
        byCode[0x9] = PipeDiameter.Inch10;
        byCode[0xa] = PipeDiameter.Inch12;
        byCode[0xb] = PipeDiameter.Inch14;
        byCode[0xc] = PipeDiameter.Inch16;
        byCode[0xd] = PipeDiameter.Inch18;
        byCode[0xe] = PipeDiameter.Inch20;
        byCode[0xf] = PipeDiameter.Inch22;
        byCode[0x10] = PipeDiameter.Inch24;
    }

    public static PipeDiameter lookupByCode(int code) {
        // The bounds check stops negative or oversized codes from throwing; code 17 equals the
        // array length and yields null, while code 5 yields Inch4.
        if (code < 0 || code >= byCode.length) return null;
        return byCode[code];
    }

    @Override
    public final EnumValue parse(CharSequence name) {
        // Name length picks a small group of candidates before the exact comparisons, so a
        // 6-character name such as Inch12 is tested only against the two-digit sizes; any other
        // length, or a name that matches none of them, returns null.
        if (name.length() == 5) {
            if (TextUtil.isEqual("Inch2", name)) return PipeDiameter.Inch2;
            if (TextUtil.isEqual("Inch3", name)) return PipeDiameter.Inch3;
            if (TextUtil.isEqual("Inch4", name)) return PipeDiameter.Inch4;
            if (TextUtil.isEqual("Inch5", name)) return PipeDiameter.Inch5;
            if (TextUtil.isEqual("Inch6", name)) return PipeDiameter.Inch6;
            if (TextUtil.isEqual("Inch8", name)) return PipeDiameter.Inch8;
        }

        if (name.length() == 6) {
            if (TextUtil.isEqual("Inch10", name)) return PipeDiameter.Inch10;
            if (TextUtil.isEqual("Inch12", name)) return PipeDiameter.Inch12;
            if (TextUtil.isEqual("Inch14", name)) return PipeDiameter.Inch14;
            if (TextUtil.isEqual("Inch16", name)) return PipeDiameter.Inch16;
            if (TextUtil.isEqual("Inch18", name)) return PipeDiameter.Inch18;
            if (TextUtil.isEqual("Inch20", name)) return PipeDiameter.Inch20;
            if (TextUtil.isEqual("Inch22", name)) return PipeDiameter.Inch22;
            if (TextUtil.isEqual("Inch24", name)) return PipeDiameter.Inch24;
        }

        if (name.length() == 7) {
            if (TextUtil.isEqual("Inch2_5", name)) return PipeDiameter.Inch2_5;
            if (TextUtil.isEqual("Inch3_5", name)) return PipeDiameter.Inch3_5;
        }

        return null;
    }

    @Override
    public final EnumValue fromCode(int code) {
        return lookupByCode(code);
    }

}
