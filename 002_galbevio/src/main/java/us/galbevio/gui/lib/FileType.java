/*
 * Enumerates file kinds, each with a display name and a fixed number; the number is what FileEntry
 * stores and writes. Number lookups and the converter for keyed reads and writes both go through
 * FileTypeRegistry.
 */
package us.galbevio.gui.lib;

public enum FileType
        implements EnumValue {

    Unspecified("Unspecified", 0),
    Image("Image", 1),
    Audio("Audio", 2),
    ;

    private final String name;
    private final int number;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }

    FileType(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    public static FileTypeRegistry converter() {
        return FileTypeRegistry.INSTANCE;
    }

    /**
     * FileEntry's binary parser treats a null result from this lookup as an unknown type.
     */
    public static FileType forNumber(final int number) {
        return FileTypeRegistry.getTypeAt(number);
    }

}
