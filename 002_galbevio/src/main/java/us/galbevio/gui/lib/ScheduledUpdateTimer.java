/*
 * Polls feedback on every JavaFX animation pulse while started. onStart and onStop map straight to
 * the timer's start and stop, and each handle call passes the handler to the poller.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

final class ScheduledUpdateTimer<T> extends AnimationTimer implements Lifecycle {

    ScheduledUpdateTimer(FeedbackPoller<T> updateNow, FeedbackPoller.Handler<T> handler) {
        this.updateNow = updateNow;
        this.handler = handler;
    }

    private FeedbackPoller<T> updateNow;
    private FeedbackPoller.Handler<T> handler;

    @Override
    public void onStart() {
        start();
    }

    @Override
    public void onStop() {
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
