/*
 * Shows the imitation devices window. main registers the Providers and executor services before
 * launch, so they exist before start builds the ImitationView. start then shows that view with a
 * versioned title and icon, and stop clears the services.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.Providers;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.imitation.ImitationView;

public class ImitationApp extends Application {

    public static void main(String[] args) {

        // Basic Services
        Services.register(Providers.class, Providers.of(ImitationView.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));

        // Show App
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Create Content
        Scene scene = new Scene(new ImitationView().getView());

        // Show Content
        primaryStage.setTitle("Imitation Devices " + AppInfo.versionInfo.version);
        primaryStage.setScene(scene);
        primaryStage.getIcons().add(ImitationIcons.icon);
        primaryStage.show();
    }

    @Override
    public void stop() {
        // Clearing here also drops the services that main registered before launch.
        Services.clear();
    }

}
