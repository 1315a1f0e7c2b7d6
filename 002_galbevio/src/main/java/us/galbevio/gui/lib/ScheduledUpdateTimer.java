package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

/**
 * Polls once per JavaFX pulse while started, so handlers run on the FX thread.
 */
final class ScheduledUpdateTimer<T> extends AnimationTimer implements Startable {

    ScheduledUpdateTimer(FeedbackPoller<T> updateNow, FeedbackHandler<T> handler) {
        this.updateNow = updateNow;
        this.handler = handler;
    }

    private FeedbackPoller<T> updateNow;
    private FeedbackHandler<T> handler;

    @Override
    public void startUpdates() {
        start();
    }

    @Override
    public void stopUpdates() {
        stop();
    }

    @Override
    public void handle(final long now) {
        try {
            updateNow.poll(handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
