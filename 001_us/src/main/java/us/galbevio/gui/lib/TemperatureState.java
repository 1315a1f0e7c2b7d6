/*
 * Temperature states reported in status, each with a numeric code.
 */
package us.galbevio.gui.lib;

public enum TemperatureState {
    Unknown,
    Normal,
    Critical,
    ExceedMaxMotor,
    ExceedMaxBoard;

    /**
     * Codes: Normal 0, Critical 1, ExceedMaxMotor 2, ExceedMaxBoard 3. Unknown has no case and
     * gives NaN.
     */
    public final double doubleValue() {
        switch (this) {
            case Normal:
                return 0;
            case Critical:
                return 1;
            case ExceedMaxMotor:
                return 2;
            case ExceedMaxBoard:
                return 3;
        }
        return Double.NaN;
    }

}
