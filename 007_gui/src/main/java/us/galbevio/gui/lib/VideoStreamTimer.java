/*
 * Animation timer that asks the presenter's capture to refresh its image on every JavaFX frame
 * while running; it ignores the timestamp.
 */
package us.galbevio.gui.lib;

import javafx.animation.AnimationTimer;

import us.galbevio.gui.views.video.VideoStreamPresenter;

public final class VideoStreamTimer extends AnimationTimer {

    public VideoStreamTimer(final VideoStreamPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handle(final long now) {
        presenter.capture.updateImage();
    }

    private VideoStreamPresenter presenter;

}
