package us.galbevio.gui.lib;

/**
 * Each constant's number is its wire value; forNumber and the lookup table index on it.
 */
public enum ControlMode implements ProtoEnum<ControlMode> {

    DISABLED("DISABLED", 0),

    BLOCK_COMMUTATION("BLOCK_COMMUTATION", 1),

    FOC("FOC", 2),

    SINUSOIDAL_CONTROL("SINUSOIDAL_CONTROL", 3),

    ELECTRONIC_BRAKE("ELECTRONIC_BRAKE", 4);

    private final String label;
    final int number;

    ControlMode(final String label, final int number) {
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

    public static EnumDescriptor<ControlMode> descriptor() {
        return ControlModeLookup.INSTANCE;
    }

    public static ControlMode forNumber(final int number) {
        return ControlModeLookup.INSTANCE.forNumber(number);
    }

    /**
     * Gives defaultValue for numbers with no constant, for example values added by a newer peer.
     */
    public static ControlMode forNumberOrDefault(final int number, final ControlMode defaultValue) {
        final ControlMode rawValue = forNumber(number);
        return rawValue == null ? defaultValue : rawValue;
    }

}
