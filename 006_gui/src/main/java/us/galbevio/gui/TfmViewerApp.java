/*
 * Starts the TFM image viewer window. main registers the bootstrap and a cached worker pool before
 * launch, so both exist when start runs on the FX thread. start then initializes FxUtil, registers
 * a NotificationService tied to the stage and fills the stage with a styled TfmImageView. stop
 * empties the registry.
 */
package us.galbevio.gui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.stage.Stage;

import us.galbevio.gui.lib.AppInfo;
import us.galbevio.gui.lib.Bootstrap;
import us.galbevio.gui.lib.FxUtil;
import us.galbevio.gui.lib.NotificationService;
import us.galbevio.gui.lib.ServiceRegistry;
import us.galbevio.gui.lib.WorkerThreadFactory;
import us.galbevio.gui.views.rima.TfmImageView;

public class TfmViewerApp extends Application {

    @Override
    public void start(Stage primaryStage) throws Exception {
        FxUtil.initialize();
        ServiceRegistry.register(NotificationService.class, new NotificationService(primaryStage));

        primaryStage.setTitle("TFM Image Viewer " + AppInfo.info.version);
        primaryStage.getIcons().add(ScopeIcons.scopeIcon);
        // Closing this window ends the whole FX platform, not just this stage.
        primaryStage.setOnCloseRequest(event -> Platform.exit());
        TfmImageView view = new TfmImageView();
        FxUtil.applyStyle(view);
        primaryStage.setScene(new Scene(view));
        FxUtil.applyStyle(primaryStage);
    }

    @Override
    public void stop() {
        ServiceRegistry.clear();
    }

    public static void main(String[] args) {
        Bootstrap.prepare();
        ServiceRegistry.register(Bootstrap.class, Bootstrap.resolve(Scope.class));
        // A cached pool creates threads through WorkerThreadFactory on demand and reuses idle
        // ones.
        ServiceRegistry.register(ExecutorService.class, Executors.newCachedThreadPool(WorkerThreadFactory.INSTANCE));
        launch(args);
    }

}
