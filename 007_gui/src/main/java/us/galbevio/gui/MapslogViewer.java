/*
 * Shows a MAPS log file. start initializes the platform providers, registers services and reads
 * the first raw argument as the log path. It builds the view through MapslogviewerView.create,
 * shows it with a versioned title and icon, and sets Platform::exit as the close action. stop
 * clears the services.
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
import us.galbevio.gui.lib.Providers;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.lib.WindowHelper;
import us.galbevio.gui.views.logviewer.mapslog.MapslogviewerView;

public class MapslogViewer extends Application {

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Register basic services
        Providers.initPlatform();
        Services.register(Providers.class, Providers.of(Scope.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));

        // File argument
        String mapsLogPath = getParameters().getRaw().get(0);
        MapslogviewerView view = MapslogviewerView.create(mapsLogPath);

        // Create Content
        Parent content = view.getView();
        Scene scene = new Scene(content);

        // Show Content
        primaryStage.setTitle("HEBI Robotics MAPS Log Viewer " + AppInfo.versionInfo.version);
        primaryStage.setScene(scene);
        primaryStage.getIcons().add(AppIcons.icon);
        primaryStage.show();
        WindowHelper.setCloseAction(primaryStage, Platform::exit);

    }

    @Override
    public void stop() {
        Services.clear();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
