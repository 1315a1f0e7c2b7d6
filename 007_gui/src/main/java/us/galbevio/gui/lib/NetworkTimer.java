package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Preconditions.checkArgument;

/**
 * Timer whose tasks wait on a shared lock that is notified whenever a UDP packet arrives on the
 * broadcast port. The listener thread is started when this class is loaded.
 */
public final class NetworkTimer extends ParkTimer {

    /**
     * Tasks wait on this monitor, and the broadcast listener notifies it for each received packet.
     */
    static final Object LOCK = BroadcastTimer.lock;

    static {
        // Runs once per class load, so a single listener binds the port.
        Thread listener = new Thread(new BroadcastListener());
        listener.setDaemon(true);
        listener.start();
    }

    protected NetworkTimer(Runnable runnable,
                           int threadPriority) {
        super(runnable, threadPriority);
    }

    @Override
    protected synchronized final void schedulePeriod(long period) {
        checkArgument(period > 0, "period must be positive");
        stop();

        task = new NetworkWaitTask(getTask(), period);
        future = executor.submit(task);
    }

}
