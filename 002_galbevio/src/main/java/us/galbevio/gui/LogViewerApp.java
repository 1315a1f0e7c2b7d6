/*
 * JavaFX application that opens one log file in a viewer window. start registers preferences and
 * an executor, then requires at least one argument, whose first raw value is the file to show.
 * With no arguments it prints an error and exits before any window is built. Closing the window
 * exits the toolkit, and stop clears the registry.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.prefs.Preferences;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.logviewer.LogviewerView;

public class LogViewerApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        // Uses Scope's preferences node, so settings are shared with the scope app rather than
        // kept apart.
        DialogHelper2.register(Preferences.class, QuietPreferences.userNode(Scope.class));
        DialogHelper2.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));

        // Show view
        if (getParameters().getRaw().isEmpty()) {
            System.err.println("Expected <File> argument");
            Platform.exit();
            return;
        }
        // getRaw includes every argument, named or not, and only the first is used as the file
        // path.
        Parent root = LogviewerView.create(getParameters().getRaw().get(0)).getView();
        Scene scene = new Scene(root);
        stage.setTitle("HEBI Robotics Log Viewer " + BuildInfo.getScopeVersion());
        stage.setScene(scene);
        stage.getIcons().add(ScopeIcon.icon);
        stage.show();

        // Exit the application when the window is closed
        stage.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
                Platform.exit();
            }
        });
    }


    @Override
    public void stop() {
        DialogHelper2.clear();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
