package us.galbevio.gui.lib;

/**
 * One axis of a chart: its style, label and the marker that sets its span; getData is the span
 * last drawn.
 */
public final class Axis {

    private final AxisStyle style = new AxisStyle();
    private AxisLabel label;
    private Marker marker = new CursorMarker();
    private AxisRange data = new AxisRange(0, 1);

    public AxisStyle getStyle() {
        return style;
    }

    public AxisLabel getLabel() {
        return label;
    }

    public void setLabel(AxisLabel label) {
        this.label = label;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = Checks.checkNotNull(marker);
    }

    public AxisRange getData() {
        return new AxisRange(data.min, data.max);
    }

    /**
     * Asks the marker for the span to show and keeps it as the axis data; an empty span is
     * widened so the values can be scaled.
     */
    AxisRange update(double dataMin, double dataMax) {
        AxisRange range = marker.range(dataMin, dataMax);
        if (!(range.max > range.min)) {
            double mid = Double.isFinite(range.min) ? range.min : 0;
            range = new AxisRange(mid - 0.5, mid + 0.5);
        }
        data = range;
        return range;
    }

}
