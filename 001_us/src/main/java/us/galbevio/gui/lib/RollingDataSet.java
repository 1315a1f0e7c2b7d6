/*
 * Keeps x/y samples in two circular buffers of 6000 slots and reports axis ranges from them.
 * addSample writes both buffers and recomputes ranges under the write lock, then fires an
 * added-data event. updateAxisRanges sets the x range to all data or, when timeWindow is set, to
 * the last timeWindow units, and builds the y range from the samples inside that x range. Samples
 * are expected in ascending x, since the range scan and the binary search in getIndex rely on it.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.AxisDescription;
import de.gsi.dataset.DataSet;
import de.gsi.dataset.DataSet2D;
import de.gsi.dataset.event.AddedDataEvent;
import de.gsi.dataset.event.RemovedDataEvent;
import de.gsi.dataset.spi.AbstractDataSet;
import de.gsi.dataset.utils.DoubleCircularBuffer;

/**
 * High performance rolling dataset
 */
public final class RollingDataSet extends AbstractDataSet<RollingDataSet> implements DataSet2D {
    /**
     * NaN shows all buffered data; any other value is the width of the x range ending at the
     * newest sample.
     */
    public double timeWindow = Double.NaN;

    public RollingDataSet(final String name, final int size) {
        super(name, 2);
        // Both buffers advance together, so index i pairs an x with its y.
        xBuffer = new DoubleCircularBuffer(6000);
        yBuffer = new DoubleCircularBuffer(6000);
    }

    @Override
    public double get(final int dim, final int index) {
        if (dim == 0)
            return getX(index);
        return getY(index);
    }

    @Override
    public int getDataCount() {
        return xBuffer.available();
    }

    @Override
    public int getIndex(final int dim, final double... values) {
        final double value = values[0];
        // A value left of the axis minimum but not before the first sample is found by binary
        // search over all buffered samples; other values use the parent lookup. Example: axis min
        // 15 and first x 10 send value 12 to the binary search.
        boolean leftEdge = value < getAxisDescription(0).getMin();
        double first = getX(0);
        boolean beforeFirst = value < first;
        if (leftEdge && !beforeFirst) {
            int dataCount = getDataCount();
            return binarySearch(dim, value, 0, dataCount - 1);
        }

        return super.getIndex(dim, value);
    }

    @Override
    public double getX(final int index) {
        return xBuffer.get(index);
    }

    @Override
    public double getY(final int index) {
        return yBuffer.get(index);
    }

    @Override
    public DataSet set(final DataSet other, final boolean copy) {
        throw new UnsupportedOperationException("filled by addSample only");
    }

    public void addSample(final double x, final double y) {
        // Both puts and the range update share one write-locked block so readers see x and y in
        // step; the event is fired after the lock is released.
        lock().writeLockGuard(() -> {
            xBuffer.put(x);
            yBuffer.put(y);
            updateAxisRanges();
        });
        fireInvalidated(addedEvent);
    }

    @Override
    public RollingDataSet recomputeLimits(final int dimension) {
        // Only dimension 0 triggers a recompute, which refreshes both axes at once; other
        // dimensions return unchanged.
        if (dimension == 0)
            lock().writeLockGuard(this::updateAxisRanges); // todo: only update if beyond range
        return getThis();
    }

    private void updateAxisRanges() {
        final AxisDescription xAxis = getAxisDescription(0);
        final AxisDescription yAxis = getAxisDescription(1);
        final int bufferSize = getDataCount();

        // With no data both ranges collapse to 0..0.
        if (bufferSize == 0) { // handle no-data-case
            xAxis.set(0, 0);
            yAxis.set(0, 0);
            return;
        }

        // Keep range limits up to date
        final double bufferMax = getX(bufferSize - 1);
        // The y range is rebuilt from scratch, so it can shrink when large values leave the buffer
        // or window.
        yAxis.clear();
        if (Double.isNaN(timeWindow)) {

            xAxis.set(getX(0), bufferMax);
            for (int i = 0; i < bufferSize; i++) {
                yAxis.add(getY(i));
            }

        } else {

            // Example: timeWindow 10 and newest x 25 give an x range of 15..25; the loop skips
            // samples with x below 15 so only visible points shape the y range.
            final double bufferMin = bufferMax - timeWindow;
            xAxis.set(bufferMin, bufferMax);

            // add samples to range
            int i = 0;
            while (i < bufferSize && getX(i) < bufferMin)
                i++;
            for (; i < bufferSize; i++) {
                yAxis.add(getY(i));
            }

        }

    }

    private AddedDataEvent addedEvent = new AddedDataEvent(this);
    private RemovedDataEvent removedEvent = new RemovedDataEvent(this);

    // Buffers
    private final DoubleCircularBuffer xBuffer;
    private final DoubleCircularBuffer yBuffer;

}
