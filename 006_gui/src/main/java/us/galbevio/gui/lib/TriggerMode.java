/*
 * Lists the five trigger modes, each with a name and a number, and sends reverse lookups to
 * TriggerModeMap through forNumber and valueMap.
 */
package us.galbevio.gui.lib;

/**
 * Enum {@code TriggerMode} with its numbers.
 */
public enum TriggerMode implements EnumValue<TriggerMode> {
    /**
     * <code>DISABLED = 0;</code>
     */
    DISABLED("DISABLED", 0),

    /**
     * <code>IMMEDIATE = 1;</code>
     */
    IMMEDIATE("IMMEDIATE", 1),

    /**
     * <code>RISING_EDGE = 2;</code>
     */
    RISING_EDGE("RISING_EDGE", 2),

    /**
     * <code>FALLING_EDGE = 3;</code>
     */
    FALLING_EDGE("FALLING_EDGE", 3),

    /**
     * <code>CONTINUOUS = 4;</code>
     */
    CONTINUOUS("CONTINUOUS", 4),;

    private final String name;

    /**
     * This field is package-private, unlike name, so code in this package can read it without
     * calling getNumber.
     */
    final int number;

    TriggerMode(String name, int number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getNumber() {
        return number;
    }

    public static EnumMap<TriggerMode> valueMap() {
        return TriggerModeMap.INSTANCE;
    }

    /**
     * Valid ids are 0..4: forNumber(3) gives FALLING_EDGE and forNumber(5) gives null.
     */
    public static TriggerMode forNumber(int id) {
        return TriggerModeMap.lookupNumber(id);
    }

}
