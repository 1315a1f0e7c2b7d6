package us.galbevio.gui.lib;

/**
 * Singleton lookup from wire number to DriveState.
 */
enum DriveStateValues
        implements EnumLookup {
    INSTANCE;

    /**
     * Returns the enum constant of this type with the specified number.
     *
     * @return the enum constant of this type with the specified number, or null for unknown values
     */
    public static DriveState lookup(int number) {
        // Numbers run densely from 0 to 2, so the number doubles as the array index. The bound,
        // array size and static block must change together.
        if (number >= 0 && number <= 2) {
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
        for (DriveState value : DriveState.values()) {
            if (value.getName().contentEquals(name)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Size is the highest number plus one.
     */
    private static final DriveState[] values = new DriveState[3];

    static {
        values[0] = DriveState.DISABLED;
        values[1] = DriveState.MOTOR_OFF;
        values[2] = DriveState.MOTOR_HOLD;
    }

}
