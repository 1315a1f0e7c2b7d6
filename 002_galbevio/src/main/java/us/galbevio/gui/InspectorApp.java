/*
 * JavaFX application that shows the maps view in a single window. main registers preferences and a
 * cached executor in DialogHelper2 before launch, and start adds a dialog presenter tied to the
 * primary stage before building the view. Scroll speed and tooltip styling are applied to the
 * root, and closing the window exits the FX toolkit, which leads to stop clearing the registry.
 */
package us.galbevio.gui;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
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
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.maps.MapsView;
import us.galbevio.gui.views.maps.images.MapsImages;

public class InspectorApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        // Ensure sensible defaults
        Locale.setDefault(Locale.ENGLISH);
        // Only warnings and worse are logged through the global logger from here on.
        Logger.getGlobal().setLevel(Level.WARNING);

        // Registered before the view is created so the view can present dialogs owned by this
        // stage.
        DialogHelper2.register(DialogPresenter.class, new DialogPresenter(stage));

        // View
        Parent root = MapsView.create().getView();
        FxUtils.applyScrollSpeed(root);
        FxUtils.styleTooltips(root);
        Scene scene = new Scene(root);
        stage.setTitle("Inspector " + BuildInfo.getScopeVersion());
        stage.setScene(scene);
        stage.getIcons().add(MapsImages.getIcon());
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
        // These registrations happen before launch, so they already exist when start runs on the
        // FX thread.
        DialogHelper2.register(Preferences.class, QuietPreferences.userNode(MapsView.class));
        DialogHelper2.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        launch(args);
    }

}
