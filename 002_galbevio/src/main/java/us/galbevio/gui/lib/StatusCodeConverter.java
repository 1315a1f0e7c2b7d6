/*
 * Singleton lookup that maps a SearchStatus name or number back to its constant, returning null
 * when nothing matches.
 */
package us.galbevio.gui.lib;

enum StatusCodeConverter implements EnumLookup {

    INSTANCE;

    @Override
    public final EnumValue findValueByName(CharSequence cs) {

        // Switching on length first means each name is compared only with candidates of equal
        // length; for example, a 13-character input is checked only against RobotNotFound.
        switch (cs.length()) {
            case 7:
                if (Strings.contentEquals("Unknown", cs))
                    return SearchStatus.Unknown;
                if (Strings.contentEquals("Success", cs))
                    return SearchStatus.Success;
                break;
            case 10:
                if (Strings.contentEquals("OtherError", cs))
                    return SearchStatus.OtherError;
                break;
            case 13:
                if (Strings.contentEquals("RobotNotFound", cs))
                    return SearchStatus.RobotNotFound;
                break;
            case 16:
                if (Strings.contentEquals("HrdfNotParseable", cs))
                    return SearchStatus.HrdfNotParseable;
                break;
            case 17:
                if (Strings.contentEquals("HrdfNotCompatible", cs))
                    return SearchStatus.HrdfNotCompatible;
                break;
        }
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(int value) {
        return forNumber(value);
    }

    /**
     * The number is the array index; 3 gives RobotNotFound, while -1 or 6 fail the bounds check
     * and give null.
     */
    public static SearchStatus forNumber(int value) {
        return 0 <= value && value < codes.length ? codes[value] : null;
    }

    /**
     * Indexed by status number and filled once by the static block below.
     */
    private static final SearchStatus[] codes = new SearchStatus[6];

    static {
        codes[0] = SearchStatus.Unknown;
        codes[1] = SearchStatus.Success;
        codes[2] = SearchStatus.OtherError;
        codes[3] = SearchStatus.RobotNotFound;
        codes[4] = SearchStatus.HrdfNotParseable;
        codes[5] = SearchStatus.HrdfNotCompatible;
    }
}
