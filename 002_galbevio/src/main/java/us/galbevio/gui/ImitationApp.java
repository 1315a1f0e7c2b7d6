/*
 * JavaFX application showing the imitation devices view. main registers a quiet preferences node
 * and a cached executor with daemon threads in DialogHelper2 before launch, so both exist when
 * start builds the view. stop clears the registry.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.prefs.Preferences;

import javafx.application.Application;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.imitation.ImitationView;

public class ImitationApp extends Application {

    public static void main(String[] args) {
        DialogHelper2.register(Preferences.class, QuietPreferences.userNode(ImitationView.class));
        DialogHelper2.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {

        Parent root = ImitationView.create().getView();
        // The window title carries the scope build version, not a separate imitation version.
        stage.setTitle("Imitation Devices " + BuildInfo.getScopeVersion());
        stage.setScene(new Scene(root));
        stage.getIcons().add(ImitationIcon.icon);
        stage.show();
    }

    @Override
    public void stop() {
        DialogHelper2.clear();
    }

}
