package us.galbevio.gui.lib;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Base for periodic tasks that run on a single-threaded scheduled executor
 */
abstract class TaskBase implements Scheduler {

	abstract protected void schedule(long period);

	abstract protected boolean isCancelled();

	/**
	 * Sets the frequency of this periodic task
	 */
	@Override
	public synchronized void setFrequency(double frequencyHz) {

		// A frequency of zero cancels the task, and negative values are rejected.
		Preconditions.checkArgument(frequencyHz >= 0, "Frequency must not be negative");

		// Check if we're done
		if (frequencyHz == 0) {
			// The earlier period is left unchanged when the task is cancelled.
			cancel();
			return;
		}

		// Convert frequency to period
		periodMicros = (long) (1e6 / frequencyHz);
		// Limit fastest period to 10 kHz
		periodMicros = Math.max(100, periodMicros);

		// Schedule the task
		schedule(periodMicros);

	}

	/**
	 * Clean up when done with this task
	 */
	@Override
	public synchronized void dispose() {
		cancel();
		executor.shutdown();
		try {
			// Waits at most one second and then returns, even if a task is still running.
			executor.awaitTermination(1, TimeUnit.SECONDS);
		} catch (InterruptedException ignored) {
		}
	}

	/**
	 * Depth 5 of the stack trace is expected to be the creator's frame, so adding or removing a
	 * constructor layer changes the name.
	 */
	protected TaskBase(Runnable commands, int priority) {

		// The task that should get executed
		task = Preconditions.checkNotNull(commands);

		// Name for thread, taken from the class expected at stack depth 5 (the creator)
		String name = Thread.currentThread().getStackTrace()[5].getClassName();
		try {
			name = Class.forName(name).getSimpleName();
		} catch (ClassNotFoundException e) {
			// keep the fully qualified name
		}
		// The name reads, for example, "FixedDelayTask(Motor, priority=5)".
		name = getClass().getSimpleName() + "(" + name + ", priority=" + priority + ")";

		// Executor
		threadFactory = new ThreadFactoryBuilder().setNameFormat(name).setPriority(priority).daemon().build();
		executor = Executors.newSingleThreadScheduledExecutor(threadFactory);

	}

	/**
	 * Usually called in implementation's {@link Runnable#run()} method
	 */
	protected final void runTask() {
		// Runs the task on the same single thread, so one run never overlaps another.
		executor.execute(getTask());
	}

	protected final Runnable getTask() {
		return task;
	}

	protected final ScheduledExecutorService executor;
	private ThreadFactory threadFactory;
	private final Runnable task;
	private long periodMicros = 0;

}
