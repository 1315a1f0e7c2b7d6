/*
 * Calls Argument.sleep for 1 ms in an endless loop; TimerFactory starts it as a Windows daemon
 * thread.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

final class InterruptTimerThread implements Runnable {
    @Override
    public void run() {
        while (true) {
            Argument.sleep(1, TimeUnit.MILLISECONDS);
        }
    }
}
