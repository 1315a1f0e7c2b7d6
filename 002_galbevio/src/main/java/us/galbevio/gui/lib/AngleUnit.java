package us.galbevio.gui.lib;

/**
 * Angle units; value() is the size of one unit in radians.
 */
public enum AngleUnit {

    RADIANS(1),
    DEGREES(Math.PI / 180);

    public double value() {
        return radians;
    }

    public double toRadians(double angle) {
        return angle * radians;
    }

    public double toDegrees(double angle) {
        return Math.toDegrees(toRadians(angle));
    }

    /**
     * Converts an angle in this unit to degrees, the unit of JavaFX rotations.
     */
    public double convert(double angle) {
        return toDegrees(angle);
    }

    AngleUnit(double radians) {
        this.radians = radians;
    }

    private final double radians;

}
