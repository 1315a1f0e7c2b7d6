/*
 * Adapts a FixedDelayTask to Runnable. Each run call forwards to the owner's runTask, which hands
 * the owner's wrapped command to the owner's executor.
 */
package us.galbevio.gui.lib;

final class TaskRunner
		implements
			Runnable {

	// --------------------------------------------------------------------
	// CONSTRUCTION
	// --------------------------------------------------------------------
	TaskRunner(FixedDelayTask owner) {
		this.owner = owner;
	}

	// --------------------------------------------------------------------
	// Run
	// --------------------------------------------------------------------

	@Override
	public final void run() {
		owner.runTask();
	}

	private FixedDelayTask owner;

}
