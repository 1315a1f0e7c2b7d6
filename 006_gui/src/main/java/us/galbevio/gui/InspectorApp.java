/*
 * JavaFX application that shows a MapsView under the app name Inspector. start sets the locale and
 * logging level, then registers the injector, executor and notification service before the view is
 * created. It wraps the view with scrolling helpers and shows the stage, and stop shuts all
 * services down.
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

import us.galbevio.gui.lib.DependencyInjector;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.PathResolver;
import us.galbevio.gui.lib.PaneSetup;
import us.galbevio.gui.lib.PaneFocus;
import us.galbevio.gui.lib.ServiceThreadFactory;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.maps.MapsView;
import us.galbevio.gui.views.maps.images.MapsImages;

public class InspectorApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        // Dependency injection
        DependencyInjector.preload();

        // Set at the start, before any service is registered or any view is created.
        PathResolver.setAppName("Inspector");

        // Use English as default
        Locale.setDefault(Locale.ENGLISH);

        // Decrease logging verbosity
        Logger.getGlobal().setLevel(Level.WARNING);

        // register services
        Services.register(DependencyInjector.class, DependencyInjector.forClass(MapsView.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(ServiceThreadFactory.INSTANCE));
        // NotificationService takes the primary stage, so it is registered here in start rather
        // than in main.
        Services.register(NotificationService.class, new NotificationService(stage));

        // setup primary view
        Parent primaryView = new MapsView().getView();
        // Both helpers act on the same root node before that node is placed in the Scene.
        PaneSetup.enableScrolling(primaryView);
        PaneFocus.forwardScrollEvents(primaryView);
        Scene scene = new Scene(primaryView);

        // build stage
        stage.setTitle(AppInfo.inspector.title);
        stage.setScene(scene);
        stage.getIcons().add(MapsImages.getIcon());
        FxUtil.showStage(stage);
        // Closing the window calls Platform.exit, after which JavaFX calls stop and so
        // Services.shutdown.
        stage.setOnCloseRequest( e -> Platform.exit());

    }

    @Override
    public void stop() {
        // shut down all services
        Services.shutdown();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
