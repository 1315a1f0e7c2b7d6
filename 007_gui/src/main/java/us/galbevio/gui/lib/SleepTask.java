/*
 * Sleeps out each gap with TimeUnit.sleep and swallows interrupts, so the loop ends only once its
 * running flag is cleared.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.TimeUnit;

final class SleepTask extends FixedRateTask {

    protected SleepTask(Runnable command, long periodMicro) {
        super(command, periodMicro);
    }

    @Override
    protected final void parkFor(long nanos) {
        try {
            TimeUnit.NANOSECONDS.sleep(nanos);
        } catch (InterruptedException ignored) {
        }
    }

}
