/*
 * Runs the Inspector maps window, with all setup done in start on the FX thread. It sets up the
 * environment, logging, the locale and the global log level. It then registers the environment,
 * executor and notification services before building, styling and showing the maps view. Closing
 * the window calls Platform.exit, which leads to stop clearing the registry.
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

import us.galbevio.gui.lib.AppEnvironment;
import us.galbevio.gui.lib.Branding;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.Logging;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.Styles;
import us.galbevio.gui.lib.ThreadFactories;
import us.galbevio.gui.lib.ViewBehaviors;
import us.galbevio.gui.lib.ViewComponent;
import us.galbevio.gui.views.maps.MapsView;
import us.galbevio.gui.views.maps.images.MapsImages;

public class InspectorApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        AppEnvironment.setUp();
        Logging.configure("Inspector");
        Locale.setDefault(Locale.ENGLISH);
        Logger.getGlobal().setLevel(Level.WARNING);
        ServiceLocator.register(AppEnvironment.class, AppEnvironment.forClass(MapsView.class));
        ServiceLocator.register(ExecutorService.class, Executors.newCachedThreadPool(ThreadFactories.INSTANCE));
        // NotificationService takes the stage, so it can only be registered here and not before
        // launch.
        ServiceLocator.register(NotificationService.class, new NotificationService(stage));

        // Style & display
        ViewComponent component = new MapsView();
        Parent root = component.getView();
        // Styles and behaviors are applied to the root before it is placed in the Scene and shown.
        Styles.applyTo(root);
        ViewBehaviors.install(root);
        Scene scene = new Scene(root);
        stage.setTitle(Branding.inspector.title);
        stage.setScene(scene);
        stage.getIcons().add(MapsImages.getIcon());
        FxSupport.showStage(stage);
        // This is set after showing. Any close request ends the FX platform rather than just
        // hiding the window.
        stage.setOnCloseRequest(windowEvent -> Platform.exit());
    }

    @Override
    public void stop() {
        ServiceLocator.clear();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
