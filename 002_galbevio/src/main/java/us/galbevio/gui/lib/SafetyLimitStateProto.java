/*
 * Six safety limit states numbered 0 to 5, shared by the four limit fields of SystemStatus2.
 * Unlike the sibling enums, forNumber calls SafetyLimitStateMap.fromIndex directly rather than
 * going through the converter instance.
 */
package us.galbevio.gui.lib;

public enum SafetyLimitStateProto implements EnumValue {
    SAFETY_LIMIT_STATE_BELOW("SAFETY_LIMIT_STATE_BELOW", 0),
    SAFETY_LIMIT_STATE_AT_LOWER("SAFETY_LIMIT_STATE_AT_LOWER", 1),
    SAFETY_LIMIT_STATE_INSIDE("SAFETY_LIMIT_STATE_INSIDE", 2),
    SAFETY_LIMIT_STATE_AT_UPPER("SAFETY_LIMIT_STATE_AT_UPPER", 3),
    SAFETY_LIMIT_STATE_ABOVE("SAFETY_LIMIT_STATE_ABOVE", 4),
    SAFETY_LIMIT_STATE_UNINITIALIZED("SAFETY_LIMIT_STATE_UNINITIALIZED", 5);

    SafetyLimitStateProto(final String name, final int number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }


    /**
     * Returns the lookup object that SystemStatus2 passes when reading or writing any of its limit
     * fields by name.
     */
    public static SafetyLimitStateMap converter() {
        return SafetyLimitStateMap.INSTANCE;
    }

    public static SafetyLimitStateProto forNumber(int value) {
        return SafetyLimitStateMap.fromIndex(value);
    }

    private final String name;
    private final int number;

}
