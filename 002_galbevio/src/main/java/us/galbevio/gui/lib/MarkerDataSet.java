/*
 * Data set for markers whose y range is set directly by applyRange; withStyle sets the style
 * string, line style and color name together and returns this for chaining.
 */
package us.galbevio.gui.lib;

public class MarkerDataSet extends StyleableDataSet {

    public MarkerDataSet(String name, int nDimension) {
        super(name, nDimension);
    }

    public final void applyRange(double minRange, double maxRange) {
        getAxisDescription(DIM_Y).set(minRange, maxRange);
    }

    public final MarkerDataSet withStyle(LineStyle traceType, String traceColor) {
        setStyle(ChartUtils.buildStyleString(traceType, traceColor));
        setTraceType(traceType);
        setColorName(traceColor);
        return this;
    }

}
