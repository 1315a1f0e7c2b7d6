/*
 * JavaFX application that loads an HRDF file and a log file together and then shows them in the
 * XYZ viewer. Loading runs asynchronously, and the scene is built and shown on the FX thread via
 * Platform::runLater only after loading succeeds. Any failure, in loading or in building the view,
 * prints the stack trace and exits the toolkit.
 */
package us.galbevio.gui;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.prefs.Preferences;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.BuildInfo;
import us.galbevio.gui.lib.DaemonThreadFactory;
import us.galbevio.gui.lib.DialogHelper2;
import us.galbevio.gui.lib.QuietPreferences;
import us.galbevio.gui.views.logviewer.hebilog.HebiLogContent;
import us.galbevio.gui.views.xyzviewer.XyzViewerView;

public class XyzViewer extends Application {

    @Override
    public void start(Stage stage) throws Exception {

        DialogHelper2.register(Preferences.class, QuietPreferences.userNode(Scope.class));
        DialogHelper2.register(ExecutorService.class, Executors.newCachedThreadPool(DaemonThreadFactory.INSTANCE));

        // Two unnamed arguments are required in order: the HRDF file first, then the log file.
        List<String> params = getParameters().getUnnamed();
        HebiLogContent request = new HebiLogContent();
        request.setHrdfFile(new File(params.get(0)));
        request.setLogFile(new File(params.get(1)));
        // The view is built from the request object, not from the completed content value.
        request.loadAsync().thenAcceptAsync((content) -> {
            stage.setScene(new Scene(XyzViewerView.create(request).getView()));
            stage.show();
        }, Platform::runLater).exceptionally(error -> {
            error.printStackTrace();
            Platform.exit();
            return null;
        });

        // Title and icon are set right away, before loading finishes and the stage is shown.
        stage.setTitle("HEBI Robotics HRDF Log Viewer " + BuildInfo.getScopeVersion());
        stage.getIcons().add(ScopeIcon.icon);
    }

    @Override
    public void stop() {
        DialogHelper2.clear();
    }

    public static void main(String[] args) {
        launch(args);
    }

}
