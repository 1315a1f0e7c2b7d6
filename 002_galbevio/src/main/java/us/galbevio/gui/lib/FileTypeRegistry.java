/*
 * Resolves FileType constants by number or by name through the shared EnumLookup interface;
 * unknown names and out-of-range numbers give null.
 */
package us.galbevio.gui.lib;

enum FileTypeRegistry implements EnumLookup {

    INSTANCE;

    /**
     * Bounds-checked index into byNumber, so for example 3 or -1 returns null.
     */
    public static FileType getTypeAt(int i) {
        if (i < 0 || i >= byNumber.length) return null;
        return byNumber[i];
    }

    @Override
    public EnumValue findValueByName(CharSequence name) {
        // Switching on length first keeps each lookup to at most two string compares, for example
        // a five-character name is tested only against Image and Audio.
        switch (name.length()) {
        case 5:
            if (Strings.isEqual("Image", name)) return FileType.Image;
            if (Strings.isEqual("Audio", name)) return FileType.Audio;
            break;
        case 11:
            if (Strings.isEqual("Unspecified", name)) return FileType.Unspecified;
            break;
        }

        return null;
    }

    @Override
    public EnumValue findValueByNumber(int number) {
        return getTypeAt(number);
    }

    /**
     * Declared before the static block, which runs in textual order, so the array exists when the
     * block fills it.
     */
    private static final FileType[] byNumber = new FileType[3];

    static {
        byNumber[0] = FileType.Unspecified;
        byNumber[1] = FileType.Image;
        byNumber[2] = FileType.Audio;
    }

}
