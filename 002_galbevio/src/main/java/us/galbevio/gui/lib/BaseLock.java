/*
 * Implements Lock by repeatedly calling tryAcquireNow on a SpinLockState and passing a growing
 * attempt count to the SpinWaiter after each failure. Ownership checks and release are left to the
 * state, and close only closes the optional extra resource.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Preconditions.checkArgument;
import static java.util.Objects.requireNonNull;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Spinning Lock backed by a SpinLockState
 */
public class BaseLock implements Closeable, Lock {

    private SpinLockState state;
    private SpinWaiter backoff;
    private Closeable resource;

    public BaseLock(final SpinLockState state, final SpinWaiter backoff, final Closeable resource) {
        this.state = requireNonNull(state);
        this.backoff = requireNonNull(backoff);
        this.resource = resource;
    }

    @Override
    public void unlock() {
        if (!state.isHeldByCurrentThread()) throw new IllegalMonitorStateException();
        state.release();
    }

    @Override
    public void lock() {
        // A zero timeout makes tryLock wait without limit.
        tryLock(0, TimeUnit.DAYS);
    }

    @Override
    public boolean tryLock() {
        return state.tryAcquireNow();
    }

    @Override
    public boolean tryLock(final long time, final TimeUnit unit) {
        // Zero passes this check and selects the unbounded wait below.
        checkArgument(time >= 0, "Timeout must be positive");
        int spins = 0;

        if (time == 0) {
            while (!tryLock()) backoff.spin(spins++);
            return true;
        }

        long deadline = System.nanoTime() + unit.toNanos(time);
        // The do-while makes at least one attempt even when the deadline has already passed by the
        // first check.
        do {
            if (tryLock()) return true;
            backoff.spin(spins++);
        } while (System.nanoTime() < deadline);

        return false;
    }

    @Override
    public void lockInterruptibly() throws InterruptedException {
        int spins = 0;
        while (!state.tryAcquireNow()) {
            // The interrupt is checked only after a failed attempt, and Thread.interrupted clears
            // the flag before the throw.
            if (Thread.interrupted()) throw new InterruptedException();
            backoff.spin(spins++);
        }
    }

    @Override
    public Condition newCondition() {
        throw new IllegalStateException("Unsupported");
    }

    @Override
    public void close() throws IOException {
        // The resource may be null, in which case closing does nothing.
        if (resource != null) resource.close();
    }

}
