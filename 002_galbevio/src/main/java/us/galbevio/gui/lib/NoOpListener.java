/*
 * Implements TimedTaskListener with all five callbacks left empty, so any call on an instance
 * returns without effect.
 */
package us.galbevio.gui.lib;

final class NoOpListener implements TimedTaskListener {
    @Override
    public void onTick(long time) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset(long time) {
    }

    @Override
    public void onFinish() {
    }
}
