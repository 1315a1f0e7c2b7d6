/*
 * JavaFX application that opens a file-backed image stream in a window sized to its first frame.
 * The first unnamed argument is the file path; if the first update yields no image, the window
 * falls back to 640 by 480. A shortcut closes the window and exits, and stop clears the registered
 * preferences. relaunchForFile starts this class in a child process with the path as its argument.
 */
package us.galbevio.gui;

import java.io.IOException;
import java.util.function.IntSupplier;
import java.util.prefs.Preferences;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SceneAntialiasing;
import javafx.stage.Stage;

import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.ChildProcessLauncher;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.FileBackedImage;
import us.galbevio.gui.lib.KeyShortcuts;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.video.VideoStreamView;

public class StreamViewer extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        Preferences prefs = QuietPreferences.userNode(Scope.class);
        DialogHelper2.register(Preferences.class, prefs);

        // Resolve path
        String path = getParameters().getUnnamed().get(0);
        System.out.println("Opening file: " + path);

        // Open view
        FileBackedImage fileImage = FileBackedImage.open(path);
        // Default size used when no frame can be read, e.g. an empty file leaves the scene at 640
        // by 480.
        double width = 640;
        double height = 480;
        // Both checks are needed: updateImage must report success and the image must exist before
        // its size is read.
        if (fileImage.updateImage() && fileImage.getImage() != null) {
            width = fileImage.getImage().getWidth();
            height = fileImage.getImage().getHeight();
        }
        Parent root = VideoStreamView.create(fileImage).getView();
        // The scene has no depth buffer and antialiasing is off.
        Scene scene = new Scene(root, width, height, false, SceneAntialiasing.DISABLED);
        stage.setTitle("Video Viewer " + BuildInfo.getScopeVersion() + " (" + path + ")");
        stage.setScene(scene);
        stage.getIcons().add(CameraIcon.icon);
        stage.show();

        // Quit
        KeyShortcuts.runOnShortcutAndClose(stage, () -> Platform.exit());
        KeyShortcuts.installDefaultCopy(root);
    }

    @Override
    public void stop() {
        DialogHelper2.clear();
    }

    public static void main(String[] args) {
        launch(args);
    }

    public static IntSupplier relaunchForFile(String path) throws IOException {
        // The path becomes the child's first unnamed argument, which start reads as the file to
        // open.
        return ChildProcessLauncher.launch(StreamViewer.class, path);
    }

}
