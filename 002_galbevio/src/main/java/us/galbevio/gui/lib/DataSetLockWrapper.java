/*
 * Satisfies the DataSetLock contract without taking any lock: each lock and unlock call returns
 * the wrapped data set unchanged, and each guard method runs its callback directly on the calling
 * thread. Read and write guards behave identically, so callers get no mutual exclusion from this
 * object.
 */
package us.galbevio.gui.lib;

import de.gsi.dataset.DataSet;
import de.gsi.dataset.locks.DataSetLock;

import java.util.function.Supplier;

public final class DataSetLockWrapper<D extends DataSet> implements DataSetLock<D> {

    private D dataSet;

    public DataSetLockWrapper(D dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public final D readLock() {
        return dataSet;
    }

    @Override
    public final D readLockGuard(Runnable run) {
        // The callback runs synchronously before the data set is returned; an exception from it
        // propagates, and no lock state needs undoing.
        run.run();
        return dataSet;
    }

    @Override
    public final <R> R readLockGuard(Supplier<R> run) {
        // Returns the supplier's own result, not the data set.
        return run.get();
    }

    @Override
    public final D readLockGuardOptimistic(Runnable run) {
        run.run();
        return dataSet;
    }

    @Override
    public final <R> R readLockGuardOptimistic(Supplier<R> run) {
        return run.get();
    }

    @Override
    public final D readUnLock() {
        return dataSet;
    }

    @Override
    public final D writeLock() {
        return dataSet;
    }

    @Override
    public final D writeLockGuard(Runnable run) {
        run.run();
        return dataSet;
    }

    @Override
    public final <R> R writeLockGuard(Supplier<R> run) {
        return run.get();
    }

    @Override
    public final D writeUnLock() {
        return dataSet;
    }

}
