package us.galbevio.gui.lib;

/**
 * Task that waits out its period by spinning on the shared lock
 *
 */
final class SpinTask extends FixedRateTask {

	protected SpinTask(Runnable runnable, long periodNano) {
		super(runnable, periodNano);
	}

	@Override
	protected final void parkFor(final long periodNano) {

		// time to spin until
		final long endTimeNanos = System.nanoTime() + periodNano;

		// Busy wait, briefly waiting on the shared lock each iteration
		while (System.nanoTime() < endTimeNanos)
			Argument.waitOn(NetworkTimer.LOCK, 20);

	}

}
