/*
 * Maps numbers and names back to MotorMode constants, using a three-entry array indexed by number
 * and exact name matching. Because it is a single-constant enum, it can be handed out as the
 * shared lookup object.
 */
package us.galbevio.gui.lib;

enum MotorModeLookup implements EnumLookup {
    INSTANCE;

    private static final MotorMode[] values;
    static {
        values = new MotorMode[3];
        values[0] = MotorMode.DISABLED;
        values[1] = MotorMode.MOTOR_OFF;
        values[2] = MotorMode.MOTOR_HOLD;
    }

    public static MotorMode forNumber(int number) {
        // The range check guards the array index, so an out-of-range number gives null instead of
        // an exception.
        if ((number < 0) || (number >= values.length)) {
            return null;
        }
        return values[number];
    }

    @Override
    public final MotorMode findValueByName(CharSequence name) {
        // The length test rejects names of other lengths before the character comparison. Only
        // these exact spellings match, and any other name returns null.
        if ((name.length() == 8) && Strings.isEqual("DISABLED", name)) {
            return MotorMode.DISABLED;
        }
        if ((name.length() == 9) && Strings.isEqual("MOTOR_OFF", name)) {
            return MotorMode.MOTOR_OFF;
        }
        if ((name.length() == 10) && Strings.isEqual("MOTOR_HOLD", name)) {
            return MotorMode.MOTOR_HOLD;
        }
        return null;
    }

    @Override
    public final MotorMode findValueByNumber(int number) {
        return forNumber(number);
    }

}
