/*
 * Runs the TFM image viewer window. main sets up the environment and registers it with an executor
 * before launch. start prepares the FX runtime, registers the stage's notification service, then
 * builds, configures and shows the image view. stop clears the registry.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AppEnvironment;
import us.galbevio.gui.lib.Branding;
import us.galbevio.gui.lib.FxSupport;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.ServiceLocator;
import us.galbevio.gui.lib.ThreadFactories;
import us.galbevio.gui.views.ResourceLoader.ScopeIcons;
import us.galbevio.gui.views.rima.TfmImageView;

public class TfmViewerApp extends Application {

    public static void main(String[] args) {
        AppEnvironment.setUp();
        ServiceLocator.register(AppEnvironment.class, AppEnvironment.forClass(Scope.class));
        ServiceLocator.register(ExecutorService.class, Executors.newCachedThreadPool(ThreadFactories.INSTANCE));
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {
        // Bind services
        FxSupport.prepareRuntime();
        // NotificationService needs the stage, so it is registered here rather than in main, and
        // before the view is created.
        ServiceLocator.register(NotificationService.class, new NotificationService(stage));

        // Style and show in stage
        stage.setTitle("TFM Image Viewer " + Branding.gui.version);
        stage.getIcons().add(ScopeIcons.icon);
        // This is set before showing; any close request ends the FX platform, which then calls
        // stop.
        stage.setOnCloseRequest(windowEvent -> Platform.exit());
        TfmImageView tfmViewer = new TfmImageView();
        FxSupport.configure(tfmViewer);
        stage.setScene(new Scene(tfmViewer));
        FxSupport.showStage(stage);
    }

    @Override
    public void stop() {
        ServiceLocator.clear();
    }

}
