/*
 * Each run waits up to one millisecond on the given lock's monitor; a notify or an interrupt ends
 * the wait early.
 */
package us.galbevio.gui.lib;

public final class MonitorWaitTask implements Runnable {

    public MonitorWaitTask(final Object lock) {
        this.lock = lock;
    }

    @Override
    public void run() {
        try {
            synchronized (lock) {
                lock.wait(1);
            }
        } catch (InterruptedException ignored) {
        }
    }

    private Object lock;

}
