package us.galbevio.gui.lib;

/**
 * Numeric value is signed distance from the limit band, from -2 below to 2 above.
 */
public enum SafetyLimitState {
    Unknown,
    Below,
    AtLower,
    Inside,
    AtUpper,
    Above,
    Uninitialized;

    public final double doubleValue() {
        switch (this) {
            case Above:
                return 2;
            case AtUpper:
                return 1;
            case Inside:
                return 0;
            case AtLower:
                return -1;
            case Below:
                return -2;
            // Uninitialized sits at 10, well outside the -2..2 range of real positions.
            case Uninitialized:
                return 10;
        }
        return Double.NaN;
    }
}
