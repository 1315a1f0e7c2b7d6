/*
 * Maps compression numbers and names back to CompressionType constants for the JSON reader and
 * writer and for wire-number checks.
 */
package us.galbevio.gui.lib;

enum CompressionTypeRegistry implements EnumLookup {

    INSTANCE;

    public static CompressionType getTypeAt(int i) {
        if (i < 0 || i >= byNumber.length) return null;
        return byNumber[i];
    }

    @Override
    public EnumValue findValueByName(CharSequence name) {
        // The length check comes before the string compare, and any other name returns null.
        if (name.length() == 14) {
            if (Strings.isEqual("NO_COMPRESSION", name)) return CompressionType.NO_COMPRESSION;
        }

        return null;
    }

    @Override
    public EnumValue findValueByNumber(int number) {
        return getTypeAt(number);
    }

    private static final CompressionType[] byNumber = new CompressionType[1];

    static {
        byNumber[0] = CompressionType.NO_COMPRESSION;
    }

}
