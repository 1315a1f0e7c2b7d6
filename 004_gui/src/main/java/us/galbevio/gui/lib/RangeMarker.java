package us.galbevio.gui.lib;

/**
 * Keeps the axis on a fixed span.
 */
public final class RangeMarker implements Marker {

    private final AxisRange range;

    public RangeMarker(AxisRange range) {
        this.range = Checks.checkNotNull(range);
    }

    @Override
    public AxisRange range(double dataMin, double dataMax) {
        return new AxisRange(range.min, range.max);
    }

}
