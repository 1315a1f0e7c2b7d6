/*
 * Runs an endless loop that sleeps one millisecond per pass, so run never returns.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

public final class BusyWaitTask implements Runnable {

    public BusyWaitTask() {
    }

    @Override
    public void run() {
        for (; ; ) {
            Argument.sleep(1, TimeUnit.MILLISECONDS);
        }
    }

}
