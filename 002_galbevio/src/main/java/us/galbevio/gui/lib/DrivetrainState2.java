/*
 * Lists five drivetrain states, each tied to a name and a number from 0 to 4. Number lookup goes
 * through DrivetrainStateConverter, whose shared INSTANCE also serves name lookup when
 * SystemStatus2 reads and writes named fields.
 */
package us.galbevio.gui.lib;

public enum DrivetrainState2 implements EnumValue {
    DRIVETRAIN_STATE_NORMAL("DRIVETRAIN_STATE_NORMAL", 0),
    DRIVETRAIN_STATE_UNCALIBRATED_CURRENT("DRIVETRAIN_STATE_UNCALIBRATED_CURRENT", 1),
    DRIVETRAIN_STATE_UNCALIBRATED_POSITION("DRIVETRAIN_STATE_UNCALIBRATED_POSITION", 2),
    DRIVETRAIN_STATE_UNCALIBRATED_EFFORT("DRIVETRAIN_STATE_UNCALIBRATED_EFFORT", 3),
    DRIVETRAIN_STATE_SAFETY_FAULT("DRIVETRAIN_STATE_SAFETY_FAULT", 4);

    DrivetrainState2(final String name, final int number) {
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


    public static DrivetrainStateConverter converter() {
        return DrivetrainStateConverter.INSTANCE;
    }

    /**
     * Gives null for negative numbers and for 5 or more, so callers must check the result before
     * using it.
     */
    public static DrivetrainState2 forNumber(int value) {
        return converter().forNumber(value);
    }

    private final String name;
    private final int number;

}
