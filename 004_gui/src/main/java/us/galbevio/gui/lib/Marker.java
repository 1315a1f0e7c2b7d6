package us.galbevio.gui.lib;

/**
 * Decides the span an axis shows, given the span of the data on that axis.
 */
public interface Marker {

    AxisRange range(double dataMin, double dataMax);

}
