/*
 * Each run parks the calling thread for up to about one millisecond without holding any lock.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

public final class ParkTask implements Runnable {

    public ParkTask() {
    }

    @Override
    public void run() {
        LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(1));
    }

}
