/*
 * Video viewer window for one file or source path. start sets up the environment and opens the
 * source from the first unnamed parameter. It sizes the scene from the first frame when one is
 * available, shows the view and starts playback. Closing exits the platform, and stop clears the
 * registry. createRelauncher relaunches this class with one argument.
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

import us.galbevio.gui.lib.AppEnvironment;
import us.galbevio.gui.lib.Branding;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.Relauncher;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.VideoSource;
import us.galbevio.gui.lib.ViewComponent;
import us.galbevio.gui.lib.WindowHelper;
import us.galbevio.gui.views.ResourceLoader.StreamViewerIcons;
import us.galbevio.gui.views.video.VideoStreamView;

public class StreamViewer extends Application {

    public static IntSupplier createRelauncher(String arg) throws IOException {
        return Relauncher.relaunchFor(
                StreamViewer.class, arg);
    }

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {
        AppEnvironment.setUp();
        ServiceLocator.register(AppEnvironment.class, AppEnvironment.forClass(Scope.class));

        // Parse input
        String path = getParameters().getUnnamed().get(0);
        // The path comes from getUnnamed, which skips --name=value parameters, so the first plain
        // argument is used and at least one is required.
        System.out.println("Opening file: " + path);
        VideoSource source = VideoSource.open(path);
        // The scene defaults to 640 x 480. It takes the frame's size only when the source reports
        // a size and already has a frame, so a 1920 x 1080 frame gives a 1920 x 1080 scene.
        double width = 640;
        double height = 480;
        if (source.hasSize() && source.getFrame() != null) {
            // use image dimensions right away
            width = source.getFrame().getWidth();
            height = source.getFrame().getHeight();
        }

        // Style and show in stage
        ViewComponent stream = new VideoStreamView(source);
        Parent root = stream.getView();
        // The scene has no depth buffer and no antialiasing.
        Scene scene = new Scene(root, width, height, false, SceneAntialiasing.DISABLED);
        stage.setTitle("Video Viewer " + Branding.gui.version + " (" + path + ")");
        stage.setScene(scene);
        stage.getIcons().add(StreamViewerIcons.icon);
        FxSupport.showStage(stage);
        WindowHelper.onClose(stage, Platform::exit);
        WindowHelper.startPlayback(root);
    }

    @Override
    public void stop() {
        ServiceLocator.clear();
    }
}
