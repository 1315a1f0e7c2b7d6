package us.galbevio.gui.lib;

/**
 * Follows the data: the axis spans all buffered points, so the newest stays at the edge.
 */
public final class CursorMarker implements Marker {

    @Override
    public AxisRange range(double dataMin, double dataMax) {
        return new AxisRange(dataMin, dataMax);
    }

}
