/*
 * Calls Constants.sleepIgnoreInterrupt for one millisecond in an endless loop, so run never
 * returns.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

public final class SleepLoopTask implements Runnable {
    @Override
    public void run() {
        while (true) {
            Constants.sleepIgnoreInterrupt(1, TimeUnit.MILLISECONDS);
        }
    }
}
