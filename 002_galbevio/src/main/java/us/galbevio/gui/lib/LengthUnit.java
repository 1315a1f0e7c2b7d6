package us.galbevio.gui.lib;

/**
 * Units of length. Distances are kept in meters; the 3D scene draws in millimeters.
 */
public enum LengthUnit {

    METERS(1.0),
    MILLIMETERS(0.001),
    INCHES(0.0254);

    LengthUnit(double meters) {
        this.meters = meters;
    }

    public double toMeters(double value) {
        return value * meters;
    }

    public double toMillimeters(double value) {
        return value * meters / MILLIMETERS.meters;
    }

    /**
     * Converts a value in this unit into the unit of the 3D scene (millimeters).
     */
    public double toSceneUnits(double value) {
        return toMillimeters(value);
    }

    /**
     * Same as {@link #toSceneUnits(double)}.
     */
    public double convert(double value) {
        return toSceneUnits(value);
    }

    private final double meters;

}
