/*
 * Runnable that calls Argument.sleep for 1 ms in an endless loop. FrequencyTimers runs it on a
 * daemon thread on Windows.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

final class TimerResolutionKeeper implements Runnable {

    @Override
    public final void run() {
        while (true) {
            Argument.sleep(1, TimeUnit.MILLISECONDS);
        }
    }

}
