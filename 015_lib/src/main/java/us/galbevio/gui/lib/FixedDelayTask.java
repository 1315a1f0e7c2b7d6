package us.galbevio.gui.lib;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class FixedDelayTask
		extends
			TaskBase {

	protected FixedDelayTask(Runnable commands, int priority) {
		super(commands, priority);
	}

	// Queues the task on the executor.
	private Runnable runner = this::runTask;
	private ScheduledFuture<?> future = null;

	/**
	 * The earlier schedule is cancelled first, so only one future is ever active.
	 */
	@Override
	protected final synchronized void schedule(long period) {
		cancel();
		Preconditions.checkArgument(period > 0, "amount must be greater than 0");
		// There is no start delay, and each run begins a period after the last one ends, not after
		// it starts.
		future = executor.scheduleWithFixedDelay(runner, 0, period, TimeUnit.MICROSECONDS);
	}

	@Override
	protected final synchronized boolean isCancelled() {
		if (future == null) return true;
		return false;
	}

	@Override
	public final synchronized void cancel() {
		// Cancel task if necessary
		if (future != null) {
			if (!future.isCancelled()) {
				// With false, a run already in progress finishes.
				future.cancel(false);
			}
			// Clearing the future makes isCancelled report true and lets cancel run again
			// without effect.
			future = null;
		}
	}


}
