/*
 * WaitScheduler variant whose loop is a SleepingPeriodicTask, so waits between runs sleep instead
 * of park; cancel and the cancelled state are inherited unchanged.
 */
package us.galbevio.gui.lib;

import static us.galbevio.gui.lib.Checks.checkArgument;

class SleepScheduler extends WaitScheduler {

    @Override
    protected final synchronized void schedule(long periodMicros) {
        checkArgument(periodMicros > 0, "period must be positive");
        cancel();
        periodicTask = new SleepingPeriodicTask(getTask(), periodMicros);
        future = executor.submit(periodicTask);
    }

    protected SleepScheduler(Runnable runnable, int priority) {
        super(runnable, priority);
    }
}
