/*
 * Shows the maps inspector window. start initializes the platform providers, then sets the default
 * locale and the global log level. It registers Providers, an executor and a StageHolder for the
 * primary stage, then builds the MapsView and applies styles and finishing setup to its root
 * before putting it in a scene. Closing the window exits the JavaFX platform, after which stop
 * clears the services.
 */
package us.galbevio.gui;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.Providers;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.StageHolder;
import us.galbevio.gui.lib.Styles;
import us.galbevio.gui.lib.ViewSetup;
import us.galbevio.gui.views.maps.MapsView;
import us.galbevio.gui.views.maps.images.MapsImages;

public class InspectorApp extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {
        Providers.initPlatform();

        // Global Locale
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);

        // basic services
        Services.register(Providers.class, Providers.of(MapsView.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        // Registered before the MapsView is created, so the holder is already in place while the
        // view is built.
        Services.register(StageHolder.class, new StageHolder(stage));

        // main view
        MapsView view = new MapsView();
        Parent content = view.getView();
        Styles.apply(content);
        // Styles and finishing setup are applied to the root before a scene is created around it.
        ViewSetup.finish(content);

        // Create Content
        Scene scene = new Scene(content);

        // Show Content
        stage.setTitle(AppInfo.titleInfo.title);
        stage.setScene(scene);
        stage.getIcons().add(MapsImages.getIcon());
        stage.show();
        // The handler is set after show; closing the window calls Platform.exit, which ends the
        // application and leads to stop.
        stage.setOnCloseRequest(e -> Platform.exit());
    }

    @Override
    public void stop() {
        Services.clear();
    }
}
