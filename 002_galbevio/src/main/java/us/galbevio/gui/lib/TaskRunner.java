/*
 * Tick body for FixedDelayTimer that only passes the owner's task to its executor, so the task
 * runs as a separate queued job.
 */
package us.galbevio.gui.lib;

final class TaskRunner implements Runnable {
    @Override
    public final void run() {
        owner.submitTask();
    }

    TaskRunner(FixedDelayTimer owner) {
        this.owner = owner;
    }

    private FixedDelayTimer owner;
}
