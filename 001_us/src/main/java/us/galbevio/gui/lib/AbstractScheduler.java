/*
 * Runs one task on a single daemon thread from its own scheduled executor; subclasses decide how
 * the task repeats (schedule) and how repetition stops (cancel). setFrequency turns hertz into a
 * microsecond period and passes it to schedule, or cancels at zero. dispose cancels, shuts the
 * executor down and waits at most one second for it.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import static us.galbevio.gui.lib.Checks.checkArgument;
import static us.galbevio.gui.lib.Checks.checkNotNull;

abstract class AbstractScheduler implements Scheduler {

    @Override
    public final synchronized void setFrequency(double hz) {
        checkArgument(hz >= 0, "Frequency must not be negative");
        if (hz == 0) {
            cancel();
        } else {
            // 60 Hz gives 1e6/60, truncated to 16666 µs; above 10 kHz the period would drop under
            // 100 µs and is raised to 100.
            long periodMicros = (long) (1e6 / hz);
            this.periodicMicros = Math.max(100, periodMicros);
            schedule(this.periodicMicros);
        }
    }

    protected abstract void schedule(long recurrentMicros);

    protected abstract boolean isCancelled();

    @Override
    public final synchronized void dispose() {
        cancel();
        executor.shutdown();
        try {
            executor.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
    }

    protected final ScheduledExecutorService executor;
    private final Runnable task;
    private ThreadFactory threadFactory;
    private long periodicMicros = 0;

    protected AbstractScheduler(Runnable runnable, int priority) {
        this.task = checkNotNull(runnable);
        // get name
        String className = Thread.currentThread().getStackTrace()[5].getClassName();
        try {
            className = Class.forName(className).getSimpleName();
        } catch (ClassNotFoundException e) {
        }
        String threadName = getClass().getSimpleName() + "(" + className + ", " + "priority=" + priority + ")";
        this.threadFactory = new ThreadFactoryBuilder().setNameFormat(threadName)
                .setPriority(priority).daemon().build();
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }


    protected final void execute() {
        executor.execute(this.task);
    }

    protected final Runnable getTask() {
        return task;
    }

}
