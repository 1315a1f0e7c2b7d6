/*
 * Plays a video stream or file in a window, run directly through main or started through Launcher
 * with a path by loadStream. start initializes the platform providers, registers Providers and
 * opens the first unnamed parameter as a VideoSource. It sizes the scene to the first frame when
 * one exists. The scene has no depth buffer and antialiasing turned off. stop clears the services.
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

import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.Launcher;
import us.galbevio.gui.lib.Providers;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.VideoSource;
import us.galbevio.gui.lib.WindowHelper;
import us.galbevio.gui.views.video.VideoStreamView;

public class StreamViewer extends Application {

    public static IntSupplier loadStream(String streamPath) throws IOException {
        return Launcher.launchWithFile(StreamViewer.class, streamPath);
    }

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        Providers.initPlatform();

        // Register services
        Services.register(Providers.class, Providers.of(Scope.class));

        // Get launch parameters
        String videoSourceURI = getParameters().getUnnamed().get(0);
        // getUnnamed skips arguments of the form --name=value; with no unnamed argument, get(0)
        // throws before anything is shown.
        System.out.println("Opening file: " + videoSourceURI);
        VideoSource videoSource = VideoSource.open(videoSourceURI);

        // Try to get initial size of video
        double initialWidth = 640;
        double initialHeight = 480;
        // Both sizes change together only when a first frame exists; for example, a source with no
        // frame leaves the scene at 640 by 480.
        if (videoSource.hasFrame() && videoSource.firstFrame() != null) {
            initialWidth = videoSource.firstFrame().getWidth();
            initialHeight = videoSource.firstFrame().getHeight();
        }

        // Create Content
        Parent content = new VideoStreamView(videoSource).getView();
        // Passing the size here makes the window open at the video's dimensions instead of the
        // content's preferred size.
        Scene scene = new Scene(content, initialWidth, initialHeight, false, SceneAntialiasing.DISABLED);

        // Show Content
        primaryStage.setTitle("Video Viewer " + AppInfo.versionInfo.version + " (" + videoSourceURI +  ")");
        primaryStage.setScene(scene);
        primaryStage.getIcons().add(VideoIcons.icon);
        primaryStage.show();
        WindowHelper.setCloseAction(primaryStage, Platform::exit);
        WindowHelper.cleanUp(content);
    }

    @Override
    public void stop() {
        Services.clear();
    }

}
