/*
 * Buffered trace whose limits can follow a sliding time window set through onValue; NaN, the
 * default, shows all points.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.AxisDescription;

final class TimeWindowDataSet extends BufferedDataSet {

    public TimeWindowDataSet(String name, int size) {
        super(name, size);
    }

    @Override
    public final int getIndex(int direction, double... xValue) {
        // Use fast execution path if possible
        boolean outsideAxisRange = xValue[0] < getAxisDescription(0).getMin();
        boolean beforeFirstDataPoint = xValue[0] < getX(0);
        // A query left of the visible axis but not before the first point goes straight to a
        // binary search over all points.
        if (outsideAxisRange && !beforeFirstDataPoint) {
            return binarySearch(direction, xValue[0], 0, getDataCount() - 1);
        } else {
            return super.getIndex(direction, xValue);
        }
    }

    @Override
    protected final void recomputeLimitsInternal(AxisDescription xAxis, AxisDescription yAxis) {
        // x-range: [latest - window, latest]
        // y-range: min and max of the values that are in the window
        int count;
        if ((count = getDataCount()) == 0) {
            xAxis.set(0, 0);
            yAxis.set(0, 0);
            return;
        }

        double latest = getX(count - 1);
        yAxis.clear();
        if (Double.isNaN(windowSize)) {
            xAxis.set(getX(0), latest);
            for (int i = 0; i < count; i++)
                yAxis.add(getY(i));
        } else {
            // Example: latest x 30 with window 10 gives x limits 20 to 30, and y limits from the
            // first point with x at or above 20 onward.
            double first = latest - windowSize;
            xAxis.set(first, latest);
            int index = 0;
            while (index < count && getX(index) < first) index++;
            while (index < count)
                yAxis.add(getY(index++));
        }
    }

    @Override
    public final void onValue(double newValue) {
        // The new window takes effect at the next limit recomputation.
        windowSize = newValue;
    }

    private double windowSize = Double.NaN;

}
