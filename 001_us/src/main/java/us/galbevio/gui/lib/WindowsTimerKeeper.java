/*
 * Sleeps in one-millisecond steps forever. SchedulerFactory runs it on a daemon thread, so the
 * loop ends with the process.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

import static us.galbevio.gui.lib.SleepUtil.sleepQuietly;

final class WindowsTimerKeeper implements Runnable {

    @Override
    public final void run() {
        while (true)
            sleepQuietly(1, TimeUnit.MILLISECONDS);
    }
}
