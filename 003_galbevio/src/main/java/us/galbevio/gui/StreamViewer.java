/*
 * Standalone JavaFX viewer for a single video stream or file. open hands this class and a URL to
 * bfb.a. start reads the URL from the first unnamed parameter and opens it through
 * FileBackedImage. It then sizes the window from that image when possible and shows a
 * VideoStreamView of it.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SceneAntialiasing;
import javafx.stage.Stage;

import us.galbevio.gui.lib.aus;
import us.galbevio.gui.lib.b;
import us.galbevio.gui.lib.bfb;
import us.galbevio.gui.lib.bgf;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.FileBackedImage;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.views.video.VideoStreamView;

public class StreamViewer extends Application {

    public static IntSupplier open(final String url) throws IOException {
        return bfb.a(StreamViewer.class, url);
    }

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        aus.aI();
        b.a(aus.class, aus.a(Scope.class));

        // Get args
        String videoURL = (String) getParameters().getUnnamed().get(0);
        // The first unnamed parameter must exist; without it, reading it throws
        // IndexOutOfBoundsException before this print.
        System.out.println("Opening file: " + videoURL);

        FileBackedImage map = FileBackedImage.a(videoURL);

        // Default window size
        double initialX = 640;
        double initialY = 480;

        // The 640 by 480 default stays unless map.aW() holds and map.c() is non-null; then the
        // width and height of map.c() set the scene size instead.
        if (map.aW() && map.c() != null) {
            initialX = map.c().getWidth();
            initialY = map.c().getHeight();
        }

        // Construct the viewer
        final Parent root = new VideoStreamView(map).getView();
        // The false argument turns off the depth buffer, and antialiasing is disabled as well.
        Scene scene = new Scene(root, initialX, initialY, false, SceneAntialiasing.DISABLED);
        // The URL is included in the title, so each open viewer window names its source.
        primaryStage.setTitle("Video Viewer " + bgf.a.ah + " (" + videoURL + ")");
        primaryStage.setScene(scene);
        primaryStage.getIcons().add(CameraImages.IMAGE);
        FxUtils.b(primaryStage);
        KeyShortcuts.a(primaryStage, Platform::exit);
        KeyShortcuts.b(root);
    }

    public void stop() {
        b.a();
    }
}
