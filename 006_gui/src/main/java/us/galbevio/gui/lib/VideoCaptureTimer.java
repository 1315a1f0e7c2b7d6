/*
 * Calls the presenter's capture.captureFrame() once per JavaFX animation pulse on the application
 * thread while the timer runs, ignoring the timestamp.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

import us.galbevio.gui.views.video.VideoStreamPresenter;

/**
 * Triggers a capture on every animation frame
 *
 */
public final class VideoCaptureTimer extends AnimationTimer {

    public VideoCaptureTimer(final VideoStreamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handle(final long timestamp) {
        presenter.capture.captureFrame();
    }

    private VideoStreamPresenter presenter;
}
