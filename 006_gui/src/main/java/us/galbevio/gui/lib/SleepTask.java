/*
 * Sleeps one millisecond on the calling thread; an interrupt ends the sleep early and is
 * swallowed, which leaves the interrupt flag cleared.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

public final class SleepTask implements Runnable {
    @Override
    public void run() {
        try {
            TimeUnit.MILLISECONDS.sleep(1);
        } catch (InterruptedException ignored) {
            // stop
        }
    }
}
