/*
 * Lists the pulser kinds with their names and wire numbers 0 to 2; fromNumber and getConverter
 * both delegate to PulserTypeConverter.
 */
package us.galbevio.gui.lib;

public enum PulserType implements EnumValue {
    None("None", 0),
    OpBox("OpBox", 1),
    Mock("Mock", 2);

    private PulserType(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;

    @Override
    public final String getName() {
        return name;
    }

    /**
     * Package-private so PulserSettings.setType reads it directly.
     */
    final int number;

    @Override
    public final int getNumber() {
        return number;
    }

    public static PulserTypeConverter getConverter() {
        return PulserTypeConverter.INSTANCE;
    }

    public static PulserType fromNumber(final int value) {
        return PulserTypeConverter.forNumber(value);
    }
}
