package us.galbevio.gui.lib;

/**
 * Parking loop that waits on the broadcast lock, so a broadcast cuts one slice short; the loop
 * keeps waiting until the deadline passes.
 */
final class WaitingLoop extends ParkingLoop {

    @Override
    protected final void park(long periodNanos) {
        // Wait on the broadcast lock in 20 ms slices until the period has passed
        final long timeoutNanos = System.nanoTime() + periodNanos;
        while (System.nanoTime() < timeoutNanos) {
            try {
                synchronized (BroadcastTimer.lock) {
                    BroadcastTimer.lock.wait(20);
                }
            } catch (InterruptedException e) {
                // Interrupts come from future.cancel(true) and are rethrown to end the loop.
                throw Throwables.propagate(e);
            }
        }

    }

    protected WaitingLoop(Runnable task, long periodMicros) {
        super(task, periodMicros);
    }

}
