/*
 * Each call to schedulePeriod stops any previous loop and submits a new ParkingLoop to the
 * single-thread executor, where the loop holds the thread until stopped. A non-null loop marks the
 * timer as running; isCancelled checks it and stop clears it.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.Future;

/**
 * Timer that runs its task in a {@link ParkingLoop}, which waits
 * between runs via LockSupport.parkNanos(..).
 */
class ParkingTimer extends AbstractFrequencyTimer {

    @Override
    protected synchronized void schedulePeriod(long periodMicros) {
        Preconditions2.checkArgument(periodMicros > 0, "period must be positive");
        stop();
        this.loop = new ParkingLoop(getTask(), periodMicros);
        this.future = executor.submit(loop);
    }

    @Override
    protected final synchronized boolean isCancelled() {
        return loop == null;
    }

    @Override
    public synchronized void stop() {
        if (!isCancelled()) {
            // Clearing the flag ends the loop at its next check. cancel(true) interrupts the
            // thread, so a park in progress returns early instead of running out its time.
            loop.running = false;
            future.cancel(true);
            loop = null;
            future = null;
        }
    }

    protected ParkingTimer(Runnable task, int priority) {
        super(task, priority);
    }

    /**
     * Protected so that BroadcastTimer can install its own loop type. loop and future are set and
     * cleared together.
     */
    protected ParkingLoop loop = null;
    protected Future<?> future = null;

}
