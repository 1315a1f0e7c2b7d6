package us.galbevio.gui.lib;

/**
 * Wire enum. Each constant carries the number used on the wire, and the numbers must stay in step
 * with ControlStrategyValues.
 */
public enum  ControlStrategy
        implements EnumValue {
    /** <code>OFF = 0;</code> */
    OFF("OFF", 0),
    /** <code>DIRECT_PWM = 1;</code> */
    DIRECT_PWM("DIRECT_PWM", 1),
    /** <code>STRATEGY_2 = 2;</code> */
    STRATEGY_2("STRATEGY_2", 2),
    /** <code>STRATEGY_3 = 3;</code> */
    STRATEGY_3("STRATEGY_3", 3),
    /** <code>STRATEGY_4 = 4;</code> */
    STRATEGY_4("STRATEGY_4", 4),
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
    public static ControlStrategyValues getValueMap() {
        return ControlStrategyValues.INSTANCE;
    }

    /**
     * Returns the enum value for a number.
     *
     * @param number number
     * @return the enum value, or null if none matches
     */
    public static ControlStrategy forNumber(int number) {
        // Returns null for numbers outside 0..4.
        return ControlStrategyValues.lookup(number);
    }

    /**
     * Returns the enum value for a number, or the given default if none matches.
     *
     * @param number number
     * @param defaultValue value returned when no enum value matches
     * @return the enum value or the default
     */
    public static ControlStrategy forNumberOrDefault(int number, ControlStrategy defaultValue) {
        // Use this form when a missing value must not be null.
        ControlStrategy value = forNumber(number);
        return (value == null) ? defaultValue : value;
    }

    private ControlStrategy(final String name, int number) {
        this.name = name;
        this.number = number;
    }

    private final String name;
    /**
     * Package-visible so other classes in this package can read the wire number directly.
     */
    final int number;

}
