/*
 * A fixed-capacity rolling x/y data set. append writes into two circular buffers without notifying
 * anyone. commitPending later recomputes limits and fires one added-data event for the whole
 * batch. When timeWindow is set, x limits cover only the last timeWindow units before the newest
 * x, and y limits come only from points inside that window.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.AxisDescription;
import de.gsi.dataset.event.AddedDataEvent;
import de.gsi.dataset.event.RemovedDataEvent;
import de.gsi.dataset.utils.DoubleCircularBuffer;

public class StyleableDataSet extends TraceDataSet<StyleableDataSet> {
    private DoubleCircularBuffer xBuffer;
    private DoubleCircularBuffer yBuffer;
    private boolean pending;
    private AddedDataEvent addEvent;
    private RemovedDataEvent removeEvent;

    /**
     * NaN means no window, so limits span all buffered points.
     */
    public double timeWindow;

    public StyleableDataSet(final String name, final int max) {
        super(name);
        this.pending = false;
        this.addEvent = new AddedDataEvent(this.getThis());
        this.removeEvent = new RemovedDataEvent(this.getThis());
        this.timeWindow = Double.NaN;
        // Once a buffer is full, each put overwrites the oldest value, so getDataCount stays at
        // most max.
        this.xBuffer = new DoubleCircularBuffer(max);
        this.yBuffer = new DoubleCircularBuffer(max);
    }

    public int getDataCount() {
        return this.xBuffer.available();
    }

    public int getIndex(final int dimIndex, final double... values) {
        // A value below the windowed axis minimum but not before the oldest buffered x is found
        // with binarySearch over all points instead of the parent's lookup.
        if (values[0] < this.getAxisDescription(0).getMin() && !(values[0] < this.getX(0))) {
            return this.binarySearch(dimIndex, values[0], 0, this.getDataCount() - 1);
        }
        return super.getIndex(dimIndex, values);
    }

    public double getX(final int index) {
        return this.xBuffer.get(index);
    }

    public double getY(final int index) {
        return this.yBuffer.get(index);
    }

    public void append(double x1, double y1) {
        xBuffer.put(x1);
        yBuffer.put(y1);
        // x and y are appended in pairs so index i refers to the same point in both buffers.
        pending = true;
    }

    public final void commitPending() {
        if (pending) {
            recomputeLimitsInternal();
            fireInvalidated(addEvent);
        }
        pending = false;
    }

    /**
     * Grows the buffers to hold at least capacity points, then clears them.
     */
    public final void ensureCapacity(int capacity) {
        if (xBuffer.capacity() < capacity) {
            xBuffer = new DoubleCircularBuffer(capacity);
            yBuffer = new DoubleCircularBuffer(capacity);
        }
        // Clears even when no growth was needed, so callers start from an empty set.
        reset();
    }

    public final void reset() {
        // The write lock keeps readers from seeing one buffer reset and the other not.
        lock().writeLockGuard(() -> {
            xBuffer.reset();
            yBuffer.reset();
        });
        fireInvalidated(removeEvent);
    }

    protected void recomputeLimitsInternal(final AxisDescription xDescription, final AxisDescription yDescription) {
        final int dataCount;
        if ((dataCount = this.getDataCount()) == 0) {
            xDescription.set(0.0D, 0.0D);
            yDescription.set(0.0D, 0.0D);
        } else {
            final double lastX = this.getX(dataCount - 1);
            yDescription.clear();
            if (Double.isNaN(this.timeWindow)) {
                xDescription.set(this.getX(0), lastX);
                for (int i = 0; i < dataCount; ++i) {
                    yDescription.add(this.getY(i));
                }
            } else {
                // Example: timeWindow 10 with x from 0 to 30 gives windowStart 20; points with x
                // below 20 are skipped for the y limits, and the x limits become 20 to 30.
                final double windowStart = lastX - this.timeWindow;
                int i;
                for (i = 0; i < dataCount && this.getX(i) < windowStart; ++i) {
                }
                xDescription.set(windowStart, lastX);
                while (i < dataCount) {
                    yDescription.add(this.getY(i));
                    ++i;
                }
            }
        }
    }
}
