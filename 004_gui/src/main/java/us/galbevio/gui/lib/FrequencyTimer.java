package us.galbevio.gui.lib;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

abstract class FrequencyTimer implements Timer {

    /*========================= subclass interface ======================*/

    @Override
    public final synchronized void setFrequency(double frequency) {
        // Zero is allowed and means stop; only negative values are rejected.
        Checks.checkArgument(frequency >= 0, "Frequency must not be negative");
        if (frequency == 0) {
            stop();
        } else {
            // Period is clamped to at least 100 microseconds, so 1 MHz gives 1 µs and becomes 100;
            // 50 Hz gives 20000.
            periodMicros = Math.max(MIN_SLEEP_MICROS, (long) (1e6 / frequency));
            // Each new frequency replaces the running schedule; subclasses stop the old one first.
            schedule(periodMicros);
        }
    }

    protected abstract void schedule(long periodMicros);
    protected abstract boolean isStopped();


    /*========================= internal impl ===========================*/

    protected FrequencyTimer(final Runnable task, int priority) {
        this.task = Checks.checkNotNull(task);

        // Name the thread after the class that created this timer
        String ownerClass = Thread.currentThread().getStackTrace()[5].getClassName();
        try {
            // If the class can't be loaded, the fully qualified name is kept.
            ownerClass = Class.forName(ownerClass).getSimpleName();
        } catch (ClassNotFoundException ignored) { }
        String ownerName = getClass().getSimpleName() + "(" +
                ownerClass + ", priority=" + priority + ")";

        // Thread factory that the executor will use
        this.threadFactory = new ThreadFactoryBuilder()
                .setNameFormat(ownerName)
                .setPriority(priority)
                .build().newThreadFactory();

        // Single-threaded executor that runs the timer's work
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    /**
     * Runs the task once on the timer's single thread, so runs never overlap.
     */
    protected final void submitTask() {
        executor.execute(task);
    }

    // creates the executor's thread
    private ThreadFactory threadFactory;

    // handles the threading and allows for scheduled execution
    protected final ScheduledExecutorService executor;

    // the actual task to run
    final Runnable task;

    // the period that we currently run at
    private long periodMicros = 0;

    // minimum period in microseconds
    private static final long MIN_SLEEP_MICROS = 100;


}
