/*
 * Maps ViewMode entries to and from their names or numbers for callers that work through
 * EnumLookup, such as the readers and writers in ViewSettings. Names are matched by content and
 * numbers through a table indexed by number. Both lookups return null when nothing matches.
 */
package us.galbevio.gui.lib;

enum ViewModeResolver implements us.galbevio.gui.lib.EnumLookup {
    /**
     * INSTANCE is the only value, and ViewMode.getParser returns it.
     */
    INSTANCE;

    @Override
    public final EnumValue findValueByName(CharSequence name) {
        switch (name.length()) {
            case 3: {
                if (Strings.contentEquals("Min", name))
                    return ViewMode.Min;
                if (Strings.contentEquals("Max", name))
                    return ViewMode.Max;
                break;
            }
            case 6: {
                if (Strings.contentEquals("Median", name))
                    return ViewMode.Median;
                break;
            }
            case 8: {
                if (Strings.contentEquals("Coverage", name))
                    return ViewMode.Coverage;
                if (Strings.contentEquals("Variance", name))
                    return ViewMode.Variance;
                break;
            }
            case 11: {
                if (Strings.contentEquals("Unspecified", name))
                    return ViewMode.Unspecified;
                break;
            }
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(int number) {
        return forNumber(number);
    }

    /**
     * Rejects negative values and values at or past the table length before indexing, so 6 or -1
     * returns null instead of throwing.
     */
    public static ViewMode forNumber(int value) {
        if (value < 0 || value >= valuesByNumber.length)
            return null;
        return valuesByNumber[value];
    }

    /**
     * Index i holds the entry whose number is i. When ViewMode gains an entry, the size 6 must
     * grow and the new slot must be filled.
     */
    private static final ViewMode[] valuesByNumber = new ViewMode[6];

    static {
        valuesByNumber[0] = ViewMode.Unspecified;
        valuesByNumber[1] = ViewMode.Coverage;
        valuesByNumber[2] = ViewMode.Min;
        valuesByNumber[3] = ViewMode.Median;
        valuesByNumber[4] = ViewMode.Max;
        valuesByNumber[5] = ViewMode.Variance;
    }
}
