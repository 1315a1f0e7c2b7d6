package us.galbevio.gui.lib;

/**
 * Number-to-constant lookup for ControlStrategy, kept as a singleton enum.
 */
enum ControlStrategyValues
        implements EnumLookup {
    INSTANCE;

    /**
     * Returns the enum constant of this type with the specified number.
     *
     * @return the enum constant of this type with the specified number, or null for unknown values
     */
    public static ControlStrategy lookup(int number) {
        // The numbers are dense from 0, so the number is used directly as the array index. Adding
        // a constant needs this bound, the array size and the static block updated together.
        if (number >= 0 && number <= 4) {
            return values[number];
        } else {
            return null;
        }
    }

    @Override
    public final EnumValue findValueByNumber(int number) {
        return lookup(number);
    }

    @Override
    public final EnumValue findValueByName(CharSequence name) {
        for (ControlStrategy value : ControlStrategy.values()) {
            if (value.getName().contentEquals(name)) {
                return value;
            }
        }
        return null;
    }

    /**
     * The array size must equal the highest number plus one.
     */
    private static final ControlStrategy[] values = new ControlStrategy[5];

    static {
        values[0] = ControlStrategy.OFF;
        values[1] = ControlStrategy.DIRECT_PWM;
        values[2] = ControlStrategy.STRATEGY_2;
        values[3] = ControlStrategy.STRATEGY_3;
        values[4] = ControlStrategy.STRATEGY_4;
    }

}
