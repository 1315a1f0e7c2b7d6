/*
 * Lists the three mode values with wire numbers 0 to 2. Numbers map back to constants through
 * BootModeConverter's table, which gives null, or the caller's default in fromNumberOrDefault, for
 * any number outside that range.
 */
package us.galbevio.gui.lib;

public enum BootMode implements EnumValue {
    /**
     * <code>APPLICATION = 0;</code>
     */
    APPLICATION("APPLICATION", 0),

    /**
     * <code>BOOTLOADER = 1;</code>
     */
    BOOTLOADER("BOOTLOADER", 1),

    /**
     * <code>OTHER = 2;</code>
     */
    OTHER("OTHER", 2);

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    public static BootModeConverter converter() {
        return BootModeConverter.INSTANCE;
    }

    public static BootMode fromNumber(final int number) {
        return BootModeConverter.fromNumber(number);
    }

    public static BootMode fromNumberOrDefault(final int number, final BootMode defaultValue) {
        final BootMode value = fromNumber(number);
        return value == null ? defaultValue : value;
    }

    BootMode(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    /**
     * Package-private so BootInfo can read it directly when setting and resetting its mode int.
     */
    final int number;
}
