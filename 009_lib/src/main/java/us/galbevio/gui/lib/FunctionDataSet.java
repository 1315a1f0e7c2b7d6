/*
 * Exposes data points through supplier functions rather than stored arrays: count, x and y are
 * read on demand, while the x and y min and max are cached in DataRange objects. The cache is
 * rebuilt at construction, in setData, and in recomputeLimitsInternal only when the current count
 * differs from cachedCount, so values changed in place with an unchanged count keep the old
 * limits.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.AxisDescription;
import de.gsi.dataset.spi.DataRange;

import java.util.function.IntSupplier;
import java.util.function.IntToDoubleFunction;

public final class FunctionDataSet extends BaseDataSet<FunctionDataSet> {

    public FunctionDataSet(String name,
                           IntSupplier actualCountSupplier,
                           IntToDoubleFunction actualXSupplier,
                           IntToDoubleFunction actualYSupplier) {
        super(name);

        // Set supplier
        this.countSupplier = actualCountSupplier;
        this.xSupplier = actualXSupplier;
        this.ySupplier = actualYSupplier;

        // Compute current ranges
        refreshRanges();

        // Indicate that we have finished
        fireInvalidated();
    }

    /**
     * WARNING: This is not thread-safe.
     * Replaces the backing arrays.
     */
    public final void setData(double[] xs, double[] ys, int count) {
        // Only the first count entries are read: arrays of length 5 with count 3 show three
        // points. The lambdas capture the array references, so later writes to those arrays are
        // seen by getX and getY.
        Preconditions.checkArgument(xs.length >= count && ys.length >= count,
                "arrays must have at least the specified size");
        countSupplier = () -> count;
        xSupplier = index -> xs[index];
        ySupplier = index -> ys[index];
        refreshRanges();
        fireInvalidated();
    }

    @Override
    public final double getX(int index) {
        return xSupplier.applyAsDouble(index);
    }

    @Override
    public final double getY(int index) {
        return ySupplier.applyAsDouble(index);
    }

    @Override
    public final int getDataCount() {
        return countSupplier.getAsInt();
    }

    private void refreshRanges() {
        // Compute new ranges
        xRange.clear();
        yRange.clear();
        final int n = getDataCount();
        for (int i = 0; i < n; i++) {
            xRange.add(getX(i));
            yRange.add(getY(i));
        }
        // Remembering the count lets recomputeLimitsInternal skip the scan when the count is
        // unchanged.
        cachedCount = n;
    }

    @Override
    protected final void recomputeLimitsInternal(AxisDescription xAxisDesc, AxisDescription yAxisDesc) {
        if (cachedCount != getDataCount()) refreshRanges();
        xAxisDesc.set(xRange.getMin(), xRange.getMax());
        yAxisDesc.set(yRange.getMin(), yRange.getMax());
    }

    public FunctionDataSet(String name) {
        // Empty set: the count is 0, so no x or y function is called.
        this(name, () -> 0, i -> Double.NaN, i -> Double.NaN);
    }

    public FunctionDataSet(String name, ValueArray xValues, ValueArray yValues) {
        // The count follows the shorter ValueArray at each read; sizes 10 and 8 give 8 points.
        this(name,
                () -> Math.min(xValues.size(), yValues.size()),
                xValues::get,
                yValues::get);
    }

    public FunctionDataSet(String name, double[] xValues, double[] yValues) {
        this(name, xValues, yValues, Math.min(xValues.length, yValues.length));
    }

    private FunctionDataSet(String name, double[] xValues, double[] yValues, int size) {
        this(name, () -> size, i -> xValues[i], i -> yValues[i]);
        // This check runs after the delegated constructor, since this(...) must come first; the
        // public array constructor passes the smaller length, which always satisfies it.
        Preconditions.checkArgument(xValues.length >= size && yValues.length >= size,
                "arrays must have at least the specified size");
    }

    private final DataRange xRange = new DataRange();
    private final DataRange yRange = new DataRange();
    private int cachedCount = 0;

    private IntSupplier countSupplier;
    private IntToDoubleFunction xSupplier;
    private IntToDoubleFunction ySupplier;

}
