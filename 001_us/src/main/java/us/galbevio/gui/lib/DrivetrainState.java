/*
 * Drivetrain states reported in module status, each with a numeric code.
 */
package us.galbevio.gui.lib;

public enum DrivetrainState {

    Unknown,
    Normal,
    UncalibratedCurrent,
    UncalibratedPosition,
    UncalibratedEffort,
    SafetyFault;

    /**
     * Codes run from 0 for Normal to 4 for SafetyFault. Unknown has no case and yields NaN.
     */
    public final double doubleValue() {
        switch (this) {
            case Normal:
                return 0;
            case UncalibratedCurrent:
                return 1;
            case UncalibratedPosition:
                return 2;
            case UncalibratedEffort:
                return 3;
            case SafetyFault:
                return 4;
        }
        return Double.NaN;
    }

}
