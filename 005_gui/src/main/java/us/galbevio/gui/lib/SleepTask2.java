/*
 * Each run sleeps the calling thread for one millisecond; an interrupt ends the sleep early and is
 * swallowed.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

public final class SleepTask2 implements Runnable {

    public SleepTask2() {
    }

    @Override
    public void run() {
        try {
            TimeUnit.MILLISECONDS.sleep(1);
        } catch (InterruptedException ignored) {
        }
    }

}
