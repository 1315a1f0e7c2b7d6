package us.galbevio.gui.lib;

/**
 * A frozen copy of the span an axis showed, so the view stays still while data keeps arriving.
 */
public final class DataCopy implements Marker {

    private final AxisRange copy;

    public DataCopy(AxisRange shown) {
        copy = new AxisRange(shown.min, shown.max);
    }

    @Override
    public AxisRange range(double dataMin, double dataMax) {
        return new AxisRange(copy.min, copy.max);
    }

}
