/*
 * Each time it runs, it calls its owner's execute, which queues the owner's task.
 */
package us.galbevio.gui.lib;

final class ExecuteRunnable implements Runnable {

    ExecuteRunnable(ExecutorServiceScheduler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.execute();
    }

    private ExecutorServiceScheduler owner;
}
