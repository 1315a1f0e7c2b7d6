/*
 * Three motor modes, each carrying its text name and a number from 0 to 2 that matches its
 * declaration index. Number lookup goes through the table in MotorModeLookup, and
 * forNumberOrDefault substitutes the caller's value when no mode matches.
 */
package us.galbevio.gui.lib;

@SuppressWarnings({"WeakerAccess"})
public enum MotorMode implements EnumValue {
    DISABLED("DISABLED", 0),
    MOTOR_OFF("MOTOR_OFF", 1),
    MOTOR_HOLD("MOTOR_HOLD", 2),
    ;

    private final String name;
    final int number;

    MotorMode(String name, int number) {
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

    public static MotorModeLookup getLookup() {
        return MotorModeLookup.INSTANCE;
    }

    public static MotorMode forNumber(int number) {
        return getLookup().forNumber(number);
    }

    @SuppressWarnings({"NullableProblems"})
    public static MotorMode forNumberOrDefault(int number, MotorMode defaultValue) {
        MotorMode value;
        // forNumber yields null for any number outside 0..2, such as 3 or -1, so the default is
        // returned in those cases.
        if ((value = forNumber(number)) == null) {
            return defaultValue;
        }
        return value;
    }

}
