/*
 * Fills each gap with repeated 20 ms waits on NetworkTimer.LOCK, which BroadcastListener notifies
 * per packet. The loop runs until the deadline, so a packet only ends one 20 ms slice early.
 */
package us.galbevio.gui.lib;

final class NetworkWaitTask extends FixedRateTask {

    protected NetworkWaitTask(Runnable command, long periodNanos) {
        super(command, periodNanos);
    }

    @Override
    protected final void parkFor(long nanos) {
        long deadline = System.nanoTime() + nanos;
        while (System.nanoTime() < deadline) {
            synchronized (NetworkTimer.LOCK) {
                try {
                    NetworkTimer.LOCK.wait(20);
                } catch (InterruptedException ie) {
                    // An interrupt, such as the one from cancel(true) in ParkTimer.stop, leaves
                    // parkFor through Throwables.propagate and ends the run loop.
                    throw Throwables.propagate(ie);
                }
            }
        }
    }

}
