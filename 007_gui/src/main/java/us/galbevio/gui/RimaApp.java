/*
 * Shows the RIMA data viewer. main initializes the platform providers and registers Providers and
 * an executor before launch. start then registers a DialogPresenter bound to the primary stage,
 * builds the RimaView and shows it with a versioned title and icon. Closing the window exits the
 * platform, and stop clears the services.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DialogPresenter;
import us.galbevio.gui.lib.Providers;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.rima.RimaView;

public class RimaApp extends Application {

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Main Stage
        Services.register(DialogPresenter.class, new DialogPresenter(primaryStage));

        // Create Content
        Parent content = RimaView.create().getView();
        Scene scene = new Scene(content);

        // Show Content
        primaryStage.setTitle("RIMA Data Viewer " + AppInfo.versionInfo.version);
        primaryStage.setScene(scene);
        primaryStage.getIcons().add(AppIcons.icon);
        primaryStage.show();
        primaryStage.setOnCloseRequest(e -> Platform.exit());
    }

    @Override
    public void stop() {
        Services.clear();
    }

    public static void main(String[] args) {
        Providers.initPlatform();
        Services.register(Providers.class, Providers.of(Scope.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));
        launch(args);
    }

}
