package us.galbevio.gui.lib;

/**
 * How the threads of a channel wait for the ring: they block on its monitor and are woken by every
 * publish and every finished batch; the timeout bounds a wait missed around shutdown.
 */
public class TaskExecutor {

    public long waitMillis = 100;

    final void await(Object monitor) throws InterruptedException {
        monitor.wait(waitMillis);
    }

}
