/*
 * Enumerates calibration modes, each carrying its name and wire number; lookup and fromCode hand
 * name and number resolution to CalibrationModeLookup.
 */
package us.galbevio.gui.lib;

public enum CalibrationMode implements EnumValue {
    NONE("NONE", 0),

    NONIUS("NONIUS", 1),

    NONLINEAR("NONLINEAR", 2),

    HALL_OFFSET("HALL_OFFSET", 3),

    SPWL("SPWL", 10);

    private final String label;
    final int code;

    CalibrationMode(final String label, final int code) {
        this.label = label;
        this.code = code;
    }

    @Override public final String getName() {
        return label;
    }

    @Override public final int getNumber() {
        return this.code;
    }

    public static EnumLookup lookup() {
        return CalibrationModeLookup.INSTANCE;
    }

    /**
     * Numbers 4 through 9 have no mode, so fromCode(5) returns null, as does any negative number
     * or any number above 10.
     */
    public static CalibrationMode fromCode(int code) {
        return CalibrationModeLookup.byCode(code);
    }
}
