/*
 * Shows the injected FileBackedImage in an ImageView, bound to its image and rotation angle and
 * scaled to the root pane, with a progress indicator in its place until an image exists. A
 * VideoCaptureTimer built on this presenter runs between start and stop.
 */
package us.galbevio.gui.views.video;

import java.io.FileNotFoundException;

import javafx.animation.AnimationTimer;
import javafx.fxml.FXML;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.inject.Inject;

import us.galbevio.gui.lib.Argument;
import us.galbevio.gui.lib.FileBackedImage;
import us.galbevio.gui.lib.VideoCaptureTimer;

public class VideoStreamPresenter {

    // Sub-controls
    @FXML Pane root;
    @FXML ImageView imageView;
    @FXML ProgressIndicator progressIndicator;

    // Video capture
    @Inject public FileBackedImage capture;
    AnimationTimer poller;

    @FXML
    void initialize() throws FileNotFoundException {
        imageView.rotateProperty().bind(capture.angle);
        imageView.imageProperty().bind(capture.image);
        imageView.visibleProperty().bind(imageView.imageProperty().isNotNull());

        imageView.fitWidthProperty().bind(root.widthProperty());
        imageView.fitHeightProperty().bind(root.heightProperty());

        // -1 makes the indicator indeterminate; it is visible exactly while the image view is not,
        // that is, while no image is set.
        progressIndicator.setProgress(-1);
        progressIndicator.visibleProperty().bind(imageView.visibleProperty().not());
    }

    @PostConstruct
    public void start() {
        poller = new VideoCaptureTimer(this);
        poller.start();
    }

    @PreDestroy
    public void stop() {
        // The poller is stopped before the capture is closed, so the timer is no longer running
        // once the capture is gone.
        poller.stop();
        Argument.closeQuietly(capture);
    }

}
