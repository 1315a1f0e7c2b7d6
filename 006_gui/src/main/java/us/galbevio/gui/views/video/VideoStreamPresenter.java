/*
 * Displays a live image stream. initialize binds the image view's picture and rotation to the
 * injected capture, sizes the view to its container and shows a spinner while there is no image.
 * After injection, start launches a timer that runs on every rendering pulse and is given this
 * presenter. stop halts that timer and then closes the capture.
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

import us.galbevio.gui.lib.ImageCapture;
import us.galbevio.gui.lib.ResourceCloser;
import us.galbevio.gui.lib.VideoCaptureTimer;

public class VideoStreamPresenter {

    @FXML
    Pane root;
    @FXML
    ImageView imageView;
    @FXML
    ProgressIndicator progressIndicator;

    @Inject
    public ImageCapture capture;

    AnimationTimer poller;

    @FXML
    void initialize() throws FileNotFoundException {

        // Bind the image content
        imageView.rotateProperty().bind(capture.rotation);
        imageView.imageProperty().bind(capture.image);
        // A null image hides the view, so nothing is drawn until the capture delivers a picture.
        imageView.visibleProperty().bind(imageView.imageProperty().isNotNull());

        // Scale the image view to fill the root container
        imageView.fitWidthProperty().bind(root.widthProperty());
        imageView.fitHeightProperty().bind(root.heightProperty());

        // Show a progress indicator while not capturing anything
        progressIndicator.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        // The spinner is visible exactly when the image view is hidden, that is, whenever the
        // capture's image is null.
        progressIndicator.visibleProperty().bind(imageView.visibleProperty().not());

    }

    @PostConstruct
    public void start() {

        // Start a timer that runs on every rendering pulse
        poller = new VideoCaptureTimer(this);
        poller.start();

    }

    @PreDestroy
    public void stop() {
        poller.stop();
        ResourceCloser.close(capture);
    }

}
