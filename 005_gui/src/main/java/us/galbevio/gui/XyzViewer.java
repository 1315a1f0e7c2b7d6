/*
 * Starts a JavaFX viewer for an HRDF file and a log file named by the first two unnamed arguments.
 * start registers shared services and begins loading in the background. Once loading completes it
 * builds the XyzViewerView scene on the FX thread; stop shuts the registered services down.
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

import us.galbevio.gui.lib.AppPreferences;
import us.galbevio.gui.lib.AppThreadFactory;
import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.xyzviewer.XyzViewerView;

public class XyzViewer extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {

        AppPreferences.initialize();
        ServiceRegistry.register(AppPreferences.class, AppPreferences.forApplication(Scope.class));

        // Scope setup
        ServiceRegistry.register(ExecutorService.class, Executors.newCachedThreadPool(AppThreadFactory.INSTANCE));

        // Load files
        List<String> files = getParameters().getUnnamed();
        // Needs at least two unnamed arguments, the HRDF path first and the log path second; fewer
        // makes get throw IndexOutOfBoundsException.
        HebiLogContent logContent = new HebiLogContent();
        logContent.setHrdfFile(new File(files.get(0)));
        logContent.setLogFile(new File(files.get(1)));

        // Actual start
        logContent.loadAsync().thenAcceptAsync(loaded -> {
            // Runs on the FX thread because Platform::runLater is the executor; if loading or this
            // view construction fails, exceptionally prints the trace and exits.
            Scene scene = new Scene(new XyzViewerView(logContent).getView());
            stage.setScene(scene);
            stage.show();
        }, Platform::runLater).exceptionally(error -> {
            error.printStackTrace();
            Platform.exit();
            return null;
        });

        // Window title and icon
        stage.setTitle("HEBI Robotics HRDF Log Viewer " + BuildInfo.current.version);
        stage.getIcons().add(ScopeImages.SCOPE_ICON);

    }

    @Override
    public void stop() {
        ServiceRegistry.shutdown();
    }

}
