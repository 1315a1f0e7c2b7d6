/*
 * Runs on every JavaFX animation frame while started, asking the presenter's capture object to
 * update its image once per frame.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

import us.galbevio.gui.views.video.VideoStreamPresenter;

public final class VideoCaptureTimer extends AnimationTimer {
    private VideoStreamPresenter presenter;

    public VideoCaptureTimer(final VideoStreamPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void handle(final long now) {
        presenter.capture.updateImage();
    }
}
