/*
 * Runs a standalone video window for one camera or file, named by the first program argument.
 * Startup prepares and registers the shared bootstrap, opens an ImageCapture on the argument, and
 * sizes the scene from the current frame when one is known. Closing the window calls
 * Platform.exit, and stop empties the service registry.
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
import us.galbevio.gui.lib.Bootstrap;
import us.galbevio.gui.lib.EventUtil;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ImageCapture;
import us.galbevio.gui.lib.ProcessLauncher;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.views.video.VideoStreamView;

public class StreamViewer extends Application {

    /**
     * Delegates to ProcessLauncher, passing this class as the entry point and the camera name as
     * its argument.
     */
    public static IntSupplier intSupplierFor(String cameraName) throws IOException {
        return ProcessLauncher.launch(StreamViewer.class, cameraName);
    }

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        Bootstrap.prepare();
        ServiceRegistry.register(Bootstrap.class, Bootstrap.resolve(Scope.class));

        // Throws IndexOutOfBoundsException when started without arguments.
        String url = getParameters().getUnnamed().get(0);
        System.out.println("Opening file: " + url);

        ImageCapture camera = ImageCapture.open(url);

        // Falls back to 640x480 unless the capture reports a size and already has an image; for
        // example, a 1280x720 frame gives a 1280x720 scene.
        double defaultWidth = 640;
        double defaultHeight = 480;
        if (camera.hasSize() && camera.getImage() != null) {
            defaultWidth = camera.getImage().getWidth();
            defaultHeight = camera.getImage().getHeight();
        }

        Parent parent = new VideoStreamView(camera).getView();
        Scene scene = new Scene(parent, defaultWidth, defaultHeight, false, SceneAntialiasing.DISABLED);

        primaryStage.setTitle("Video Viewer " + AppInfo.info.version + " (" + url + ")");
        primaryStage.setScene(scene);
        primaryStage.getIcons().add(CameraIcon.cameraImage);
        FxUtil.applyStyle(primaryStage);

        EventUtil.setCloseAction(primaryStage, Platform::exit);
        EventUtil.bindShortcuts(parent);
    }

    @Override
    public void stop() {
        ServiceRegistry.clear();
    }

}
