/*
 * Parks the calling thread for about one millisecond; the park may end earlier, for example on
 * unpark or interrupt, and this task ignores that.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

public final class ParkTask implements Runnable {
    @Override
    public void run() {
        LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(1));
    }
}
