/*
 * Enumerates five control modes, each paired with a label and a fixed number from 0 to 4. Number
 * and name lookups go through the singleton ControlModeLookup, so this enum and that table's array
 * and name switch must list the same constants.
 */
package us.galbevio.gui.lib;

public enum ControlMode2 implements EnumValue {

    DISABLED("DISABLED", 0),

    BLOCK_COMMUTATION("BLOCK_COMMUTATION", 1),

    FOC("FOC", 2),

    SINUSOIDAL_CONTROL("SINUSOIDAL_CONTROL", 3),

    ELECTRONIC_BRAKE("ELECTRONIC_BRAKE", 4);

    private final String label;
    final int number;

    ControlMode2(final String label, final int number) {
        this.label = label;
        this.number = number;
    }

    @Override
    public final String getName() {
        return label;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    public static EnumLookup descriptor() {
        return ControlModeLookup.INSTANCE;
    }

    public static ControlMode2 forNumber(final int number) {
        return ControlModeLookup.INSTANCE.forNumber(number);
    }

    /**
     * Any number outside 0 to 4 falls back to defaultValue, e.g. forNumberOrDefault(7, DISABLED)
     * yields DISABLED.
     */
    public static ControlMode2 forNumberOrDefault(final int number, final ControlMode2 defaultValue) {
        final ControlMode2 rawValue = forNumber(number);
        return rawValue == null ? defaultValue : rawValue;
    }

}
