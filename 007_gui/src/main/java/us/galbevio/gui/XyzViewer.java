/*
 * Shows an HRDF file together with a log file. start registers the services and reads two unnamed
 * arguments, the HRDF path first and the log path second. It loads both asynchronously into a
 * HebiLogContent, and only on success builds the XyzViewerView and shows the stage on the JavaFX
 * thread through Platform::runLater. A failure prints the stack trace and exits the platform.
 */
package us.galbevio.gui;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.Providers;
import us.galbevio.gui.lib.Services;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.xyzviewer.XyzViewerView;

public class XyzViewer extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Register basic services
        Providers.initPlatform();
        Services.register(Providers.class, Providers.of(Scope.class));
        Services.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));

        // File arguments
        List<String> paths = getParameters().getUnnamed();
        String hrdfPath = paths.get(0);
        // With fewer than two unnamed arguments, these get calls throw before any loading begins.
        String hebilogPath = paths.get(1);

        // Load Data
        HebiLogContent logContent = new HebiLogContent();
        logContent.setHrdfFile(new File(hrdfPath));
        // Both files are set before loadAsync is called below.
        logContent.setLogFile(new File(hebilogPath));

        // Show once data has loaded
        logContent.loadAsync().thenAcceptAsync(loaded -> {
            // Create Content
            primaryStage.setScene(new Scene(new XyzViewerView(logContent).getView()));

            // Show Content
            primaryStage.show();
        }, Platform::runLater).exceptionally(error -> {
            // Runs when loading or building the view fails; since the stage was never shown,
            // exiting ends the app instead of leaving it running with no window.
            error.printStackTrace();
            Platform.exit();
            return null;
        });

        // Show basic info that is available immediately
        primaryStage.setTitle("HEBI Robotics HRDF Log Viewer " + AppInfo.versionInfo.version);
        // The title and icon are set right away while loading continues, so they are already in
        // place when the stage is shown later.
        primaryStage.getIcons().add(AppIcons.icon);
    }

    @Override
    public void stop() {
        Services.clear();
    }

}
