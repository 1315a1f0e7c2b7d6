/*
 * Resolves PipeLength constants by code from a three-slot table whose slot 0 stays null, and by
 * name through findValueByName, returning null when nothing matches.
 */
package us.galbevio.gui.lib;

enum PipeLengthLookup implements EnumLookup {

    INSTANCE;

    private static final PipeLength[] byCode = new PipeLength[3];
    static {
        byCode[0x1] = PipeLength.Short;
        byCode[0x2] = PipeLength.Long;
    }

    public static PipeLength lookupByCode(int code) {
        if (code < 0 || code >= byCode.length) return null;
        return byCode[code];
    }

    @Override
    public final EnumValue findValueByName(CharSequence name) {
        // The length is checked first, so the content comparison runs only for a candidate of
        // matching size.
        if (name.length() == 4 && Strings.contentEquals("Long", name)) return PipeLength.Long;

        if (name.length() == 5 && Strings.contentEquals("Short", name)) return PipeLength.Short;

        return null;
    }

    @Override
    public final EnumValue findValueByNumber(int code) {
        return lookupByCode(code);
    }

}
