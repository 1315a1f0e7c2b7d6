/*
 * Singleton lookup from BootMode numbers and names to constants, reached through
 * BootMode.converter() by the JSON reader and writer and through fromNumber by the binary parser.
 */
package us.galbevio.gui.lib;

enum BootModeConverter implements EnumLookup {
    INSTANCE;

    private static final BootMode[] values;

    static {
        // Each index must equal the constant's number so fromNumber can index directly: 1 gives
        // BOOTLOADER, while 3 or -1 gives null.
        values = new BootMode[3];
        values[0] = BootMode.APPLICATION;
        values[1] = BootMode.BOOTLOADER;
        values[2] = BootMode.OTHER;
    }

    public static BootMode fromNumber(final int number) {
        if (number >= 0 && number < values.length)
            return values[number];
        return null;
    }

    @Override
    public final EnumValue findValueByName(final CharSequence name) {
        // Length is compared first, so most names are rejected before any content check; a null
        // name throws NullPointerException.
        if (name.length() == 5 && Strings.contentEquals("OTHER", name))
            return BootMode.OTHER;
        if (name.length() == 10 && Strings.contentEquals("BOOTLOADER", name))
            return BootMode.BOOTLOADER;
        if (name.length() == 11 && Strings.contentEquals("APPLICATION", name))
            return BootMode.APPLICATION;
        return null;
    }

    @Override
    public final EnumValue findValueByNumber(final int number) {
        return fromNumber(number);
    }
}
