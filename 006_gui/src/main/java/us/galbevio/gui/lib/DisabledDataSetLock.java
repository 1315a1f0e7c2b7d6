/*
 * Implements the data set lock interface with no synchronization: each guard method runs its
 * runnable or supplier immediately on the calling thread, and each lock or unlock method just
 * returns the data set, so lock and unlock calls need no pairing.
 */
package us.galbevio.gui.lib;

import io.fair_acc.dataset.DataSet;
import io.fair_acc.dataset.locks.DataSetLock;

import java.util.function.Supplier;

public final class DisabledDataSetLock<D extends DataSet> implements DataSetLock<D> {

    private D dataSet;

    public DisabledDataSetLock(D dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public final D readLock() {
        return dataSet;
    }

    @Override
    public final D readLockGuard(Runnable runnable) {
        runnable.run();
        return dataSet;
    }

    /**
     * Supplier variants return whatever the supplier produces, while Runnable variants return the
     * data set passed to the constructor.
     */
    @Override
    public final <R> R readLockGuard(final Supplier<R> supplier) {
        return supplier.get();
    }

    @Override
    public final D readLockGuardOptimistic(Runnable runnable) {
        runnable.run();
        return dataSet;
    }

    @Override
    public final <R> R readLockGuardOptimistic(Supplier<R> supplier) {
        return supplier.get();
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
    public final D writeLockGuard(Runnable runnable) {
        runnable.run();
        return dataSet;
    }

    @Override
    public final <R> R writeLockGuard(final Supplier<R> supplier) {
        return supplier.get();
    }

    @Override
    public final D writeUnLock() {
        return dataSet;
    }

}
