/*
 * Base for two-dimensional data sets that read x and y through two abstract index getters and hand
 * out a lock that runs guarded code directly, with no synchronization. Limit recomputation goes
 * through recomputeLimitsInternal, which zeroes both axes when the set is empty and otherwise
 * delegates to the library's per-dimension computation.
 */
package us.galbevio.gui.lib;

import io.fair_acc.dataset.AxisDescription;
import io.fair_acc.dataset.DataSet;
import io.fair_acc.dataset.events.ChartBits;
import io.fair_acc.dataset.locks.DataSetLock;
import io.fair_acc.dataset.spi.AbstractDataSet;

/**
 * Two-dimensional DataSet whose lock does no actual locking
 */
public abstract class AbstractLockedDataSet<D extends AbstractLockedDataSet<D>> extends AbstractDataSet<D> {

    public abstract double getX(int index);

    public abstract double getY(int index);

    @Override
    public double get(int dimension, int index) {
        // Any dimension other than 0 is treated as y, so get(1, i) and get(5, i) both return
        // getY(i).
        if (dimension == 0)
            return getX(index);
        else
            return getY(index);
    }

    @Override
    public DataSet set(DataSet other, boolean copy) {
        throw new UnsupportedOperationException("DataSet::set");
    }

    final DataSetLock<D> DISABLED_LOCK = new DisabledDataSetLock<>(getThis());

    @Override
    public DataSetLock<D> lock() {
        return DISABLED_LOCK;
    }

    @Override
    final public D recomputeLimits(final int dimIndex) {
        // Only dimension 0 triggers work, and that pass recomputes both axes, so a caller looping
        // over dimensions 0 and 1 computes limits once.
        if (dimIndex == 0)
            lock().writeLockGuard((Runnable) this::recomputeLimitsInternal);
        return getThis();
    }

    final protected void recomputeLimitsInternal() {
        final AxisDescription xAxisDescription = getAxisDescription(0);
        final AxisDescription yAxisDescription = getAxisDescription(1);
        // An empty set gets a zero-width range of 0 to 0 on both axes.
        if (getDataCount() == 0) {
            xAxisDescription.set(0, 0);
            yAxisDescription.set(0, 0);
            return;
        }
        recomputeLimitsInternal(xAxisDescription, yAxisDescription);
    }

    protected void recomputeLimitsInternal(AxisDescription xAxisDescription, AxisDescription yAxisDescription) {
        super.recomputeLimits(0);
        super.recomputeLimits(1);
    }

    public void fireInvalidated() {
        fireInvalidated(ChartBits.DataSetData);
    }

    public AbstractLockedDataSet(String name) {
        super(name, 2);
    }
}
