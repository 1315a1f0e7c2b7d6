/*
 * Base for timers that run a task at a requested rate on one daemon thread owned by a
 * single-thread scheduled executor. setFrequency turns a rate in Hz into a period in microseconds
 * and hands it to the subclass's schedulePeriod, or calls stop for 0 Hz. dispose stops the timer
 * and then shuts the executor down, so it must come last. Subclasses run the task on that
 * executor, either directly through submitTask or inside their own loop.
 */
package us.galbevio.gui.lib;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

abstract class AbstractFrequencyTimer implements FrequencyTimer {

    @Override
    public synchronized void setFrequency(double frequency) {
        // NaN also fails this comparison, as a negative rate does.
        Preconditions2.checkArgument(frequency >= 0, "Frequency must not be negative");

        // Shut down if 0 Hz is requested
        if (frequency == 0) {
            stop();
            return;
        }

        // Convert to micro seconds
        this.periodMicros = Math.max(100, (long) (1e6 / frequency));
        schedulePeriod(periodMicros);
    }

    protected abstract void schedulePeriod(long periodMicros);

    protected abstract boolean isCancelled();

    @Override
    public synchronized void dispose() {
        stop();

        // Shutdown thread
        executor.shutdown();
        try {
            // Waits at most one second for a running job to end; an interrupt ends the wait and
            // dispose returns.
            executor.awaitTermination(1, TimeUnit.SECONDS);
        } catch (InterruptedException ignore) {
        }
    }

    protected final void submitTask() {
        // Runs the task once on the timer thread, after any job already queued there.
        executor.execute(task);
    }

    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------

    protected AbstractFrequencyTimer(Runnable task, int priority) {
        // A null task is rejected here, so getTask never returns null.
        this.task = Preconditions2.checkNotNull(task);

        // Name the thread after the class found at this depth of the call stack
        String auxName = Thread.currentThread().getStackTrace()[5].getClassName();
        try {
            // If the class cannot be loaded, the fully qualified name from the stack frame is
            // kept.
            auxName = Class.forName(auxName).getSimpleName();
        } catch (ClassNotFoundException ignored) {
        }
        // For example, a ParkingTimer created from class Foo at priority 5 builds the label
        // "ParkingTimer(Foo, priority=5)".
        String name = getClass().getSimpleName() + "(" + auxName + ", priority=" + priority + ")";
        threadFactory = new ThreadFactoryBuilder()
                .nameFormat(name)
                .priority(priority)
                .daemon()
                .build();
        // Each timer owns its own executor, and its single thread carries both loops and tasks
        // submitted through submitTask.
        executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    private ThreadFactory threadFactory;
    protected final ScheduledExecutorService executor;
    private final Runnable task;
    private long periodMicros = 0;

    protected final Runnable getTask() {
        return task;
    }

}
