/*
 * On each scheduled tick, asks the owning FixedDelayTimer to submit its task to that timer's
 * executor.
 */
package us.galbevio.gui.lib;

final class TickTask implements Runnable {

    private FixedDelayTimer owner;

    TickTask(FixedDelayTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.submitTask();
    }
}
