/*
 * Serves chart points from supplied functions instead of stored arrays: a count supplier plus
 * index-to-x and index-to-y functions. The minimum and maximum of both axes are cached in
 * DataRange objects. refreshCache rebuilds them after construction and after setData, and again
 * when recomputing limits finds that the count has changed.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.AxisDescription;
import de.gsi.dataset.spi.DataRange;

import java.util.function.IntSupplier;
import java.util.function.IntToDoubleFunction;

/**
 * Data set using functions to get values
 *
 */
public final class FunctionDataSet extends TraceDataSet<FunctionDataSet> {

    /**
     * A count of 0 makes the set empty, and any point lookup returns NaN.
     */
    public FunctionDataSet(final String name) {
        this(name,
                () -> 0,
                (int index) -> Double.NaN,
                (int index) -> Double.NaN
        );
    }

    /**
     * The count is re-read from both series on every call, so it follows them as they grow; 3 x
     * values and 5 y values give 3 points.
     */
    public FunctionDataSet(String name, final DataSeries xData, final DataSeries yData) {
        this(name,
                () -> Math.min(xData.size(), yData.size()),
                xData::get,
                yData::get
        );
    }

    public FunctionDataSet(String name, final double[] x, final double[] y) {
        this(name, x, y, Math.min(x.length, y.length));
    }

    private FunctionDataSet(String name, final double[] x, final double[] y, final int count) {
        this(name,
                () -> count,
                (int index) -> x[index],
                (int index) -> y[index]
        );
        // Checked after the delegating constructor has already built the cache.
        Preconditions2.checkArgument(x.length >= count && y.length >= count, "arrays must have at least the specified size");
    }

    public FunctionDataSet(
            String name,
            final IntSupplier countSupplier,
            final IntToDoubleFunction xFunction,
            final IntToDoubleFunction yFunction) {

        // Init
        super(name);
        this.countSupplier = countSupplier;
        this.xFunction = xFunction;
        this.yFunction = yFunction;
        refreshCache();
        fireInvalidated();

    }

    /**
     * Holds references to the given arrays, so later writes into them show through getX and getY.
     */
    public final void setData(final double[] x, final double[] y, final int count) {
        Preconditions2.checkArgument(x.length >= count && y.length >= count, "arrays must have at least the specified size");
        countSupplier = () -> count;
        xFunction = (int index) -> x[index];
        yFunction = (int index) -> y[index];
        refreshCache();
        fireInvalidated();
    }


    @Override
    public final double getX(final int index) {
        // The index is not checked here; the function itself
        // is responsible for handling out of range indices
        return xFunction.applyAsDouble(index);
    }

    @Override
    public final double getY(final int index) {
        return yFunction.applyAsDouble(index);
    }

    @Override
    public final int getDataCount() {
        return countSupplier.getAsInt();
    }

    /**
     * Rescans every point, so the cost grows with the count; cachedCount records the count the
     * ranges were built for.
     */
    private void refreshCache() {
        xRange.clear();
        yRange.clear();
        final int dataCount = getDataCount();
        for (int i = 0; i < dataCount; i++) {
            xRange.add(getX(i));
            yRange.add(getY(i));
        }
        cachedCount = dataCount;
    }

    @Override
    protected final void recomputeLimitsInternal(final AxisDescription xDescription, final AxisDescription yDescription) {
        // Rebuilds only when the count differs, so values edited in place at an unchanged count
        // keep the previous minimum and maximum.
        if (cachedCount != getDataCount()) refreshCache();
        xDescription.set(xRange.getMin(), xRange.getMax());
        yDescription.set(yRange.getMin(), yRange.getMax());
    }

    private final DataRange xRange = new DataRange();
    private final DataRange yRange = new DataRange();
    private int cachedCount = 0;

    private IntSupplier countSupplier;
    private IntToDoubleFunction xFunction;
    private IntToDoubleFunction yFunction;

}
