/*
 * Resolves ColorMap2 constants from a wire number or from a name, and is the resolver passed to
 * enum-aware readers and writers.
 */
package us.galbevio.gui.lib;

enum ColorMapLookup implements EnumLookup {

    INSTANCE;

    /**
     * Indexed by wire number, so each slot must hold the constant whose getNumber equals its
     * index; the size of 4 sets the range findByNumber accepts.
     */
    private final static ColorMap2[] valuesByNumber = new ColorMap2[4];

    static {
        valuesByNumber[0] = ColorMap2.Unspecified;
        valuesByNumber[1] = ColorMap2.Parula;
        valuesByNumber[2] = ColorMap2.Viridis;
        valuesByNumber[3] = ColorMap2.Jet;
    }

    public static ColorMap2 findByNumber(int number) {
        if (number < 0 || number >= valuesByNumber.length)
            return null;
        return valuesByNumber[number];
    }

    @Override
    public EnumValue findValueByName(CharSequence name) {
        // Switching on length first leaves at most one string comparison, and any other length or
        // a same-length mismatch yields null; a null name throws when length is called.
        switch (name.length()) {
            case 3: // [Jet]
                if (Strings.contentEquals("Jet", name)) {
                    return ColorMap2.Jet;
                }
                break;
            case 6: // [Parula]
                if (Strings.contentEquals("Parula", name)) {
                    return ColorMap2.Parula;
                }
                break;
            case 7: // [Viridis]
                if (Strings.contentEquals("Viridis", name)) {
                    return ColorMap2.Viridis;
                }
                break;
            case 11: // [Unspecified]
                if (Strings.contentEquals("Unspecified", name)) {
                    return ColorMap2.Unspecified;
                }
                break;
        }
        return null;
    }

    @Override
    public EnumValue findValueByNumber(int number) {
        return findByNumber(number);
    }

}
