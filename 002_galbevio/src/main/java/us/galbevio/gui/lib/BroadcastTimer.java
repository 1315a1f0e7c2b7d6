/*
 * Parking timer whose loop is a WaitingLoop, which waits on a lock shared with the listener thread
 * instead of parking. The listener thread starts once, when the class is first initialised, and is
 * shared by all instances.
 */
package us.galbevio.gui.lib;

public final class BroadcastTimer extends ParkingTimer {

    /**
     * Shared monitor passed to Argument.wakeAll by BroadcastListener and waited on in 20 ms slices
     * by each WaitingLoop.
     */
    static final Object lock = new Object();

    static {
        // Start background socket listener
        Thread thread = new Thread(new BroadcastListener());
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    protected final synchronized void schedulePeriod(long periodMicros) {
        Preconditions2.checkArgument(periodMicros > 0, "period must be positive");
        // Ends any running loop before the new one is submitted, so the executor runs at most one
        // loop.
        super.stop();

        // Restart
        loop = new WaitingLoop(getTask(), periodMicros);
        future = executor.submit(loop);
    }

    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------

    protected BroadcastTimer(Runnable task, int priority) {
        super(task, priority);
    }
}
