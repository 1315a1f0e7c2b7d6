package us.galbevio.gui.lib;

/**
 * Periodic task whose period is waited out by a {@link SpinTask}
 *
 */
public final class FixedRateTask
		extends
			PeriodicTaskBase {

	protected FixedRateTask(Runnable commands, int priority) {
		super(commands, priority);
	}

	/**
	 * Schedule this task to run at specified period
	 *
	 * @param periodMicroseconds How often this task should run, in microseconds
	 */
	@Override
	protected final synchronized void schedule(long periodMicroseconds) {
		// Check for valid period
		Preconditions.checkArgument(periodMicroseconds > 0, "period must be positive");
		// Cancel current task if necessary
		super.cancelTask();
		// Schedule the task
		spinTask = new SpinTask(getTask(), periodMicroseconds);
		// The spin task fills the executor's only thread until it is cancelled.
		future = executor.submit(spinTask);
	}

	static {
		// Loading this class once starts the listener thread, as a daemon.
		Thread listener = new Thread(new DiscoveryListener());
		listener.setDaemon(true);
		listener.start();
	}

	static final Object LOCK = new Object();

}
