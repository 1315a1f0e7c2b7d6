/*
 * JavaFX viewer that loads an HRDF file and a log file into a HebiLogContent, then shows an
 * XyzViewerView of it. Loading runs asynchronously, and the scene is built only when it completes.
 * The title and icon are set at once, before loading finishes.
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

import us.galbevio.gui.lib.aus;
import us.galbevio.gui.lib.b;
import us.galbevio.gui.lib.bgf;
import us.galbevio.gui.lib.FxUtils;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.xyzviewer.XyzViewerView;

public class XyzViewer extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) throws Exception {

        aus.aI();
        b.a(aus.class, aus.a(Scope.class));
        b.a(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));

        // Load the HRDF and log files
        List<String> unnamed = getParameters().getUnnamed();
        final HebiLogContent logContent = new HebiLogContent();
        // Expects at least two unnamed parameters, the HRDF path first and then the log path;
        // fewer throw IndexOutOfBoundsException.
        logContent.setHrdfFile(new File(unnamed.get(0)), null);
        logContent.setLogFile(new File(unnamed.get(1)));
        logContent.loadAsync().thenAcceptAsync(result -> {

            // Platform::runLater serves as the executor, so the view and scene are built on the
            // JavaFX application thread.
            final XyzViewerView xyzViewerView = new XyzViewerView(logContent);
            stage.setScene(new Scene(xyzViewerView.getView()));
            FxUtils.b(stage);

        }, Platform::runLater).exceptionally(error -> {
            // Catches failures of both loading and view building, prints them, then exits the
            // platform.
            error.printStackTrace();
            Platform.runLater(Platform::exit);
            return null;
        });

        stage.setTitle("HEBI Robotics HRDF Log Viewer " + bgf.a.ah);
        stage.getIcons().add(ScopeImages.ICON);
    }

    @Override
    public void stop() {
        b.a();
    }
}
