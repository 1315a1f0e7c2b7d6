/*
 * Exposes two equal-length double arrays as a read-only two-dimensional chart data set; the
 * constructor stores the given arrays by reference, so later writes to them show through getX and
 * getY.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.DataSet;
import de.gsi.dataset.DataSet2D;
import de.gsi.dataset.spi.AbstractDataSet;

public final class ArrayDataSet extends AbstractDataSet<ArrayDataSet> implements DataSet2D {
    private final double[] xData;
    private final double[] yData;

    public ArrayDataSet(String name, double[] xData, double[] yData) {
        super(name, 2);
        // Mismatched lengths are rejected up front, since getDataCount reads only the x array and
        // y is indexed the same way.
        Check.checkArgument(xData.length == yData.length, "arrays must have the same size");
        this.xData = xData;
        this.yData = yData;
    }

    @Override
    public DataSet set(final DataSet other, final boolean copy) {
        throw new UnsupportedOperationException("read-only data set");
    }

    @Override
    public double get(int dim, int index) {
        // Dimension 0 reads x; every other dimension reads y.
        if (dim == 0)
            return getX(index);
        return getY(index);
    }

    @Override
    public int getDataCount() {
        return xData.length;
    }

    @Override
    public double getX(final int index) {
        return xData[index];
    }

    @Override
    public double getY(final int index) {
        return yData[index];
    }

}
