/*
 * Runs the RIMA data viewer window. main sets up the environment and registers the environment and
 * executor before launch. start, which has the stage, registers the notification service and shows
 * the view. Closing exits the platform, and stop clears the registry.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AppEnvironment;
import us.galbevio.gui.lib.Branding;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.ThreadFactories;
import us.galbevio.gui.lib.ViewComponent;
import us.galbevio.gui.views.ResourceLoader.ScopeIcons;
import us.galbevio.gui.views.rima.RimaView;

public class RimaApp extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        // NotificationService needs the stage, which only start has, and it is registered before
        // the view is constructed.
        ServiceLocator.register(NotificationService.class, new NotificationService(stage));

        // Style & display
        ViewComponent component = new RimaView();
        Parent root = component.getView();
        Scene scene = new Scene(root);
        stage.setTitle("RIMA Data Viewer " + Branding.gui.version);
        stage.setScene(scene);
        stage.getIcons().add(ScopeIcons.icon);
        FxSupport.showStage(stage);
        // Any close request ends the FX platform, which in turn calls stop.
        stage.setOnCloseRequest(windowEvent -> Platform.exit());
    }

    @Override
    public void stop() {
        ServiceLocator.clear();
    }

    public static void main(String[] args) {
        AppEnvironment.setUp();
        ServiceLocator.register(AppEnvironment.class, AppEnvironment.forClass(Scope.class));
        ServiceLocator.register(ExecutorService.class, Executors.newCachedThreadPool(ThreadFactories.INSTANCE));
        launch(args);
    }
}
