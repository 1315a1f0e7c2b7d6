package us.galbevio.gui.lib;

/**
 * The span an axis shows, from min to max.
 */
public final class AxisRange {

    public double min;
    public double max;

    public AxisRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public String toString() {
        return "AxisRange(" + min + ", " + max + ")";
    }

}
