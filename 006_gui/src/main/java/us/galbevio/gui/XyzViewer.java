/*
 * Opens a log viewer from two program arguments: an HRDF file, then a log file. start registers
 * the bootstrap and a worker pool, sets the title and icon at once, and loads the log in the
 * background. The scene is built and styled on the FX thread only after loading completes. Any
 * failure prints its trace and exits the platform.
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
import us.galbevio.gui.lib.Bootstrap;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.lib.WorkerThreadFactory;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.xyzviewer.XyzViewerView;

public class XyzViewer extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        Bootstrap.prepare();
        ServiceRegistry.register(Bootstrap.class, Bootstrap.resolve(Scope.class));
        ServiceRegistry.register(ExecutorService.class, Executors.newCachedThreadPool(WorkerThreadFactory.INSTANCE));

        List<String> unnamed = getParameters().getUnnamed();
        HebiLogContent input = new HebiLogContent();
        input.setHrdfFile(new File(unnamed.get(0)));
        input.setLogFile(new File(unnamed.get(1)));

        // Platform::runLater serves as the executor, so the scene is built on the FX thread; the
        // exceptionally stage comes after it, so it also catches errors thrown while building the
        // view.
        input.loadAsync().thenAcceptAsync(content -> {
            Scene scene = new Scene(new XyzViewerView(input).getView());
            primaryStage.setScene(scene);
            FxUtil.applyStyle(primaryStage);
        }, Platform::runLater).exceptionally(error -> {
            error.printStackTrace();
            Platform.exit();
            return null;
        });

        primaryStage.setTitle("HEBI Robotics HRDF Log Viewer " + AppInfo.info.version);
        primaryStage.getIcons().add(ScopeIcons.scopeIcon);
    }

    @Override
    public void stop() {
        ServiceRegistry.clear();
    }

}
