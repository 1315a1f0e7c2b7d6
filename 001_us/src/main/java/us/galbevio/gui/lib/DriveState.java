package us.galbevio.gui.lib;

/**
 * Wire enum of drive states. Numbers must stay in step with DriveStateValues.
 */
public enum  DriveState
        implements EnumValue {
    /** <code>DISABLED = 0;</code> */
    DISABLED("DISABLED", 0),
    /** <code>MOTOR_OFF = 1;</code> */
    MOTOR_OFF("MOTOR_OFF", 1),
    /** <code>MOTOR_HOLD = 2;</code> */
    MOTOR_HOLD("MOTOR_HOLD", 2),
    ;


    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }


    /**
     * Returns the lookup that maps numbers to enum values.
     *
     * @return value lookup
     */
    public static DriveStateValues getValueMap() {
        return DriveStateValues.INSTANCE;
    }

    /**
     * Returns the enum value for a number.
     *
     * @param number number
     * @return the enum value, or null if none matches
     */
    public static DriveState forNumber(int number) {
        // Returns null for numbers outside 0..2.
        return DriveStateValues.lookup(number);
    }

    /**
     * Returns the enum value for a number, or the given default if none matches.
     *
     * @param number number
     * @param defaultValue value returned when no enum value matches
     * @return the enum value or the default
     */
    public static DriveState forNumberOrDefault(int number, DriveState defaultValue) {
        // Gives a non-null result when defaultValue is non-null.
        DriveState value = forNumber(number);
        return (value == null) ? defaultValue : value;
    }

    private DriveState(final String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    /**
     * Package-visible wire number.
     */
    final int number;

}
