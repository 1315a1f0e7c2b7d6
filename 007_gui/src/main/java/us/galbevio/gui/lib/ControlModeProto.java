/*
 * Lists the control modes with their wire names and numbers and sends lookups to
 * ControlModeConverter. The UNKNOWN constant with -1 is outside the converter's table and not
 * among its names, so neither lookup ever yields it.
 */
package us.galbevio.gui.lib;

public enum ControlModeProto implements EnumValue {
    DISABLED("DISABLED", 0), BLOCK_COMMUTATION("BLOCK_COMMUTATION", 1), FOC_TORQUE_CONTROL("FOC_TORQUE_CONTROL", 2),
    // Not reported by the module (the motor driver screens); never on the wire.
    Unknown("UNKNOWN", -1);

    ControlModeProto(final String name, final int value) {
        this.name = name;
        this.number = value;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    /**
     * Returns the single converter instance that the JSON reader and struct writer use for mode.
     */
    public static ControlModeConverter getConverter() {
        return ControlModeConverter.INSTANCE;
    }

    public static ControlModeProto forNumber(final int value) {
        // Uses the converter's table: 0 to 2 map to constants, and any other value gives null.
        return ControlModeConverter.forNumber(value);
    }

    private final int number;
    private final String name;

}
