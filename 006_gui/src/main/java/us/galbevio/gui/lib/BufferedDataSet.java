/*
 * Stores x and y samples in two circular buffers of the same size and exposes them through the
 * two-dimensional getters. Points enter either through addPoint, which only sets a dirty flag so
 * that a later flushPending recomputes limits and notifies listeners once for a whole batch, or
 * through addPointGuarded, which does both for every point. Clearing and resizing always reset
 * both buffers together.
 */
package us.galbevio.gui.lib;

import io.fair_acc.dataset.events.ChartBits;
import io.fair_acc.dataset.utils.DoubleCircularBuffer;

/**
 * Circular buffer that acts as a DataSet
 */
public class BufferedDataSet extends AbstractLockedDataSet<StyledDataSet> {

    public static BufferedDataSet create(String name, String... styleClasses) {
        return create(name, 6000, styleClasses);
    }

    public static BufferedDataSet create(String name, int capacity, String... styleClasses) {
        return new StyledDataSet(name, capacity).addStyleClasses(styleClasses);
    }

    public static BufferedDataSet create(String name, int capacity) {
        return new BufferedDataSet(name, capacity);
    }

    public void onNewValue(double y) {
        // do nothing
    }

    BufferedDataSet(String name, int capacity) {
        super(name);
        xBuffer = new DoubleCircularBuffer(capacity);
        yBuffer = new DoubleCircularBuffer(capacity);
    }

    final public void ensureCapacity(int capacity) {
        // Buffers are only replaced when growing; asking for 100 on a 6000-slot set keeps the
        // 6000-slot buffers, yet both branches end in clearBuffers, so stored points are discarded
        // either way.
        if (xBuffer.capacity() < capacity) {
            xBuffer = new DoubleCircularBuffer(capacity);
            yBuffer = new DoubleCircularBuffer(capacity);
        }
        clearBuffers();
    }

    private DoubleCircularBuffer xBuffer, yBuffer;

    @Override
    public int getDataCount() {
        // Counts the x buffer only; every write path puts into both buffers, so y holds the same
        // count.
        return xBuffer.available();
    }

    @Override
    public double getX(int index) {
        return xBuffer.get(index);
    }

    @Override
    public double getY(int index) {
        return yBuffer.get(index);
    }

    public void addPoint(double x, double y) {
        xBuffer.put(x);
        yBuffer.put(y);
        dirty = true;
    }

    /**
     * Recomputes the limits and notifies listeners if points were added since the last flush
     */
    final public void flushPending() {
        if (dirty) {
            recomputeLimitsInternal();
            fireInvalidated(ChartBits.DataSetData);
        }
        dirty = false;
    }

    private boolean dirty = false;

    final public void addPointGuarded(double x, double y) {
        lock().writeLockGuard(() -> {
            xBuffer.put(x);
            yBuffer.put(y);
            recomputeLimitsInternal();
        });
        // Listeners are notified after the guarded block returns, once per added point.
        fireInvalidated(ChartBits.DataSetData);
    }

    final public void clearBuffers() {
        lock().writeLockGuard(() -> {
            xBuffer.reset();
            yBuffer.reset();
        });
        fireInvalidated(ChartBits.DataSetData);
    }

}
