/*
 * Waits up to one millisecond on the given monitor and returns early if notified; an interrupt
 * also ends the wait. wait needs the monitor's lock, hence the synchronized block.
 */
package us.galbevio.gui.lib;

public final class LockWaitTask implements Runnable {
    private Object monitor;

    public LockWaitTask(Object monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        try {
            synchronized (monitor) {
                monitor.wait(1);
            }
        } catch (InterruptedException ignored) {
            // stop
        }
    }
}
